/*
 * Declares the one method through which the application-level component injects dependencies into
 * an ApplicationClass instance.
 */
package com.elrodex.photo.frame.pic.editor;

public interface ApplicationClass_GeneratedInjector {
  void injectApplicationClass(ApplicationClass applicationClass);
}
