/*
 * Builds and holds the app's object graph as a chain of components. SingletonCImpl lives for the
 * whole process, ActivityRetainedCImpl is made per retained activity scope, ActivityCImpl and
 * FragmentCImpl assign injected fields on each activity and fragment, and ViewModelCImpl creates
 * view models on request. Each child is built by a builder that receives its parents'
 * implementations, so lower components read shared objects straight from the singleton's
 * providers. Singleton objects are created lazily by an id-keyed SwitchingProvider and cached by
 * DoubleCheck, so one analytics service and one repository set serve every screen. Two separate
 * Retrofit stacks exist, one for cross-promotion calls and one for the frames API.
 */
package com.elrodex.photo.frame.pic.editor

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog
import com.elrodex.photo.frame.pic.editor.dinjection.ApplicationModule
import com.elrodex.photo.frame.pic.editor.dinjection.ApiPassThroughInterceptor
import com.elrodex.photo.frame.pic.editor.models.CGEFilterProvider
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.DualFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.FeatureRepository
import com.elrodex.photo.frame.pic.editor.repository.FeatureRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.repository.FiltersRepository
import com.elrodex.photo.frame.pic.editor.repository.FiltersRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.repository.FramesRepository
import com.elrodex.photo.frame.pic.editor.repository.MultiplexFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.PipFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.repository.StickersRepository
import com.elrodex.photo.frame.pic.editor.repository.StickersRequestBodyProviders
import com.elrodex.photo.frame.pic.editor.savedwork.repo.SavedWorkRepository
import com.elrodex.photo.frame.pic.editor.savedwork.ui.MyFramesFragment
import com.elrodex.photo.frame.pic.editor.savedwork.ui.SavedCategoriesFragment
import com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.FlipFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.RotateFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import com.elrodex.photo.frame.pic.editor.tools.viewModels.ToolsViewModel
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
import com.elrodex.photo.frame.pic.editor.ui.fragments.DualFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.PipFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment
import com.elrodex.photo.frame.pic.editor.utils.AppObserver
import com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FiltersViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel
import com.elrodex.photo.frame.pic.editor.viewmodels.StickersViewModel
import com.example.analytics.FirebaseAnalyticsService
import com.example.inapp.core.GoogleBillingUpdated
import com.example.inapp.repo.datastore.BillingDataStore
import com.example.mobileads.crosspromo.api.CrossPromoCallRepo
import com.example.mobileads.crosspromo.api.retrofit.CrossPromoService
import com.example.mobileads.crosspromo.api.retrofit.MultiPartRequestBody
import com.example.mobileads.crosspromo.di.CrossPromoInterceptor
import com.example.mobileads.crosspromo.di.CrossPromoContextInterceptor
import com.example.mobileads.crosspromo.di.CrossPromoNetworkInterceptor
import com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.MapBuilder
import dagger.internal.Preconditions
import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The DI graph (Dagger's output for ApplicationClass, checked in; no annotation processor runs).
 * Hilt_ApplicationClass builds it with builder().applicationContextModule(...).build().
 */
class DaggerApplicationClass_HiltComponents_SingletonC private constructor() {
  /**
   * Each call returns a fresh, empty Builder, so the caller must set the context module on it
   * before build().
   */
  companion object {
    @JvmStatic
    fun builder(): Builder = Builder()
  }

  /**
   * Collects the modules for SingletonCImpl. Only the application-context module is mandatory; the
   * other falls back to a default instance in build().
   */
  class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() rejects it while it is
     * null.
     */
    private var applicationContextModule: ApplicationContextModule? = null

    /**
     * Optional; if it is still null, build() constructs ApplicationModule() itself.
     */
    private var applicationModule: ApplicationModule? = null

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails here
     * rather than at build time. The method returns this for chaining.
     */
    fun applicationContextModule(applicationContextModule: ApplicationContextModule): Builder {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule)
      return this
    }

    /**
     * Same chaining contract as the method above; calling it is optional.
     */
    fun applicationModule(applicationModule: ApplicationModule): Builder {
      this.applicationModule = Preconditions.checkNotNull(applicationModule)
      return this
    }

    /**
     * Throws IllegalStateException if the context module was never set. Otherwise it creates a new
     * SingletonCImpl on every call.
     */
    fun build(): ApplicationClass_HiltComponents.SingletonC {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule::class.java)
      // The !! cannot throw, because the check on the line above has already confirmed the field
      // is non-null.
      return SingletonCImpl(applicationContextModule!!, applicationModule ?: ApplicationModule())
    }
  }

  /**
   * Process-wide component. It owns every DoubleCheck-cached provider, injects ApplicationClass,
   * and hands itself to every child builder so that children can reach these providers.
   */
  class SingletonCImpl(
    val applicationContextModule: ApplicationContextModule,
    val applicationModule: ApplicationModule) : ApplicationClass_HiltComponents.SingletonC() {
    /**
     * Self-reference passed to SwitchingProvider and to the builders. It is declared above the
     * init block, and Kotlin runs initializers in declaration order, so it is already set when
     * init uses it.
     */
    val singletonCImpl: SingletonCImpl =
        this

    /**
     * Each Provider field is assigned once in init. Its first get() creates the object, and every
     * later get() returns that same instance.
     */
    val billingDataStoreProvider: Provider<BillingDataStore>

    val firebaseAnalyticsServiceProvider: Provider<FirebaseAnalyticsService>

    /**
     * Feeds firebaseAnalyticsServiceProvider, and only case 1 reads it.
     */
    val provideFirebaseServiceProvider: Provider<FirebaseAnalytics>

    /**
     * Read only by CrossPromoViewModel, which is view model id 0 in ViewModelCImpl.
     */
    val crossPromoCallRepoProvider: Provider<CrossPromoCallRepo>

    /**
     * Single request-body object handed to CrossPromoCallRepo by case 3.
     */
    val multiPartRequestBodyProvider: Provider<MultiPartRequestBody>

    val provideCrossPromoApiInterfaceProvider: Provider<CrossPromoService>

    /**
     * Used only by case 4 to create CrossPromoService.
     */
    val getCrossPromoRetrofitProvider: Provider<Retrofit>

    /**
     * Used only by the cross-promo Retrofit in case 5; the app API Retrofit builds its own client
     * instead.
     */
    val getCrossPromoOkHttpClientProvider: Provider<OkHttpClient>

    /**
     * The app's API interface. It is shared by the DualFrames, Frames, Multiplex and Pip
     * repositories, and by the Feature, Filters and Stickers repositories that are built per view
     * model.
     */
    val getRetrofitInstanceProvider: Provider<RetrofitInterface>

    /**
     * The app API's Retrofit, built in case 10. It is distinct from getCrossPromoRetrofitProvider,
     * which targets the cross-promo service with its own client.
     */
    val getRetroInstanceProvider: Provider<Retrofit>

    /**
     * Singleton repositories: every view model that needs one receives the same instance, so any
     * state a repository keeps is shared across screens.
     */
    val dualFramesRepositoryProvider: Provider<DualFramesRepository>

    val framesRepositoryProvider: Provider<FramesRepository>

    val multiplexFramesRepositoryProvider: Provider<MultiplexFramesRepository>

    val pipFramesRepositoryProvider: Provider<PipFramesRepository>

    val savedWorkRepositoryProvider: Provider<SavedWorkRepository>

    /**
     * Wraps each SwitchingProvider id in DoubleCheck, so the object is created on the first get()
     * and reused after that. The assignment order does not matter: no get() runs here, and a
     * provider reads its dependencies from singletonCImpl only when called, by which time every
     * field is set. For example, the first crossPromoCallRepoProvider.get() finishes building id
     * 6, then 5, then 4, then 7, and finally 3, each exactly once.
     */
    init {
      this.billingDataStoreProvider =
          DoubleCheck.provider(SwitchingProvider<BillingDataStore>(singletonCImpl, 0))
      this.provideFirebaseServiceProvider =
          DoubleCheck.provider(SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 2))
      this.firebaseAnalyticsServiceProvider =
          DoubleCheck.provider(SwitchingProvider<FirebaseAnalyticsService>(singletonCImpl, 1))
      this.getCrossPromoOkHttpClientProvider =
          DoubleCheck.provider(SwitchingProvider<OkHttpClient>(singletonCImpl, 6))
      this.getCrossPromoRetrofitProvider =
          DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 5))
      this.provideCrossPromoApiInterfaceProvider =
          DoubleCheck.provider(SwitchingProvider<CrossPromoService>(singletonCImpl, 4))
      this.multiPartRequestBodyProvider =
          DoubleCheck.provider(SwitchingProvider<MultiPartRequestBody>(singletonCImpl, 7))
      this.crossPromoCallRepoProvider =
          DoubleCheck.provider(SwitchingProvider<CrossPromoCallRepo>(singletonCImpl, 3))
      this.getRetroInstanceProvider =
          DoubleCheck.provider(SwitchingProvider<Retrofit>(singletonCImpl, 10))
      this.getRetrofitInstanceProvider =
          DoubleCheck.provider(SwitchingProvider<RetrofitInterface>(singletonCImpl, 9))
      this.dualFramesRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<DualFramesRepository>(singletonCImpl, 8))
      this.framesRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<FramesRepository>(singletonCImpl, 11))
      this.multiplexFramesRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<MultiplexFramesRepository>(singletonCImpl, 12))
      this.pipFramesRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<PipFramesRepository>(singletonCImpl, 13))
      this.savedWorkRepositoryProvider =
          DoubleCheck.provider(SwitchingProvider<SavedWorkRepository>(singletonCImpl, 14))
    }

    /**
     * Delegates to injectApplicationClass2, which fills the application's fields.
     */
    override fun injectApplicationClass(applicationClass: ApplicationClass) {
      injectApplicationClass2(applicationClass)
    }

    /**
     * An empty set means no binding supplies a value for the fragment getContext flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

    override
        /**
         * Each call returns a new builder, and every ActivityRetainedCImpl it builds shares this
         * singleton.
         */
        fun retainedComponentBuilder(): ActivityRetainedCBuilder = ActivityRetainedCBuilder(singletonCImpl)

    private
        /**
         * Sets three fields. billing is a new GoogleBillingUpdated on every call, billingDataStore
         * is the single cached BillingDataStore, and appObserver is a new AppObserver. If the
         * context module yields null, checkNotNullFromProvides throws NullPointerException before
         * any field is set.
         */
        fun injectApplicationClass2(instance: ApplicationClass): ApplicationClass {
      val applicationContext = applicationContextModule.applicationContext
      Preconditions.checkNotNullFromProvides(applicationContext)
      instance.billing = GoogleBillingUpdated(applicationContext)
      instance.billingDataStore = billingDataStoreProvider.get()
      instance.appObserver = AppObserver()
      return instance
    }

    /**
     * Creates singleton-scoped objects by id; an id means something only as the number paired with
     * its field in init, and any other id throws AssertionError. The casts to T are unchecked, so
     * an id paired with the wrong T fails with ClassCastException only where the caller uses the
     * value.
     */
    class SwitchingProvider<T : Any>(
      val singletonCImpl: SingletonCImpl,
      val id: Int) : Provider<T> {
      override fun get(): T {
        when (id) {
          // Built from the application context and read into ApplicationClass by
          // injectApplicationClass2.
          0 -> { // com.example.inapp.repo.datastore.BillingDataStore
            val applicationContext = singletonCImpl.applicationContextModule.applicationContext
            Preconditions.checkNotNullFromProvides(applicationContext)
            return BillingDataStore(applicationContext) as T
          }
          // FirebaseAnalytics.getInstance returns the library's process-wide instance, and
          // DoubleCheck also caches it here.
          2 -> { // com.google.firebase.analytics.FirebaseAnalytics
            val applicationContext = singletonCImpl.applicationContextModule.applicationContext
            Preconditions.checkNotNullFromProvides(applicationContext)
            return FirebaseAnalytics.getInstance(applicationContext) as T
          }
          // Wraps the cached FirebaseAnalytics from id 2, so this service and every injected
          // screen share one underlying analytics instance.
          1 -> // com.example.analytics.FirebaseAnalyticsService
          return FirebaseAnalyticsService(singletonCImpl.provideFirebaseServiceProvider.get()) as T
          // Needs both the service from id 4 and the request body from id 7. Both come from cached
          // providers, so no second client or body is built.
          3 -> // com.example.mobileads.crosspromo.api.CrossPromoCallRepo
          return CrossPromoCallRepo(singletonCImpl.provideCrossPromoApiInterfaceProvider.get(),
              singletonCImpl.multiPartRequestBodyProvider.get()) as T
          // Retrofit.create returns a dynamic proxy implementing CrossPromoService, backed by the
          // cross-promo Retrofit from id 5.
          4 -> // com.example.mobileads.crosspromo.api.retrofit.CrossPromoService
          return singletonCImpl.getCrossPromoRetrofitProvider.get().create(CrossPromoService::class.java)
              as T
          // Cross-promo Retrofit built on the cached client from id 6, with a Gson converter for
          // request and response bodies.
          5 -> { // retrofit2.Retrofit
            val client = singletonCImpl.getCrossPromoOkHttpClientProvider.get()
            val builder = Retrofit.Builder()
            // A value set for this system property overrides the built-in default. Retrofit's
            // baseUrl throws IllegalArgumentException if the URL's path lacks a trailing '/', so
            // any override must keep one.
            builder.baseUrl(System.getProperty("photoframes.crosspromo.base", "https://api.crosspromo.example/api/"))
            // Callbacks from enqueue() are posted to the main Looper, so response handlers run on
            // the main thread and may update UI directly.
            builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            builder.client(client)
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build() as T
          }
          // Cross-promo HTTP client with a disk cache in the app cache directory and 30-second
          // connect, read and write timeouts.
          6 -> { // okhttp3.OkHttpClient
            val applicationContext = singletonCImpl.applicationContextModule.applicationContext
            Preconditions.checkNotNullFromProvides(applicationContext)
            // The cache size is in bytes: 52428800 = 50 × 1024 × 1024, which is 50 MiB in the
            // ads_module_cache folder.
            val cache = Cache(File(applicationContext.cacheDir, "ads_module_cache"), 52428800L)
            val builder = OkHttpClient.Builder()
            // Application interceptors run in the order they are added, so CrossPromoInterceptor
            // sees each request before CrossPromoContextInterceptor does.
            builder.addInterceptor(CrossPromoInterceptor())
            builder.addInterceptor(CrossPromoContextInterceptor(applicationContext))
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(30L, unit)
            builder.readTimeout(30L, unit)
            builder.writeTimeout(30L, unit)
            builder.cache(cache)
            // A network interceptor runs only for requests that reach the network, so responses
            // served from the cache above bypass it.
            builder.addNetworkInterceptor(CrossPromoNetworkInterceptor())
            return builder.build() as T
          }
          7 -> // com.example.mobileads.crosspromo.api.retrofit.MultiPartRequestBody
          return MultiPartRequestBody() as T
          // All four frames repositories (ids 8, 11, 12 and 13) receive the same cached
          // RetrofitInterface from id 9.
          8 -> // com.elrodex.photo.frame.pic.editor.repository.DualFramesRepository
          return DualFramesRepository(singletonCImpl.getRetrofitInstanceProvider.get()) as T
          9 -> // com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
          return singletonCImpl.getRetroInstanceProvider.get().create(RetrofitInterface::class.java)
              as T
          // App API Retrofit with its own client, built inside this case and not shared with the
          // cross-promo stack. The client adds only ApiPassThroughInterceptor and sets no cache or
          // timeouts, so OkHttp's defaults apply.
          10 -> { // retrofit2.Retrofit
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.addInterceptor(ApiPassThroughInterceptor())
            val client = clientBuilder.build()
            val builder = Retrofit.Builder()
            // Same base-URL rule as the cross-promo case: a system property overrides the default
            // and must keep a trailing '/'.
            builder.baseUrl(System.getProperty("photoframes.api.base", "https://api.photoframes.example/"))
            builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            builder.client(client)
            builder.addConverterFactory(GsonConverterFactory.create(Gson()))
            return builder.build() as T
          }
          11 -> // com.elrodex.photo.frame.pic.editor.repository.FramesRepository
          return FramesRepository(singletonCImpl.getRetrofitInstanceProvider.get()) as T
          12 -> // com.elrodex.photo.frame.pic.editor.repository.MultiplexFramesRepository
          return MultiplexFramesRepository(singletonCImpl.getRetrofitInstanceProvider.get()) as T
          13 -> // com.elrodex.photo.frame.pic.editor.repository.PipFramesRepository
          return PipFramesRepository(singletonCImpl.getRetrofitInstanceProvider.get()) as T
          // Takes no dependencies but is still cached, so every SavedFilesViewModal shares one
          // instance.
          14 -> // com.elrodex.photo.frame.pic.editor.savedwork.repo.SavedWorkRepository
          return SavedWorkRepository() as T
          else -> throw AssertionError(id)
        }
      }
    }
  }

  /**
   * Each build() creates a new ActivityRetainedCImpl tied to the same singleton.
   */
  class ActivityRetainedCBuilder(
    val singletonCImpl: SingletonCImpl) : ActivityRetainedComponentBuilder {
    override fun build(): ActivityRetainedComponent = ActivityRetainedCImpl(singletonCImpl)
  }

  /**
   * Retained-scope component. It owns one lifecycle object and builds activity components that
   * carry both it and the singleton.
   */
  class ActivityRetainedCImpl(
    val singletonCImpl: SingletonCImpl) :
      ApplicationClass_HiltComponents.ActivityRetainedC() {
    val activityRetainedCImpl: ActivityRetainedCImpl =
        this

    /**
     * DoubleCheck makes the RetainedLifecycleImpl created on first access the one returned for
     * this component's whole life.
     */
    var provideActivityRetainedLifecycleProvider: Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider(SwitchingProvider<ActivityRetainedLifecycle>())

    override
        /**
         * Each call returns a new ActivityCBuilder, and every activity component built from it
         * points back to this retained component.
         */
        fun activityComponentBuilder(): ActivityCBuilder = ActivityCBuilder(singletonCImpl,
        activityRetainedCImpl)

    /**
     * Repeated calls return the same cached lifecycle object.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = provideActivityRetainedLifecycleProvider.get()

    /**
     * Has a single binding, so it needs no id. Every get() constructs a new RetainedLifecycleImpl,
     * and the caching comes only from the DoubleCheck wrapper above.
     */
    class SwitchingProvider<T : Any> : Provider<T> {
      @SuppressWarnings("unchecked")
      override fun get(): T = (RetainedLifecycleImpl() as T)
    }
  }

  /**
   * activity() must be called before build(); otherwise checkBuilderRequirement makes build()
   * throw IllegalStateException.
   */
  class ActivityCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl) : ActivityComponentBuilder {
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityCBuilder {
      this.activity = Preconditions.checkNotNull(activity)
      return this
    }

    override fun build(): ActivityComponent {
      Preconditions.checkBuilderRequirement(activity, Activity::class.java)
      return ActivityCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  /**
   * Assigns injected fields on each activity. The analytics service always comes from the singleton
   * provider, so all activities share one instance. Filter providers are created anew on every
   * injection; the request-body provider is one shared object.
   */
  class ActivityCImpl(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl) :
      ApplicationClass_HiltComponents.ActivityC() {
    /**
     * Self-reference handed to FragmentCBuilder, so fragment components reach this activity
     * component.
     */
    val activityCImpl: ActivityCImpl = this

    override
        /**
         * Each call creates a new InternalFactoryFactory from the view model key set and a fresh
         * ViewModelCBuilder bound to the retained component. Fragments reuse this method rather
         * than building their own.
         */
        fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        ViewModelCBuilder(singletonCImpl,
        activityRetainedCImpl))

    override
        fun fragmentComponentBuilder(): FragmentCBuilder = FragmentCBuilder(singletonCImpl,
        activityRetainedCImpl, activityCImpl)

    /**
     * Lists the class names of the ten view models this graph can create. The set must stay in
     * step with the keys of ViewModelCImpl.getHiltViewModelMap, because Hilt's factory checks a
     * requested class against this set and then looks up its provider by the same name.
     */
    private fun getViewModelKeys(): Set<String> {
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
      // Picks the smallest immutable set for the size: zero entries give emptySet, one gives
      // singleton, and more are copied into an unmodifiable HashSet. With ten entries, only the
      // last branch runs.
      return if (keys.isEmpty()) Collections.emptySet()
      else if (keys.size == 1) Collections.singleton(keys[0])
      else Collections.unmodifiableSet(HashSet(keys))
    }

    override fun injectDualEditorActivity(activity: DualEditorActivity) {
      activity.cgeFilterProvider = CGEFilterProvider()
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectDualFramesActivity(activity: DualFramesActivity) {
      // RequestBodyProviders is an object: every injected activity gets the same one.
      activity.requestBodyProvider = RequestBodyProviders
      // The analytics service is resolved but not stored on this activity
      singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectDualPreEditSaveActivity(activity: DualPreEditSaveActivity) {
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    /**
     * Shares the one analytics service with every other screen through the singleton provider.
     */
    override fun injectMainActivity(activity: MainActivity) {
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectMultiplexEditorActivity(activity: MultiplexEditorActivity) {
      activity.cgeFilterProvider = CGEFilterProvider()
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectMultiplexFramesActivity(activity: MultiplexFramesActivity) {
      activity.requestBodyProvider = RequestBodyProviders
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
      activity.requestBodyProvider = RequestBodyProviders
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

    /**
     * Besides the shared RequestBodyProviders object, this activity also stores the analytics
     * service in its own field.
     */
    override fun injectSoloFramesActivity(activity: SoloFramesActivity) {
      activity.requestBodyProvider = RequestBodyProviders
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectSoloPreEditSaveActivity(activity: SoloPreEditSaveActivity) {
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectToolsActivity(activity: ToolsActivity) {
      activity.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }
  }

  /**
   * fragment() must be called before build(); otherwise build() throws IllegalStateException.
   */
  class FragmentCBuilder(
    val singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: ActivityCImpl) : FragmentComponentBuilder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentCBuilder {
      this.fragment = Preconditions.checkNotNull(fragment)
      return this
    }

    override fun build(): FragmentComponent {
      Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
      return FragmentCImpl(singletonCImpl, activityCImpl)
    }
  }

  /**
   * Fragment-level component. It assigns analytics and request-body fields on each fragment, and
   * every analytics field receives the singleton's cached service.
   */
  class FragmentCImpl(
    val singletonCImpl: SingletonCImpl,
    val activityCImpl: ActivityCImpl) :
      ApplicationClass_HiltComponents.FragmentC() {
    override
        /**
         * Delegates to the owning activity component, so a fragment's view models come from the
         * same key set and the same retained component as its activity's.
         */
        fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory = activityCImpl.getHiltInternalFactoryFactory()

    override fun injectHomeFragment(fragment: HomeFragment) {
      fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectMyFramesFragment(fragment: MyFramesFragment) {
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
      // A new StickersRequestBodyProviders is created for each fragment instance, unlike the
      // RequestBodyProviders object that all frames activities share.
      fragment.stickerRequestBody = StickersRequestBodyProviders()
      fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectFrameFilterFragment(fragment: FrameFilterFragment) {
      // A new FiltersRequestBodyProvider is created for each fragment instance.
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
      // This dialog's field is named firebase, and it receives the same shared analytics service
      // as the fragments.
      dialog.firebase = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectProFragment(fragment: ProFragment) {
      fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectFeatureScreenFragment(fragment: FeatureScreenFragment) {
      // Only the FeatureRequestBodyProvider object is assigned; this fragment receives no analytics
      // service.
      fragment.requestBodyProvider = FeatureRequestBodyProvider
    }

    override fun injectFeatureFrameSelectionFragment(fragment: FeatureFrameSelectionFragment) {
      fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }

    override fun injectSavedCategoriesFragment(fragment: SavedCategoriesFragment) {
      fragment.firebaseAnalytics = singletonCImpl.firebaseAnalyticsServiceProvider.get()
    }
  }

  /**
   * Both savedStateHandle() and viewModelLifecycle() must be called before build(); if either is
   * missing, build() throws IllegalStateException.
   */
  class ViewModelCBuilder(
    val singletonCImpl: SingletonCImpl,
    val activityRetainedCImpl: ActivityRetainedCImpl) :
      ViewModelComponentBuilder {
    var savedStateHandle: SavedStateHandle? = null

    var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelCBuilder {
      this.savedStateHandle = Preconditions.checkNotNull(handle)
      return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelCBuilder {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle)
      return this
    }

    override fun build(): ViewModelComponent {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle::class.java)
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle::class.java)
      return ViewModelCImpl(singletonCImpl, activityRetainedCImpl)
    }
  }

  /**
   * Creates view models on demand. Its SwitchingProviders are not wrapped in DoubleCheck, so every
   * get() returns a new view model, while most of the repositories they receive are singletons.
   */
  class ViewModelCImpl(
    val singletonCImpl: SingletonCImpl,
    activityRetainedCImpl: ActivityRetainedCImpl) :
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

    init {
      // Ids 0 to 9 must match the cases in SwitchingProvider.get below. The map and the key set
      // list the same ten classes in this same order.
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
         * Maps each view model's class name to its provider, and the strings must equal those in
         * ActivityCImpl.getViewModelKeys. MapBuilder is sized for exactly the ten entries it
         * receives.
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
     * Builds a new view model on each get(), and an unknown id throws AssertionError. Most cases
     * pull a cached repository from the singleton; ids 2, 3 and 8 instead wrap the shared
     * RetrofitInterface in a new repository for each view model.
     */
    class SwitchingProvider<T : Any>(
      val singletonCImpl: SingletonCImpl,
      val viewModelCImpl: ViewModelCImpl,
      val id: Int) : Provider<T> {
      override fun get(): T {
        when (id) {
          0 -> { // com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel
            // Resolves the Application from the module's context. CrossPromoViewModel takes it
            // along with the cached cross-promo repository.
            val application = Contexts.getApplication(singletonCImpl.applicationContextModule.applicationContext)
            Preconditions.checkNotNullFromProvides(application)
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
}

/** The module's context, as Dagger's generated factory hands it out. */
private val ApplicationContextModule.applicationContext: Context
  get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)
