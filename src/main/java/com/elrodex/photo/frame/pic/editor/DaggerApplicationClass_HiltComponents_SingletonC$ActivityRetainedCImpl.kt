package com.elrodex.photo.frame.pic.editor

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.internal.DoubleCheck

import javax.inject.Provider

class `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`) :
    ApplicationClass_HiltComponents.ActivityRetainedC() {
  /**
   * Alias of this, handed to every activity builder created here.
   */
  val activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl` =
      this

  /**
   * DoubleCheck caches the first RetainedLifecycleImpl, so every call on this component returns
   * the same lifecycle object.
   */
  var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
      DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

  override
      fun activityComponentBuilder(): `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCBuilder` = `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCBuilder`(singletonCImpl,
      activityRetainedCImpl)

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = provideActivityRetainedLifecycleProvider.get()

  /**
   * The cast is unchecked and only holds when T is ActivityRetainedLifecycle. Any other T fails
   * with ClassCastException at the caller.
   */
  class SwitchingProvider<T : Any> : Provider<T> {
    @SuppressWarnings("unchecked")
    override fun get(): T = (RetainedLifecycleImpl() as T)
  }
}
