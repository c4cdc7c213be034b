package di;

import android.content.Context;

import df.r_2;
import df.v_2;

import fg.d0_2;
import fg.t_2;
import fg.y_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import locate.finder.maps.LocateFinderApp;
import locate.finder.maps.data.network.LocatorServiceImpl;
import locate.finder.maps.data.persistance.LocatorDatabase;

import pd.a0_2;

import proto.ma2;

import t1.c0;

public final class SingletonComponent
        extends SingletonComponentBase
{

        public bd.a_2<LocatorDatabase> databaseProvider;
        public bd.a_2<qe.b_2> settingsRepositoryProvider;
        public bd.a_2<je.c_2> locationDaoProvider;
        public bd.a_2<je.e_2> trackingDaoProvider;
        public bd.a_2<je.g_2> requestDaoProvider;
        public bd.a_2<je.a_2> authRepositoryProvider;
        public bd.a_2<ke.e_2> locatorRepositoryProvider;
        public bd.a_2<ke.b_2> tokenStoreProvider;
        public bd.a_2<le.c_2> settingsProvider;
        public bd.a_2<ne.a_2> authInterceptorProvider;
        public bd.a_2<d0_2> retrofitProvider;
        public bd.a_2<ne.b_2> locatorServiceProvider;
        public bd.a_2<qe.a_2> locationRepositoryProvider;
        public bd.a_2<oe.a_2> trackingStoreProvider;
        public bd.a_2<ke.h_2> sessionStoreProvider;
        
        public final SingletonComponent selfReference = this;

        public final a0_2 applicationModule;
        public final se.a_2 databaseModule;
        public final ma2 applicationContextModule;
        public final se.b_2 networkModule;

        public SingletonComponent(ma2 applicationContextModule,
                se.a_2 databaseModule,
                se.b_2 networkModule,
                a0_2 applicationModule) {
            this.applicationModule = applicationModule;
            this.databaseModule = databaseModule;
            this.applicationContextModule = applicationContextModule;
            this.networkModule = networkModule;
            initialize();
        }

    public static final class SingletonProvider<T> implements bd.a_2<T> {

            public final SingletonComponent singletonComponent;

            public final int providerIndex;

            public SingletonProvider(SingletonComponent singletonComponentImpl, int providerIndex) {
              this.singletonComponent = singletonComponentImpl;
              this.providerIndex = providerIndex;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
              switch (providerIndex) {
                case 0:
                  {
                  final SingletonComponent component = this.singletonComponent;
                  final a0_2 applicationModule = component.applicationModule;
                  final se.a_2 databaseModule = component.databaseModule;
                  final LocatorDatabase database = component.databaseProvider.get();
                  databaseModule.getClass();
                  pd.l_2.f(database, "database");
                  final pe.c_2 settingsDao = database.settingsDao();
                  if (settingsDao == null) {
                      throw new NullPointerException(
                          "Cannot return null from a non-@Nullable @Provides method");
                    }
                  applicationModule.getClass();
                  return (T) new qe.b_2(settingsDao);
                  }
                case 1:
                  {
                  final SingletonComponent component = this.singletonComponent;
                  final se.a_2 databaseModule = component.databaseModule;
                  final Context context = component.applicationContextModule.w;
                  if (context == null) {
                       throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                  }
                  databaseModule.getClass();
                  LocatorDatabase.Companion companion = LocatorDatabase.Companion;
                  LocatorDatabase instance = LocatorDatabase.INSTANCE;
                  if (instance == null) {
                      synchronized (companion) {
                          instance = LocatorDatabase.INSTANCE;
                          if (instance == null) {
                              c0.a_2 builder = new c0.a_2<>(context, LocatorDatabase.class, "locator_database");
                              builder.i = false;
                              builder.j = true;
                              c0 database = builder.b();
                              LocatorDatabase.INSTANCE = (LocatorDatabase) database;
                              instance = (LocatorDatabase) database;
                          }
                      }
                  }
                  return (T) instance;
                  }
                case 2:
                  return (T) new ke.g_2(singletonComponent.settingsRepositoryProvider.get(),
                                singletonComponent.authRepositoryProvider.get());
                case 3:
                  return (T) new je.b_2(singletonComponent.locationDaoProvider.get(),
                                singletonComponent.trackingDaoProvider.get(),
                                singletonComponent.requestDaoProvider.get());
                case 4:
                  return (T) new je.d_2();
                case 5:
                    return (T) new je.f_2();
                case 6:
                    return (T) new je.h_2();
                case 7:
                    return (T) new ke.c_2(singletonComponent.settingsRepositoryProvider.get(),
                                    singletonComponent.authRepositoryProvider.get());
                case 8:
                    {
                    final SingletonComponent component = singletonComponent;
                    final a0_2 applicationModule = component.applicationModule;
                    final ne.b_2 locatorService = component.locatorServiceProvider.get();
                    final se.a_2 databaseModule = component.databaseModule;
                    LocatorDatabase database = component.databaseProvider.get();
                    databaseModule.getClass();
                    pd.l_2.f(database, "database");
                    final pe.a_2 locatorDao = database.locatorDao();
                    if (locatorDao == null) {
                        throw new NullPointerException(
                            "Cannot return null from a non-@Nullable @Provides method");
                    }
                    applicationModule.getClass();
                    pd.l_2.f(locatorService, "locatorService");
                    return (T) new qe.a_2(locatorService, locatorDao);
                    }
                case 9:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final d0_2 retrofit = component.retrofitProvider.get();
                    networkModule.getClass();
                    pd.l_2.f(retrofit, "retrofit");
                    if (!LocatorServiceImpl.class.isInterface()) {
                        throw new IllegalArgumentException("API declarations must be interfaces.");
                    }
                    // Reject generic service interfaces, including inherited ones
                    ArrayDeque<Class<?>> interfaces = new ArrayDeque<>(1);
                    interfaces.add(LocatorServiceImpl.class);
                    while (!interfaces.isEmpty()) {
                        Class<?> candidate = interfaces.removeFirst();
                        if (candidate.getTypeParameters().length != 0) {
                            StringBuilder message = new StringBuilder("Type parameters are unsupported on ");
                            message.append(candidate.getName());
                            if (candidate != LocatorServiceImpl.class) {
                                message.append(" which is an interface of ");
                                message.append(LocatorServiceImpl.class.getName());
                            }
                            throw new IllegalArgumentException(message.toString());
                        }
                        Collections.addAll(interfaces, candidate.getInterfaces());
                    }
                    if (retrofit.g) {
                        y_2 platform = y_2.c;
                        for (Method method : LocatorServiceImpl.class.getDeclaredMethods()) {
                            if (!(platform.a && method.isDefault())
                                    && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.b(method);
                            }
                        }
                    }
                    Object service = Proxy.newProxyInstance(LocatorServiceImpl.class.getClassLoader(),
                            new Class[]{LocatorServiceImpl.class}, new fg.c0(retrofit));
                    pd.l_2.e(service, "retrofit.create(LocatorServiceImpl::class.java)");
                    return (T) service;
                    }
                case 10:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final ne.a_2 authInterceptor = component.authInterceptorProvider.get();
                    networkModule.getClass();
                    pd.l_2.f(authInterceptor, "authInterceptor");
                    y_2 platform = y_2.c;
                    ArrayList converterFactories = new ArrayList<>();
                    ArrayList callAdapterFactories = new ArrayList<>();
                    v_2.a_2 clientBuilder = new v_2.a_2();
                    clientBuilder.c.add(authInterceptor);
                    v_2 client = new v_2(clientBuilder);
                    r_2.a_2 urlBuilder = new r_2.a_2();
                    urlBuilder.d(null, "http://203.0.113.10/api/");
                    r_2 baseUrl = urlBuilder.a();
                    List<String> pathSegments = baseUrl.f;
                    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                        throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                    }
                    zb.y_2.a_2 serializerBuilder = new zb.y_2.a_2();
                    zb.y_2 serializer = new zb.y_2(serializerBuilder);
                    converterFactories.add(new gg.a_2(serializer));
                    Executor executor = platform.a();
                    ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                    fg.h_2 executorAdapterFactory = new fg.h_2(executor);
                    adapterFactories.addAll(platform.a ? Arrays.asList(new fg.c_2.a_2[]{fg.e_2.a, executorAdapterFactory})
                            : Collections.singletonList(executorAdapterFactory));
                    ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
                    allConverterFactories.add(new fg.a_2());
                    allConverterFactories.addAll(converterFactories);
                    allConverterFactories.addAll(platform.a ? Collections.singletonList(t_2.a) : Collections.emptyList());
                    return (T) new d0_2(client, baseUrl, Collections.unmodifiableList(allConverterFactories),
                            Collections.unmodifiableList(adapterFactories), executor);
                    }
                case 11:
                    {
                    final SingletonComponent component = singletonComponent;
                    final se.b_2 networkModule = component.networkModule;
                    final le.c_2 setting = component.settingsProvider.get();
                    networkModule.getClass();
                    pd.l_2.f(setting, "settings");
                    return (T) new ne.a_2(setting);
                    }
                case 12:
                  {
                  final SingletonComponent component = singletonComponent;
                  final a0_2 applicationModule = component.applicationModule;
                  final qe.b_2 settingsRepository = component.settingsRepositoryProvider.get();
                  applicationModule.getClass();
                  pd.l_2.f(settingsRepository, "settingsRepository");
                  return (T) settingsRepository.f();
                  }
                case 13:
                    return (T) new oe.b_2();
                case 14:
                    return (T) new ke.j_2(singletonComponent.settingsRepositoryProvider.get());
                default:
                  throw new AssertionError(providerIndex);
              }
            }
        }

        private void initialize() {
            this.databaseProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 1)
            );
            this.settingsRepositoryProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 0)
            );
            this.locationDaoProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 4)
            );
            this.trackingDaoProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 5)
            );
            this.requestDaoProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 6)
            );
            this.authRepositoryProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 3)
            );
            this.locatorRepositoryProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 2)
            );
            this.tokenStoreProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 7)
            );
            this.settingsProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 12)
            );
            this.authInterceptorProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 11)
            );
            this.retrofitProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 10)
            );
            this.locatorServiceProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 9)
            );
            this.locationRepositoryProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 8)
            );
            this.trackingStoreProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 13)
            );
            this.sessionStoreProvider = ad.a_2.a(
                new SingletonProvider<>(selfReference, 14)
            );
        }

        @Override
        public final void inject(LocateFinderApp locateFinderApp) {
           locateFinderApp.viewModel = buildLocatorRepository();
        }

        @Override
        public final com.google.common.collect.i_2 b() {
          int ignored = com.google.common.collect.e_2.y;
          return com.google.common.collect.i_2.F;
        }

        @Override
        public final ActivityRetainedBuilder c() {
          return new ActivityRetainedBuilder(selfReference);
        }

        public final te.e_2 buildLocatorRepository() {
           return new te.e_2(settingsRepositoryProvider.get(), locatorRepositoryProvider.get(), tokenStoreProvider.get(), authRepositoryProvider.get(), trackingDaoProvider.get());
        }
}
