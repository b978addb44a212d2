/*
 * Injects ToolsActivity through an activity component that an ActivityComponentManager builds on
 * the first generatedComponent call. The constructor registers a listener so that injection runs
 * when the context arrives. The ViewModel factory is routed through Hilt's activity factory.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ToolsActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile and created under componentManagerLock, so racing callers share one manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public Hilt_ToolsActivity() {
    // Injects the activity once a context becomes available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public final void onContextAvailable(Context context) {
        // The flag keeps a repeated context callback from injecting a second time.
        if (!injected) {
          injected = true;
          ((ToolsActivity_GeneratedInjector) generatedComponent())
              .injectToolsActivity(((ToolsActivity) Hilt_ToolsActivity.this));
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is layered over the inherited default one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
