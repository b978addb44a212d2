/*
 * Interface installed in Hilt's ActivityComponent, whose injectPipPreEditSaveActivity method fills
 * the injected fields of a PipPreEditSaveActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PipPreEditSaveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PipPreEditSaveActivity_GeneratedInjector {
  void injectPipPreEditSaveActivity(PipPreEditSaveActivity pipPreEditSaveActivity);
}
