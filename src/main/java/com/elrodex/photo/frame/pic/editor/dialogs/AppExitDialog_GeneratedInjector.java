/*
 * Interface the Hilt component is cast to for injecting AppExitDialog fields.
 */
package com.elrodex.photo.frame.pic.editor.dialogs;

public interface AppExitDialog_GeneratedInjector {
  void injectAppExitDialog(AppExitDialog appExitDialog);
}
