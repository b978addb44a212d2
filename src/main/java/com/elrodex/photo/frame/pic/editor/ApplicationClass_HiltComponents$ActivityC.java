package com.elrodex.photo.frame.pic.editor;

import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity_GeneratedInjector;
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component. Each _GeneratedInjector in this list lets one activity have its fields
 * filled. The cast to an injector interface fails for an activity that is missing from this list.
 * ActivityEntryPoint supplies the default ViewModel factories that these activities use.
 * FragmentComponentBuilderEntryPoint is how fragments hosted in these activities build their own
 * FragmentC child component.
 */
public abstract class ApplicationClass_HiltComponents$ActivityC implements ToolsActivity_GeneratedInjector, DualEditorActivity_GeneratedInjector, DualFramesActivity_GeneratedInjector, DualPreEditSaveActivity_GeneratedInjector, MainActivity_GeneratedInjector, MultiplexEditorActivity_GeneratedInjector, MultiplexFramesActivity_GeneratedInjector, MultiplexPreEditSaveActivity_GeneratedInjector, PipEditorActivity_GeneratedInjector, PipFramesActivity_GeneratedInjector, PipPreEditSaveActivity_GeneratedInjector, SaveShareActivity_GeneratedInjector, SoloEditorActivity_GeneratedInjector, SoloFramesActivity_GeneratedInjector, SoloPreEditSaveActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
