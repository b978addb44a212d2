/*
 * Injects CroppingFragment's dependencies through a fragment component that is built on demand. On
 * attach it wraps the host context, then casts the component to CroppingFragment_GeneratedInjector
 * and injects this instance once, guarded by the injected flag. getContext and onGetLayoutInflater
 * hand out the wrapped context, so anything resolved through them reaches the same component. The
 * view-model factory is routed through Hilt.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment with dagger hilt support which has no base class (its parent class will become
 * Fragment).
 */
public abstract class Hilt_CroppingFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Wrapper around the first attached context; it stays set afterwards, so later attaches reuse
   * it.
   */
  public FragmentContextWrapper componentContext;
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a manager that another
   * thread has fully built.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so neither a repeat attach nor the other onAttach overload injects
   * twice.
   */
  public boolean injected = false;
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock keeps two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // With no framework context and the fix on, a detached fragment reports null instead of the
    // cached wrapper. With the fix disabled, the wrapper from the first attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((CroppingFragment_GeneratedInjector) generatedComponent())
          .injectCroppingFragment(((CroppingFragment) this));
    }
  }

  /**
   * Called when a new {@link LayoutInflater} is created.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Each inflater is cloned over a fresh wrapper, so views inflated for this fragment resolve to
    // its component.
    return layoutInflater.cloneInContext(
        (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  // An existing component context must belong to the same activity being attached.
  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException if a wrapper already exists for a different activity. A first
    // attach always passes because the wrapper is still null.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((CroppingFragment_GeneratedInjector) generatedComponent())
          .injectCroppingFragment(((CroppingFragment) this));
    }
  }
}
