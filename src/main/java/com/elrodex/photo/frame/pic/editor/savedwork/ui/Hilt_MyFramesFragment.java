/*
 * Base fragment that gives MyFramesFragment its Hilt dependencies. The first attach wraps the host
 * context and reads the get-context flag. It then casts the lazily built component to
 * MyFramesFragment_GeneratedInjector and injects once. getContext returns the stored wrapper, or
 * null when there is no host context and the flag is false. Inflaters are cloned onto a wrapper,
 * and ViewModels use Hilt's fragment factory.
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

public abstract class Hilt_MyFramesFragment extends Fragment implements
    GeneratedComponentManager {
  public volatile FragmentComponentManager componentManager;

  /**
   * Guards first creation of componentManager so threads racing through generatedComponent build
   * only one manager.
   */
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
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Later calls keep the first wrapper, so a reattach reuses it; the flag is read from the same
    // host context.
    if (componentContext == null) {
      componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    // Runs first so super.getContext() is available when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    // injected flips before the call, so a second attach callback skips injection.
    if (!injected) {
      injected = true;
      MyFramesFragment_GeneratedInjector injector = (MyFramesFragment_GeneratedInjector) this.generatedComponent();
      MyFramesFragment fragment = (MyFramesFragment) this;
      injector.injectMyFramesFragment(fragment);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrappedContext = componentContext;
    // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching;
    // otherwise it fails with the message below.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      MyFramesFragment_GeneratedInjector injector = (MyFramesFragment_GeneratedInjector) this.generatedComponent();
      MyFramesFragment fragment = (MyFramesFragment) this;
      injector.injectMyFramesFragment(fragment);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in Hilt's fragment factory for ViewModels requested
    // from this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
