/*
 * Hilt base for the third onboarding page fragment. get() returns the generated component from a
 * FragmentComponentManager that is created lazily with double-checked locking. j() exposes a
 * FragmentContextWrapper that is built once. Both attach overrides, y and x, ensure that wrapper
 * exists and then inject via OnBoardingThirdInjector, with the injected field making injection
 * happen at most once per instance. ViewModel factory and inflater lookups are redirected through
 * Hilt helpers.
 */
package onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import component.ComponentProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import uc.ContextChecks;
import wc.ViewModelFactories;
import de.Preconditions;

public abstract class OnBoardingThirdHiltBase extends androidx.fragment.app.p_2 implements ComponentProvider {

    /**
     * Volatile so that unsynchronized readers in get() see a completely initialized manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean contextReady;

    @Override
    public final Object get() {
        // Double-checked lazy creation of the component manager
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked while holding componentLock, so concurrent first calls produce a
                // single manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper; later calls leave both contextWrapper and
            // contextReady unchanged.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.j(), this);
            contextReady = ContextChecks.isGetContextFixDisabled(super.j());
        }
    }

    @Override
    public final Context j() {
        if (super.j() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void y(Context context) {
        super.y(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before injecting, so the other attach override skips injection even if this one
            // threw partway.
            injected = true;
            OnBoardingThirdInjector injector = (OnBoardingThirdInjector) get();
            OnBoardingThirdFragment fragment = (OnBoardingThirdFragment) this;
            injector.injectOnBoardingThird();
        }
    }

    @Override
    public final void x(Activity activity) {
        this.a0 = true;
        // A retained fragment must not be attached to a different activity
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Because the wrapper is created after the check, the first attach always passes, and
        // later attaches must pass the same activity.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            OnBoardingThirdInjector injector = (OnBoardingThirdInjector) get();
            OnBoardingThirdFragment fragment = (OnBoardingThirdFragment) this;
            injector.injectOnBoardingThird();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater E(Bundle bundle) {
        LayoutInflater localInflater = super.E(bundle);
        return localInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    public boolean injected = false;
}
