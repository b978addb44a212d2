/*
 * Base fragment that gives ProFragment a Hilt fragment component and its injected fields.
 * Attaching builds a component-aware context wrapper once, then injects the fragment through
 * ProFragment_GeneratedInjector behind a flag. The component manager is created lazily under a
 * lock. getContext returns the stored wrapper, inflated views get a cloned inflater on a wrapper,
 * and ViewModels come from Hilt's factory.
 */
package com.elrodex.photo.frame.pic.editor.proscreen.fragment;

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

public abstract class Hilt_ProFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Double-checked in generatedComponent; volatile makes the manager written inside the lock
   * visible to the unlocked read.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public ViewComponentManager.FragmentContextWrapper componentContext;

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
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
    // Until initializeComponentContext has run the flag is false, so a fragment with no host
    // context gets null here.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both onAttach overloads carry this block; the flag is set first, so a later call from either
    // one does not inject again.
    if (!injected) {
      injected = true;
      ProFragment_GeneratedInjector injector = (ProFragment_GeneratedInjector) this.generatedComponent();
      ProFragment fragment = (ProFragment) this;
      injector.injectProFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a Hilt wrapper instead of the plain host context.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Rejects a reattach to a different activity when a wrapper from an earlier attach still
    // exists.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ProFragment_GeneratedInjector injector = (ProFragment_GeneratedInjector) this.generatedComponent();
      ProFragment fragment = (ProFragment) this;
      injector.injectProFragment(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass default factory to Hilt's fragment factory, which then serves this
    // fragment's ViewModel requests.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
