/*
 * App-wide dependency graph that creates each shared service on first request and hands out the
 * same instance afterwards. Each field is a Provider wrapping a SingletonProvider whose index
 * picks a case in one switch, and DoubleCheck memoizes the result; for example, every
 * settingsRepositoryProvider.get() returns one SettingsRepository. Cases read other providers only
 * when they run, so dependencies are built lazily in whatever order the first caller triggers, and
 * no case depends on itself through the chain. Lower components keep this object and read its
 * provider fields directly.
 */
package di;

import android.content.Context;

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import locate.finder.maps.LocateFinderApp;
import locate.finder.maps.data.network.AuthInterceptor;
import locate.finder.maps.data.network.LocatorServiceImpl;
import locate.finder.maps.data.notifications.GpsNotificationManager;
import locate.finder.maps.data.notifications.LocationNotificationManager;
import locate.finder.maps.data.persistance.LocatorDatabase;
import locate.finder.maps.data.persistance.SettingsDao;

import pd.a0_2;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public final class SingletonComponent
        extends SingletonComponentBase
{

        /**
         * All fifteen providers are assigned by initialize before the constructor returns, and
         * none may be read before that. The index each one wraps decides what it yields, so check
         * initialize and the switch together.
         */
        public Provider<LocatorDatabase> databaseProvider;
        public Provider<qe.SettingsRepository> settingsRepositoryProvider;
        public Provider<analytics.bridge.AppsFlyerTracker> appsFlyerTrackerProvider;
        public Provider<analytics.bridge.FacebookTracker> facebookTrackerProvider;
        public Provider<analytics.bridge.FirebaseTracker> firebaseTrackerProvider;
        /**
         * Holds the CompositeAnalytics from case 3, which fans out to the three tracker providers
         * above; the ad managers, MainViewModel and the onboarding code all share this one object.
         */
        public Provider<analytics.bridge.AnalyticsTracker> authRepositoryProvider;
        public Provider<ads.InterstitialAdApi> interstitialAdManagerProvider;
        /**
         * Holds the AppOpenAdManager from case 7.
         */
        public Provider<ads.AppOpenAdApi> tokenStoreProvider;
        /**
         * Memoizes the object getSettings() returned on the first read; later calls do not call
         * getSettings() again.
         */
        public Provider<app.marker.Settings> settingsProvider;
        public Provider<AuthInterceptor> authInterceptorProvider;
        public Provider<Retrofit> retrofitProvider;
        public Provider<LocatorServiceImpl> locatorServiceProvider;
        public Provider<qe.LocatorRepository> locationRepositoryProvider;
        /**
         * Supplies the GpsNotificationManager from case 13.
         */
        public Provider<LocationNotificationManager> locationNotificationManagerProvider;
        public Provider<ads.RewardedAdApi> rewardedAdManagerProvider;
        
        /**
         * Its initializer runs before the constructor body, so initialize can already pass it to
         * every SingletonProvider.
         */
        public final SingletonComponent selfReference = this;

        /**
         * Each switch case calls getClass() on the module it draws from, so a null module fails
         * with a NullPointerException when that dependency is first built, not when the component
         * is constructed.
         */
        public final a0_2 applicationModule;
        public final se.a_2 databaseModule;
        public final ApplicationContextModule applicationContextModule;
        public final se.b_2 networkModule;

        public SingletonComponent(ApplicationContextModule applicationContextModule,
                se.a_2 databaseModule,
                se.b_2 networkModule,
                a0_2 applicationModule) {
            this.applicationModule = applicationModule;
            this.databaseModule = databaseModule;
            this.applicationContextModule = applicationContextModule;
            this.networkModule = networkModule;
            // initialize runs after the module fields are set, although the providers only read
            // those fields later, inside get.
            initialize();
        }

    /**
     * One class serves all fifteen singletons, with providerIndex selecting the switch case in
     * place of a separate provider class per type. Instances are not memoized here, so each must
     * be wrapped by DoubleCheck as initialize does; calling get directly would build a second
     * repository, client or ad manager.
     */
    public static final class SingletonProvider<T> implements Provider<T> {

            public final SingletonComponent singletonComponent;

            public final int providerIndex;

            public SingletonProvider(SingletonComponent singletonComponentImpl, int providerIndex) {
              this.singletonComponent = singletonComponentImpl;
              this.providerIndex = providerIndex;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
              // Indices run from 0 to 14 and match the numbers in initialize; any other index
              // throws an AssertionError that carries it.
              switch (providerIndex) {
                case 0:
                  {
                  final SingletonComponent component = this.singletonComponent;
                  final a0_2 applicationModule = component.applicationModule;
                  final se.a_2 databaseModule = component.databaseModule;
                  // Reading databaseProvider triggers case 1 the first time, so building the
                  // settings repository also opens the Room database.
                  final LocatorDatabase database = component.databaseProvider.get();
                  databaseModule.getClass();
                  Intrinsics.checkNotNullParameter(database, "database");
                  final SettingsDao settingsDao = database.settingsDao();
                  // A null DAO fails at once with the standard Dagger message for non-nullable
                  // provides methods, instead of passing null into SettingsRepository.
                  if (settingsDao == null) {
                      throw new NullPointerException(
                          "Cannot return null from a non-@Nullable @Provides method");
                    }
                  applicationModule.getClass();
                  return (T) new qe.SettingsRepository(settingsDao);
                  }
                case 1:
                  {
                  final SingletonComponent component = this.singletonComponent;
                  final se.a_2 databaseModule = component.databaseModule;
                  // The context comes from the application context module, so the database is
                  // bound to the application rather than to an activity.
                  final Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                  if (context == null) {
                       throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                  }
                  databaseModule.getClass();
                  LocatorDatabase.Companion companion = LocatorDatabase.Companion;
                  // LocatorDatabase.INSTANCE is read, then read again under the companion lock, so
                  // two threads racing to create the database build only one. Once it exists, the
                  // outer check skips the lock.
                  LocatorDatabase instance = LocatorDatabase.INSTANCE;
                  if (instance == null) {
                      synchronized (companion) {
                          instance = LocatorDatabase.INSTANCE;
                          if (instance == null) {
                              RoomDatabase.Builder<LocatorDatabase> builder = Room.databaseBuilder(context, LocatorDatabase.class, "locator_database");
                              // When the schema version changes and no migration is supplied, Room
                              // drops and recreates the tables, so stored data is cleared on such
                              // an upgrade instead of the open failing.
                              builder.fallbackToDestructiveMigration();
                              RoomDatabase database = builder.build();
                              LocatorDatabase.INSTANCE = (LocatorDatabase) database;
                              instance = (LocatorDatabase) database;
                          }
                      }
                  }
                  return (T) instance;
                  }
                case 2:
                  // Builds the InterstitialAdManager from the settings repository and the
                  // CompositeAnalytics of case 3.
                  return (T) new ads.InterstitialAdManager(singletonComponent.settingsRepositoryProvider.get(),
                                singletonComponent.authRepositoryProvider.get());
                case 3:
                  // Pulls the trackers of cases 4, 5 and 6, each memoized on its own, so the same
                  // tracker objects are also reachable singly; for example, MainViewModel also
                  // takes facebookTrackerProvider.
                  return (T) new analytics.bridge.CompositeAnalytics(singletonComponent.appsFlyerTrackerProvider.get(),
                                singletonComponent.facebookTrackerProvider.get(),
                                singletonComponent.firebaseTrackerProvider.get());
                case 4:
                  return (T) new analytics.bridge.AppsFlyerAnalytic();
                case 5:
                    return (T) new analytics.bridge.FacebookAnalytic();
                case 6:
                    return (T) new analytics.bridge.FirebaseAnalytic();
                case 7:
                    // Builds the AppOpenAdManager held by tokenStoreProvider, from the same two
                    // dependencies as the interstitial manager.
                    return (T) new ads.AppOpenAdManager(singletonComponent.settingsRepositoryProvider.get(),
                                    singletonComponent.authRepositoryProvider.get());
                case 8:
                    {
                    final SingletonComponent component = singletonComponent;
                    final a0_2 applicationModule = component.applicationModule;
                    // Getting the service first runs the chain of cases 9, 10, 11, 12 and 0, so
                    // building the repository can create the HTTP client and open the database.
                    final LocatorServiceImpl locatorService = component.locatorServiceProvider.get();
                    final se.a_2 databaseModule = component.databaseModule;
                    LocatorDatabase database = component.databaseProvider.get();
                    databaseModule.getClass();
                    Intrinsics.checkNotNullParameter(database, "database");
                    final SettingsDao locatorDao = database.settingsDao();
                    if (locatorDao == null) {
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                    }
                    applicationModule.getClass();
                    Intrinsics.checkNotNullParameter(locatorService, "locatorService");
                    return (T) new qe.LocatorRepository(locatorService, locatorDao);
                    }
                case 9:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final Retrofit retrofit = component.retrofitProvider.get();
                    networkModule.getClass();
                    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                    // Retrofit.create returns a dynamic proxy for LocatorServiceImpl, which must
                    // therefore be an interface. Each call on it goes out through the client of
                    // case 10.
                    Object service = retrofit.create(LocatorServiceImpl.class);
                    Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(LocatorServiceImpl::class.java)");
                    return (T) service;
                    }
                case 10:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final AuthInterceptor authInterceptor = component.authInterceptorProvider.get();
                    networkModule.getClass();
                    Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
                    // Every request through this client passes the AuthInterceptor of case 11
                    // before it is sent. The base URL takes its host, which may include a port,
                    // from the locator.host property. The trailing /api/ gives the slash Retrofit
                    // requires at the end of a base URL, and the URL is fixed once this case has
                    // run.
                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(authInterceptor).build();
                    // The host setting points the app at another server, e.g. a local one.
                    String baseUrl = "http://" + System.getProperty("locator.host", "203.0.113.10") + "/api/";
                    // KotlinJsonAdapterFactory lets Moshi map JSON onto Kotlin classes by
                    // reflection, so response types need no hand-written adapters.
                    com.squareup.moshi.Moshi serializer = new com.squareup.moshi.Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
                    return (T) new Retrofit.Builder().baseUrl(baseUrl).client(client)
                            .addConverterFactory(MoshiConverterFactory.create(serializer)).build();
                    }
                case 11:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final app.marker.Settings setting = component.settingsProvider.get();
                    networkModule.getClass();
                    Intrinsics.checkNotNullParameter(setting, "settings");
                    // The interceptor is built with the settings repository of case 0.
                    return (T) new AuthInterceptor(component.settingsRepositoryProvider.get());
                    }
                case 12:
                  {
                  final SingletonComponent component = singletonComponent;
                  final a0_2 applicationModule = component.applicationModule;
                  final qe.SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                  applicationModule.getClass();
                  Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
                  // Memoized by settingsProvider, so getSettings() runs only on the first request.
                  return (T) settingsRepository.getSettings();
                  }
                case 13:
                    // The field typed LocationNotificationManager receives this
                    // GpsNotificationManager.
                    return (T) new GpsNotificationManager();
                case 14:
                    // The rewarded-ad manager depends only on the settings repository.
                    return (T) new ads.RewardedAdManager(singletonComponent.settingsRepositoryProvider.get());
                default:
                  throw new AssertionError(providerIndex);
              }
            }
        }

        private void initialize() {
            // Every field is assigned here before any get can run, so the order of these
            // statements does not matter. A case reads the field it needs only when it executes,
            // and each index from 0 to 14 appears exactly once.
            this.databaseProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 1)
            );
            this.settingsRepositoryProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 0)
            );
            this.appsFlyerTrackerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 4)
            );
            this.facebookTrackerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 5)
            );
            this.firebaseTrackerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 6)
            );
            this.authRepositoryProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 3)
            );
            this.interstitialAdManagerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 2)
            );
            this.tokenStoreProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 7)
            );
            this.settingsProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 12)
            );
            this.authInterceptorProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 11)
            );
            this.retrofitProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 10)
            );
            this.locatorServiceProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 9)
            );
            this.locationRepositoryProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 8)
            );
            this.locationNotificationManagerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 13)
            );
            this.rewardedAdManagerProvider = DoubleCheck.provider(
                new SingletonProvider<>(selfReference, 14)
            );
        }

        @Override
        public final void inject(LocateFinderApp locateFinderApp) {
           // The application gets its own MainViewModel, separate from the one MainActivity
           // receives, though both share the same singleton dependencies.
           locateFinderApp.viewmodel = buildLocatorRepository();
        }

        /**
         * An empty set means no binding disables the fragment getContext fix, so Hilt keeps its
         * default behaviour.
         */
        @Override
        public final Set<Boolean> getDisableFragmentGetContextFix() {
          return Collections.emptySet();
        }

        @Override
        public final ActivityRetainedBuilder c() {
          // Each call returns a new builder bound to this component, so every retained component
          // shares its singletons.
          return new ActivityRetainedBuilder(selfReference);
        }

        /**
         * Creates a new MainViewModel on every call from the settings repository, the interstitial
         * and app-open ad managers, the CompositeAnalytics and the tracker from
         * facebookTrackerProvider; only these dependencies are singletons.
         */
        public final mainviewmodel.MainViewModel buildLocatorRepository() {
           return new mainviewmodel.MainViewModel(settingsRepositoryProvider.get(), interstitialAdManagerProvider.get(), tokenStoreProvider.get(), authRepositoryProvider.get(), facebookTrackerProvider.get());
        }
}
