/*
 * Interface installed in Hilt's ActivityComponent; calling injectMultiplexPreEditSaveActivity on
 * the component fills the injected fields of that MultiplexPreEditSaveActivity instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MultiplexPreEditSaveActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MultiplexPreEditSaveActivity_GeneratedInjector {
  void injectMultiplexPreEditSaveActivity(MultiplexPreEditSaveActivity multiplexPreEditSaveActivity);
}
