/*
 * Injects RotateFragment from a fragment component that a FragmentComponentManager builds lazily.
 * The first onAttach wraps the host context; then, guarded by the injected flag, it casts the
 * component to RotateFragment_GeneratedInjector and injects this object as a RotateFragment.
 * getContext and the cloned layout inflater pass through that wrapper, and the ViewModel factory
 * through Hilt's, so lookups reach the same component.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.elrodex.photo.frame.pic.editor.databinding.FragmentRotateBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * A fragment with dagger hilt support whose parent class is the fragment's declared base,
 * BaseBindingFragment.
 */
public abstract class Hilt_RotateFragment extends BaseBindingFragment<FragmentRotateBinding> implements GeneratedComponentManager {
  public FragmentContextWrapper componentContext;
  /**
   * Volatile, and paired with componentManagerLock, so there is one manager per fragment even if
   * calls to generatedComponent race.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;
  /**
   * Tells getContext whether a detached fragment may still return the saved wrapper.
   */
  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so a thread that waited does not replace a manager another
        // thread just created.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // Example: after detach, super.getContext() is null. With the fix active this returns null;
    // with it disabled, the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is layered over the inherited default factory.
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection runs after super.onAttach and the wrapper exist, and at most once per instance.
    if (!injected) {
      injected = true;
      ((RotateFragment_GeneratedInjector) generatedComponent())
          .injectRotateFragment(((RotateFragment) this));
    }
  }

  /**
   * Called when a new {@link LayoutInflater} is created.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned over a wrapper so inflated views resolve this fragment's component.
    return layoutInflater.cloneInContext(
        (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  // An existing component context must belong to the same activity being attached.
  @Deprecated
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    FragmentContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException if the saved wrapper's activity differs from the newly attached
    // one.
    Preconditions.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((RotateFragment_GeneratedInjector) generatedComponent())
          .injectRotateFragment(((RotateFragment) this));
    }
  }
}
