/*
 * Builds the application's component on demand and injects the concrete ApplicationClass when
 * onCreate runs. The component manager holds a supplier that builds the component through
 * DaggerApplicationClass_HiltComponents_SingletonC.builder() with an ApplicationContextModule
 * wrapping this application. onCreate casts generatedComponent() to the injector interface and
 * injects before calling the platform's onCreate.
 */
package com.elrodex.photo.frame.pic.editor;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ApplicationClass extends Application implements GeneratedComponentManager<Object> {
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
      @Override
      public Object get() {
        return DaggerApplicationClass_HiltComponents_SingletonC.builder()
            .applicationContextModule(new ApplicationContextModule(Hilt_ApplicationClass.this))
            .build();
      }
    });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Guards against a second injection if onCreate runs again on the same instance; it starts false
   * and the code only ever sets it to true.
   */
  public boolean injected = false;

  @Override
  public void onCreate() {
    // Inject only once.
    if (!injected) {
      injected = true;
      ((ApplicationClass_GeneratedInjector) this.generatedComponent()).injectApplicationClass((ApplicationClass) this);
    }
    super.onCreate();
  }
}
