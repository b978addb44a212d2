package com.elrodex.photo.frame.pic.editor

import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.FeatureRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.repository.FiltersRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.repository.StickersRequestBodyProviders
import com.elrodex.photo.frame.pic.editor.savedwork.ui.SavedCategoriesFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.FlipFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.RotateFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.DualFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.PipFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Assigns injected fields on fragments and dialogs. Analytics always comes from the singleton
 * provider, so fragments share one instance with their host activities.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$FragmentCImpl`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  val activityCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityCImpl`) :
    ApplicationClass_HiltComponents.FragmentC() {
  override
      /**
       * Delegates to the host activity, so a fragment sees the same view-model keys and retained
       * component as its activity.
       */
      fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = activityCImpl.getHiltInternalFactoryFactory()

  override fun injectHomeFragment(fragment: HomeFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMyFramesFragment() {
  }

  override fun injectSoloFrameSelectionFragment(fragment: SoloFrameSelectionFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectPipFrameSelectionFragment(fragment: PipFrameSelectionFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectMultiFrameSelectionFragment(fragment: MultiFrameSelectionFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectDualFrameSelectionFragment(fragment: DualFrameSelectionFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectStickersFragment(fragment: StickersFragment) {
    // A new StickersRequestBodyProviders per fragment injection, not shared.
    fragment.stickerRequestBody = StickersRequestBodyProviders()
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectFrameFilterFragment(fragment: FrameFilterFragment) {
    // A new FiltersRequestBodyProvider per fragment injection, not shared.
    fragment.filterRequestBody = FiltersRequestBodyProvider()
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectRotateFragment(fragment: RotateFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectFlipFragment(fragment: FlipFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectCroppingFragment(fragment: CroppingFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectAppExitDialog(dialog: AppExitDialog) {
    // This dialog's field is named firebase, but it holds the same shared analytics service.
    dialog.firebase = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectProFragment(fragment: ProFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectFeatureScreenFragment(fragment: FeatureScreenFragment) {
    // Only a fresh FeatureRequestBodyProvider is assigned; this fragment receives no analytics
    // service.
    fragment.requestBodyProvider = FeatureRequestBodyProvider()
  }

  override fun injectFeatureFrameSelectionFragment(fragment: FeatureFrameSelectionFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }

  override fun injectSavedCategoriesFragment(fragment: SavedCategoriesFragment) {
    fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
  }
}
