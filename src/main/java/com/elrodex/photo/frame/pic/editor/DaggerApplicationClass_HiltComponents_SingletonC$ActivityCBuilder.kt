package com.elrodex.photo.frame.pic.editor

import android.app.Activity

/**
 * Carries both parent components; activity stays null until assigned.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCBuilder`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  val activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`) {
  var activity: Activity? = null
}
