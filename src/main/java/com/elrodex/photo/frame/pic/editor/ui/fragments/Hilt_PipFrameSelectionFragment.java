/*
 * Connects PipFrameSelectionFragment to Hilt injection. On the first attach it creates a context
 * wrapper tied to this fragment and a FragmentComponentManager under a lock. It then casts the
 * component to PipFrameSelectionFragment_GeneratedInjector and injects the subclass once. The
 * wrapper is returned by getContext and given to inflated views, and view models are resolved
 * through a Hilt-wrapped default factory.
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

public abstract class Hilt_PipFrameSelectionFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Made once and kept, so any later host must be the same activity or onAttach(Activity) fails.
   */
  public ViewComponentManager.FragmentContextWrapper componentContext;

  public volatile FragmentComponentManager componentManager;

  /**
   * Read from the host context when the wrapper is built; false before that, so getContext returns
   * null until attached.
   */
  public boolean disableGetContextFix;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  /**
   * Lazily creates the context wrapper returned by {@link #getContext()}.
   */
  public final void initializeComponentContext() {
    // Only the first call does work; later calls from getContext or onAttach leave the wrapper
    // unchanged.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    // The unlocked check skips locking after creation; the locked check prevents a second manager
    // during a race.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // No host and an active fix mean null is returned rather than the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Ensures a single injection even though both onAttach overloads can run.
    if (!injected) {
      injected = true;
      ((PipFrameSelectionFragment_GeneratedInjector) generatedComponent())
          .injectPipFrameSelectionFragment((PipFrameSelectionFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get a context wrapper bound to this fragment.
    LayoutInflater viewFactory = super.onGetLayoutInflater(savedInstanceState);
    return viewFactory.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(viewFactory, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when the existing wrapper's activity differs from the newly
    // attached one.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((PipFrameSelectionFragment_GeneratedInjector) generatedComponent())
          .injectPipFrameSelectionFragment((PipFrameSelectionFragment) this);
    }
  }
}
