/*
 * Base fragment that gives PageFragment a Hilt component. On attach it wraps the host context and
 * then injects the fragment once through PageFragment_GeneratedInjector. The component manager is
 * built lazily behind a lock. getContext hands out the same wrapped context, and layout inflation
 * also uses a wrapped context. The default ViewModel factory is Hilt's fragment factory, passed
 * through ViewModelExtras together with the fragment arguments.
 */
package com.brameno.scp096.wallpaper.ui.page;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brameno.scp096.wallpaper.ViewModelExtras;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PageFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Set once on first use and never cleared, so later attaches and getContext calls reuse the
     * same wrapper.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    /**
     * Uses super.getContext, since calling this class's getContext here would recurse back into
     * this method.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public Hilt_PageFragment() {
        ViewModelExtras.enable(this);
    }

    public Hilt_PageFragment(int contentLayoutId) {
        super(contentLayoutId);
        ViewModelExtras.enable(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException if the fragment is attached to a different activity,
        // because the stored wrapper still belongs to the earlier one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With the fix active, a detached fragment reports null. With it disabled, the wrapper
        // from the last attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public void inject() {
        // The flag keeps injection to one run, even when both onAttach overloads execute during a
        // single attach.
        if (!this.injected) {
            this.injected = true;
            ((PageFragment_GeneratedInjector) generatedComponent()).injectPageFragment((PageFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a fragment-bound wrapper, so views inflated for this fragment
        // see its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read lets later callers skip the lock, and the
        // inner check stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelExtras.factory(DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()), this, getArguments());
    }
}
