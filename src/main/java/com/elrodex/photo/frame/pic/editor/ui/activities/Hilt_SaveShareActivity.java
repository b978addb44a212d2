/*
 * Gives SaveShareActivity Hilt field injection and a Hilt-aware ViewModel factory, as its abstract
 * parent above AppCompatActivity. The constructor registers a callback that, once the activity has
 * a context, takes the component from generatedComponent() and injects the concrete activity.
 * generatedComponent() builds one ActivityComponentManager on first use and returns its component
 * on every call.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SaveShareActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built manager once it is
     * non-null.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_SaveShareActivity() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public final void onContextAvailable(Context context) {
                    // The flag is set before injecting, so if this callback runs again for the
                    // same instance, injection is skipped.
                    if (!injected) {
                        injected = true;
                        ((SaveShareActivity_GeneratedInjector)generatedComponent()).injectSaveShareActivity((SaveShareActivity)Hilt_SaveShareActivity.this);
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
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
