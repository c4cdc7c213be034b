/*
 * Base fragment that lazily builds a Hilt fragment component and injects into itself once it
 * attaches. The context and inflater it hands out are wrapped in a FragmentContextWrapper bound to
 * this fragment. get() creates the component manager on first use. Both onAttach overloads run
 * initInjection before a single injection through get(), and the injected flag stops the second
 * path from injecting again. Injection casts this to TrackingFragment, so any other subclass fails
 * at attach.
 */
package app.tracking2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import checks.ContextChecks;

import component.ComponentProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import locate.finder.maps.uiparts.screens.location.TrackingFragment;

import util.CameraUpdates;

import viewmodel.ViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements ComponentProvider {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * volatile together with componentLock gives double-checked locking, so the manager is built
     * at most once even if get() races across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextInjected;
    public boolean injected = false;

    public HiltBaseFragment() {}

    @Override
    public final LayoutInflater E(Bundle savedInstanceState) {
        LayoutInflater inflater = super.E(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object get() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.a();
    }

    public final void initInjection() {
        if (componentContext == null) {
            Context context = super.j();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
            // Set only on the first call; later calls keep the existing wrapper and flag
            // unchanged.
            contextInjected = ContextChecks.keepsContext(super.j());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context j() {
        // Returns null only when no host context exists and contextInjected is false. Once
        // contextInjected is true, the wrapper is returned even if super.j() is null.
        if (super.j() == null && !contextInjected) {
            return null;
        } else {
            initInjection();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        a0 = true;

        ViewComponentManager.FragmentContextWrapper wrapper = componentContext;
        // Fails unless no wrapper exists yet or c(wrapper) is the same activity object passed in.
        CameraUpdates.checkState(wrapper == null || FragmentComponentManager.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjection();
        if (!injected) {
            injected = true;
            ((FragmentInjector) this.get()).inject((TrackingFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
        if (!injected) {
            injected = true;
            ((FragmentInjector) this.get()).inject((TrackingFragment) this);
        }
    }

    public HiltBaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }
}
