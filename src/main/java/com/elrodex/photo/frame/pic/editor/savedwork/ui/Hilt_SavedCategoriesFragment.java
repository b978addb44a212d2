/*
 * Base fragment that connects SavedCategoriesFragment to a Hilt fragment component. On attach it
 * creates a context wrapper once. It then asks generatedComponent for the component, which is
 * built lazily behind a lock, and injects the fragment through
 * SavedCategoriesFragment_GeneratedInjector a single time. getContext hands out the stored
 * wrapper, layout inflaters are cloned onto a fresh wrapper, and ViewModel factories come from
 * Hilt.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.ui;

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

public abstract class Hilt_SavedCategoriesFragment extends Fragment implements
    GeneratedComponentManager {
  /**
   * Null until generatedComponent first runs; volatile so the lock-free check reads a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean disableGetContextFix;

  public ViewComponentManager.FragmentContextWrapper componentContext;

  /**
   * Shared by both onAttach overloads so injection happens once per instance.
   */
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
    // Example: before any attach, super.getContext() is null and the flag is still false, so null
    // is returned and no wrapper is built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, from the same host context the wrapper was made from, since this branch runs
      // only while the wrapper is null.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // Called before building the wrapper, which needs the host context that super.onAttach
    // provides.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      SavedCategoriesFragment_GeneratedInjector injector = (SavedCategoriesFragment_GeneratedInjector) this.generatedComponent();
      SavedCategoriesFragment fragment = (SavedCategoriesFragment) this;
      injector.injectSavedCategoriesFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater rather than reusing componentContext.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Fails when the earlier wrapper points at another activity, so a fragment kept across hosts
    // cannot hold on to a stale wrapper.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      SavedCategoriesFragment_GeneratedInjector injector = (SavedCategoriesFragment_GeneratedInjector) this.generatedComponent();
      SavedCategoriesFragment fragment = (SavedCategoriesFragment) this;
      injector.injectSavedCategoriesFragment(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
