package com.elrodex.photo.frame.pic.editor

/**
 * A new builder per retainedComponentBuilder call, holding only the singleton component.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCBuilder`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`)
