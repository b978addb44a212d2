/*
 * Gives SoloPreEditSaveActivity Hilt field injection and a Hilt-aware ViewModel factory, directly
 * above AppCompatActivity. When the activity first gets a context, the registered callback obtains
 * the activity component and calls injectSoloPreEditSaveActivity on this instance.
 * generatedComponent() creates the ActivityComponentManager only once, even when called from
 * several threads, and later calls reuse it.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SoloPreEditSaveActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_SoloPreEditSaveActivity() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public final void onContextAvailable(Context context) {
                    if (!injected) {
                        // Marking injection done before the call means a second context callback
                        // cannot inject again.
                        injected = true;
                        ((SoloPreEditSaveActivity_GeneratedInjector)generatedComponent()).injectSoloPreEditSaveActivity((SoloPreEditSaveActivity)Hilt_SoloPreEditSaveActivity.this);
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
        // Passing the superclass factory lets ViewModels unknown to Hilt still be created the
        // default way.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
