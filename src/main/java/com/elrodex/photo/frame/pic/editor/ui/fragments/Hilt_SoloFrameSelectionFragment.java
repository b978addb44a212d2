/*
 * Wires SoloFrameSelectionFragment into Hilt. It lazily builds one FragmentComponentManager, wraps
 * the fragment's host context so lookups reach that component, and injects the subclass once when
 * it first attaches. getContext and onGetLayoutInflater both hand out wrappers from
 * FragmentComponentManager.createContextWrapper, and the default ViewModel factory is passed
 * through DefaultViewModelFactories. The shown code sets componentContext and injected once and
 * never clears them, so a later attach to a different activity fails the check in
 * onAttach(Activity).
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SoloFrameSelectionFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in generatedComponent never hands another thread a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Becomes true only in the same step that sets componentContext, so the fall-through in
     * getContext never builds a wrapper from a null context.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context this returns null, unless the flag was read as disabled; then the
        // wrapper made earlier is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because getContext() would re-enter this class's override;
            // the wrapper is built before the flag is read.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Fragment.onAttach(Context) may already have run onAttach(Activity), which injects; this
        // flag keeps injection to once per instance.
        if (!this.injected) {
            this.injected = true;
            ((SoloFrameSelectionFragment_GeneratedInjector) generatedComponent()).injectSoloFrameSelectionFragment((SoloFrameSelectionFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the wrapper as their context, so they can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet; any later attach must come from
        // the same activity.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((SoloFrameSelectionFragment_GeneratedInjector) generatedComponent()).injectSoloFrameSelectionFragment((SoloFrameSelectionFragment) this);
        }
    }
}
