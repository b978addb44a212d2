package com.elrodex.photo.frame.pic.editor.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.elrodex.photo.frame.pic.editor.utils.Permissions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SoloFramesActivity extends Permissions implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_SoloFramesActivity() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public final void onContextAvailable(Context context) {
                    if (!injected) {
                        injected = true;
                        ((SoloFramesActivity_GeneratedInjector)generatedComponent()).injectSoloFramesActivity((SoloFramesActivity)Hilt_SoloFramesActivity.this);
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
        // Wraps the factory inherited from the superclass, so Hilt's factory handles ViewModels
        // Hilt knows about and passes other ViewModels to the wrapped factory.
        return DefaultViewModelFactories.getActivityFactory(this,
            super.getDefaultViewModelProviderFactory());
    }
}
