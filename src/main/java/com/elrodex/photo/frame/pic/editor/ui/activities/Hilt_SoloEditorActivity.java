package com.elrodex.photo.frame.pic.editor.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SoloEditorActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public Hilt_SoloEditorActivity() {
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
                @Override
                public final void onContextAvailable(Context context) {
                    if (!injected) {
                        injected = true;
                        ((SoloEditorActivity_GeneratedInjector)generatedComponent()).injectSoloEditorActivity((SoloEditorActivity)Hilt_SoloEditorActivity.this);
                    }
                }
            });
    }
    @Override
    public final Object generatedComponent() {
        // Double-checked: the unlocked check avoids locking after creation, and the second check
        // inside the lock stops two threads from each creating a manager.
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
