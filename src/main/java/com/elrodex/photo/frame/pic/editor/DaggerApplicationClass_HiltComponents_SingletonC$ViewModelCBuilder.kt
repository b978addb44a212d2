package com.elrodex.photo.frame.pic.editor

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Binds each view-model component to the singleton and one retained component.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$ViewModelCBuilder`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  val activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`) :
    ViewModelComponentBuilder
