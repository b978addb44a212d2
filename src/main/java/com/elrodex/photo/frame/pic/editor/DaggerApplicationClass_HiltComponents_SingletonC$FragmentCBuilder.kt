package com.elrodex.photo.frame.pic.editor

/**
 * The retained component is accepted but not stored. Only the singleton and activity components
 * are kept.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$FragmentCBuilder`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`,
  val activityCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCImpl`)
