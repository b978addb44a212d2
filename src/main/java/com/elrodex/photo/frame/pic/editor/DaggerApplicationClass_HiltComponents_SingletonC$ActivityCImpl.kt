package com.elrodex.photo.frame.pic.editor

import com.elrodex.photo.frame.pic.editor.models.CGEFilterProvider
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import java.util.Collections

/**
 * Assigns injected fields on each activity. The analytics service always comes from the singleton
 * provider, so all activities share one instance. Filter and request-body providers are created
 * anew on every injection.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCImpl`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  val activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`) :
    ApplicationClass_HiltComponents.ActivityC() {
  /**
   * Alias of this, passed to fragment builders so each fragment component is linked to this
   * activity component.
   */
  val activityCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCImpl` = this

  override
      /**
       * Each call builds a new factory object. All of them use the same ten view-model keys and
       * this activity's retained component.
       */
      fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = DefaultViewModelFactories.InternalFactoryFactory(getViewModelKeys(),
      `DaggerApplicationClass_HiltComponents_SingletonC$ViewModelCBuilder`(singletonCImpl,
      activityRetainedCImpl))

  override
      fun fragmentComponentBuilder(): `DaggerApplicationClass_HiltComponents_SingletonC$FragmentCBuilder` = `DaggerApplicationClass_HiltComponents_SingletonC$FragmentCBuilder`(singletonCImpl,
      activityRetainedCImpl, activityCImpl)

  /**
   * Every name here must also be a key in ViewModelCImpl.getHiltViewModelMap. Both list the same
   * ten classes, so adding a view model means editing both places.
   */
  private fun getViewModelKeys(): Set<String> {
    // Capacity 10 equals the number of names added below.
    val keys = ArrayList<String>(10)
    keys.add("com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal")
    keys.add("com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel")
    keys.add("com.elrodex.photo.frame.pic.editor.tools.viewModels.ToolsViewModel")
    // Empty and one-element lists use the lighter JDK sets. With ten names added unconditionally,
    // the unmodifiable HashSet branch is always the one taken.
    return if (keys.isEmpty()) Collections.emptySet()
    else if (keys.size == 1) Collections.singleton(keys[0])
    else Collections.unmodifiableSet(HashSet(keys))
  }

  override fun injectDualEditorActivity(activity: DualEditorActivity) {
    // A new CGEFilterProvider for every injected activity, never shared between activities.
    activity.cgeFilterProvider = CGEFilterProvider()
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectDualFramesActivity(activity: DualFramesActivity) {
    // A new RequestBodyProviders for every injected activity.
    activity.requestBodyProvider = RequestBodyProviders()
    // The analytics service is resolved but not stored on this activity
    singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectDualPreEditSaveActivity(activity: DualPreEditSaveActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMainActivity(activity: MainActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMultiplexEditorActivity(activity: MultiplexEditorActivity) {
    activity.cgeFilterProvider = CGEFilterProvider()
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMultiplexFramesActivity(activity: MultiplexFramesActivity) {
    activity.requestBodyProvider = RequestBodyProviders()
    // The analytics service is resolved but not stored on this activity
    singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMultiplexPreEditSaveActivity(activity: MultiplexPreEditSaveActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectPipEditorActivity(activity: PipEditorActivity) {
    activity.cgeFilterProvider = CGEFilterProvider()
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectPipFramesActivity(activity: PipFramesActivity) {
    activity.requestBodyProvider = RequestBodyProviders()
    // The analytics service is resolved but not stored on this activity
    singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectPipPreEditSaveActivity(activity: PipPreEditSaveActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectSaveShareActivity(activity: SaveShareActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectSoloEditorActivity(activity: SoloEditorActivity) {
    activity.cgeFilterProvider = CGEFilterProvider()
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectSoloFramesActivity(activity: SoloFramesActivity) {
    activity.requestBodyProvider = RequestBodyProviders()
    // Unlike the Dual, Multiplex and Pip frames activities, this one stores the analytics service
    // in a field.
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectSoloPreEditSaveActivity(activity: SoloPreEditSaveActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectToolsActivity(activity: ToolsActivity) {
    activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }
}
