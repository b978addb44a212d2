package com.elrodex.photo.frame.pic.editor

import androidx.lifecycle.ViewModel

import com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel
import com.elrodex.photo.frame.pic.editor.repository.FeatureRepository
import com.elrodex.photo.frame.pic.editor.repository.FiltersRepository
import com.elrodex.photo.frame.pic.editor.repository.StickersRepository
import com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
import com.elrodex.photo.frame.pic.editor.tools.viewModels.ToolsViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel

import dagger.hilt.android.internal.Contexts
import dagger.internal.MapBuilder
import dagger.internal.Preconditions

import javax.inject.Provider

/**
 * The retained component is accepted but not stored. View models here use only singleton bindings
 * and newly built repositories.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$ViewModelCImpl`(
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
  activityRetainedCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCImpl`) :
    ApplicationClass_HiltComponents.ViewModelC() {
  val crossPromoViewModelProvider: SwitchingProvider<CrossPromoViewModel>

  val dualFramesViewModelProvider: SwitchingProvider<DualFramesViewModel>

  val featureViewModelProvider: SwitchingProvider<FeatureViewModel>

  val filtersViewModelProvider: SwitchingProvider<FiltersViewModel>

  val framesViewModelProvider: SwitchingProvider<FramesViewModel>

  val multiplexFramesViewModelProvider: SwitchingProvider<MultiplexFramesViewModel>

  val pipFramesViewModelProvider: SwitchingProvider<PipFramesViewModel>

  val savedFilesViewModalProvider: SwitchingProvider<SavedFilesViewModal>

  val stickersViewModelProvider: SwitchingProvider<StickersViewModel>

  val toolsViewModelProvider: SwitchingProvider<ToolsViewModel>

  /**
   * These are plain SwitchingProviders with no DoubleCheck, so every get() builds a new view model
   * and this component keeps no cache.
   */
  init {
    this.crossPromoViewModelProvider =
        SwitchingProvider<CrossPromoViewModel>(singletonCImpl, this, 0)

    this.dualFramesViewModelProvider =
        SwitchingProvider<DualFramesViewModel>(singletonCImpl, this, 1)

    this.featureViewModelProvider =
        SwitchingProvider<FeatureViewModel>(singletonCImpl, this, 2)

    this.filtersViewModelProvider =
        SwitchingProvider<FiltersViewModel>(singletonCImpl, this, 3)

    this.framesViewModelProvider =
        SwitchingProvider<FramesViewModel>(singletonCImpl, this, 4)

    this.multiplexFramesViewModelProvider =
        SwitchingProvider<MultiplexFramesViewModel>(singletonCImpl, this, 5)

    this.pipFramesViewModelProvider =
        SwitchingProvider<PipFramesViewModel>(singletonCImpl, this, 6)

    this.savedFilesViewModalProvider =
        SwitchingProvider<SavedFilesViewModal>(singletonCImpl, this, 7)

    this.stickersViewModelProvider =
        SwitchingProvider<StickersViewModel>(singletonCImpl, this, 8)

    this.toolsViewModelProvider = SwitchingProvider<ToolsViewModel>(singletonCImpl, this, 9)
  }

  override
      /**
       * Keys are fully qualified class names and must equal the set from
       * ActivityCImpl.getViewModelKeys. Capacity 10 matches the ten put calls.
       */
      fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = MapBuilder.newMapBuilder<String, Provider<ViewModel>>(10).put("com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel",
      (crossPromoViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel",
      (dualFramesViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel",
      (featureViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel",
      (filtersViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel",
      (framesViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel",
      (multiplexFramesViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel",
      (pipFramesViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal",
      (savedFilesViewModalProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel",
      (stickersViewModelProvider as Provider<ViewModel>)).put("com.elrodex.photo.frame.pic.editor.tools.viewModels.ToolsViewModel",
      (toolsViewModelProvider as Provider<ViewModel>)).build()

  /**
   * Ids 0 to 9 match the assignments in init; any other id throws AssertionError. Casts are
   * unchecked, so the T given in init must be the class its branch builds.
   */
  class SwitchingProvider<T : Any>(
    val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
    val viewModelCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$ViewModelCImpl`,
    val id: Int) : Provider<T> {
    override fun get(): T {
      when (id) {
        0 -> { // com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel
          val application = Contexts.getApplication(singletonCImpl.applicationContextModule.applicationContext)
          // Throws if no Application is obtained, before the view model is built.
          Preconditions.checkNotNullFromProvides(application)
          // CrossPromoCallRepo is the shared id 3 singleton, so every CrossPromoViewModel uses one
          // repo.
          return CrossPromoViewModel(application, singletonCImpl.crossPromoCallRepoProvider.get()) as T
        }
        1 -> // com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel
        return DualFramesViewModel(singletonCImpl.dualFramesRepositoryProvider.get()) as T
        2 -> // com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel
        return FeatureViewModel(FeatureRepository(viewModelCImpl.singletonCImpl.getRetrofitInstanceProvider.get()))
            as T
        3 -> // com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel
        return FiltersViewModel(FiltersRepository(viewModelCImpl.singletonCImpl.getRetrofitInstanceProvider.get()))
            as T
        4 -> // com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel
        return FramesViewModel(singletonCImpl.framesRepositoryProvider.get()) as T
        5 -> // com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel
        return MultiplexFramesViewModel(singletonCImpl.multiplexFramesRepositoryProvider.get()) as T
        6 -> // com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel
        return PipFramesViewModel(singletonCImpl.pipFramesRepositoryProvider.get()) as T
        7 -> // com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
        return SavedFilesViewModal(singletonCImpl.savedWorkRepositoryProvider.get()) as T
        8 -> // com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel
        return StickersViewModel(StickersRepository(viewModelCImpl.singletonCImpl.getRetrofitInstanceProvider.get()))
            as T
        9 -> // com.elrodex.photo.frame.pic.editor.tools.viewModels.ToolsViewModel
        return ToolsViewModel() as T
        else -> throw AssertionError(id)
      }
    }
  }
}
