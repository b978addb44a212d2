/*
 * Supplies dependencies to the pre-edit save activity. The constructor's context-available
 * listener injects the concrete subclass exactly once, through an activity component obtained from
 * a manager that is built lazily under double-checked locking. Because injection waits for that
 * listener, injected fields are not populated while the constructor runs, only after a context
 * exists.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DualPreEditSaveActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * Volatile field read outside the lock; without it another thread could see a partly constructed
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_DualPreEditSaveActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        if (!injected) {
          // Marked before injecting, so the injector runs at most once even if the callback fires
          // again.
          injected = true;
          ((DualPreEditSaveActivity_GeneratedInjector) generatedComponent()).injectDualPreEditSaveActivity((DualPreEditSaveActivity) Hilt_DualPreEditSaveActivity.this);
        }
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      // The lock is taken only while the field is still null; the second check inside keeps a
      // racing thread from replacing the manager.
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
    // Returns the library's activity view-model factory, built around the superclass default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
