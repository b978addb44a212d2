package com.elrodex.photo.frame.pic.editor

import com.example.analytics.FirebaseAnalyticsService
import com.example.inapp.core.GoogleBillingUpdated
import com.example.inapp.repo.datastore.BillingDataStore
import com.example.mobileads.crosspromo.api.CrossPromoCallRepo
import com.example.mobileads.crosspromo.api.retrofit.CrossPromoService
import com.example.mobileads.crosspromo.api.retrofit.MultiPartRequestBody
import com.example.mobileads.crosspromo.di.`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addInterceptor$1`
import com.example.mobileads.crosspromo.di.`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addInterceptor$2`
import com.example.mobileads.crosspromo.di.`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addNetworkInterceptor$1`
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.dinjection.ApplicationModule
import com.elrodex.photo.frame.pic.editor.dinjection.`ApplicationModule$getRetroInstance$$inlined$_addInterceptor$1`
import com.elrodex.photo.frame.pic.editor.repository.DualFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.FramesRepository
import com.elrodex.photo.frame.pic.editor.repository.MultiplexFramesRepository
import com.elrodex.photo.frame.pic.editor.repository.PipFramesRepository
import com.elrodex.photo.frame.pic.editor.savedwork.repo.SavedWorkRepository
import com.elrodex.photo.frame.pic.editor.utils.AppObserver

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions

import java.io.File
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.internal.Util

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Root component. Every provider field is wrapped in DoubleCheck, so each binding is built at most
 * once and then shared by all child components.
 */
class `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`(
  val applicationContextModule: ApplicationContextModule,
  val applicationModule: ApplicationModule) : ApplicationClass_HiltComponents.SingletonC() {
  val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl` =
      this

  val billingDataStoreProvider: Provider<BillingDataStore>

  val firebaseAnalyticsServiceProvider: Provider<FirebaseAnalyticsService>

  val provideFirebaseServiceProvider: Provider<FirebaseAnalytics>

  val crossPromoCallRepoProvider: Provider<CrossPromoCallRepo>

  val multiPartRequestBodyProvider: Provider<MultiPartRequestBody>

  val provideCrossPromoApiInterfaceProvider: Provider<CrossPromoService>

  val getCrossPromoRetrofitProvider: Provider<Retrofit>

  val getCrossPromoOkHttpClientProvider: Provider<OkHttpClient>

  val getRetrofitInstanceProvider: Provider<RetrofitInterface>

  val getRetroInstanceProvider: Provider<Retrofit>

  val dualFramesRepositoryProvider: Provider<DualFramesRepository>

  val framesRepositoryProvider: Provider<FramesRepository>

  val multiplexFramesRepositoryProvider: Provider<MultiplexFramesRepository>

  val pipFramesRepositoryProvider: Provider<PipFramesRepository>

  val savedWorkRepositoryProvider: Provider<SavedWorkRepository>

  /**
   * Each id passed here must match a branch in SwitchingProvider.get(). Providers read their
   * siblings only inside get(), so assignment order only requires every field to be set before the
   * first get(). For example, id 1 reads provideFirebaseServiceProvider lazily even though that
   * field is assigned just before it.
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
   * Fills the application's billing, data store and observer fields.
   */
  override fun injectApplicationClass(applicationClass: ApplicationClass) {
    injectApplicationClass2(applicationClass)
  }

  override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

  override
      fun retainedComponentBuilder(): `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCBuilder` = `DaggerApplicationClass_HiltComponents_SingletonC$ActivityRetainedCBuilder`(singletonCImpl)

  private
      /**
       * checkNotNullFromProvides throws on a null context before any field is assigned.
       * GoogleBillingUpdated and AppObserver are new objects. billingDataStore is the shared id 0
       * singleton, the same instance every other consumer gets.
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
   * Builds the binding selected by id; an unknown id throws AssertionError. No caching happens
   * here; it comes from the DoubleCheck wrappers set up in init.
   */
  class SwitchingProvider<T : Any>(
    val singletonCImpl: `DaggerApplicationClass_HiltComponents_SingletonC$SingletonCImpl`,
    val id: Int) : Provider<T> {
    override fun get(): T {
      when (id) {
        0 -> { // com.example.inapp.repo.datastore.BillingDataStore
          val applicationContext = singletonCImpl.applicationContextModule.applicationContext
          Preconditions.checkNotNullFromProvides(applicationContext)
          return BillingDataStore(applicationContext) as T
        }
        2 -> { // com.google.firebase.analytics.FirebaseAnalytics
          val applicationContext = singletonCImpl.applicationContextModule.applicationContext
          Preconditions.checkNotNullFromProvides(applicationContext)
          return FirebaseAnalytics.getInstance(applicationContext) as T
        }
        // Wraps the single FirebaseAnalytics instance from id 2.
        1 -> // com.example.analytics.FirebaseAnalyticsService
        return FirebaseAnalyticsService(singletonCImpl.provideFirebaseServiceProvider.get()) as T
        3 -> // com.example.mobileads.crosspromo.api.CrossPromoCallRepo
        return CrossPromoCallRepo(singletonCImpl.provideCrossPromoApiInterfaceProvider.get(),
            singletonCImpl.multiPartRequestBodyProvider.get()) as T
        // The cross-promo API is created from the id 5 Retrofit, separate from the app API built
        // by ids 9 and 10.
        4 -> // com.example.mobileads.crosspromo.api.retrofit.CrossPromoService
        return singletonCImpl.getCrossPromoRetrofitProvider.get().create(CrossPromoService::class.java)
            as T
        // Uses the cross-promo OkHttpClient from id 6, with its cache and interceptors. Response
        // bodies are parsed by a Gson converter.
        5 -> { // retrofit2.Retrofit
          val client = singletonCImpl.getCrossPromoOkHttpClientProvider.get()
          val builder = Retrofit.Builder()
          builder.baseUrl("https://api.crosspromo.example/api/")
          builder.client(client)
          builder.addConverterFactory(GsonConverterFactory.create(Gson()))
          return builder.build() as T
        }
        6 -> { // okhttp3.OkHttpClient
          val applicationContext = singletonCImpl.applicationContextModule.applicationContext
          Preconditions.checkNotNullFromProvides(applicationContext)
          // The cache lives under the app cache directory, capped at 52428800 bytes (50 × 1024 ×
          // 1024 = 50 MiB). Android may clear cacheDir when storage runs low.
          val cache = Cache(File(applicationContext.cacheDir, "ads_module_cache"), 52428800L)
          val builder = OkHttpClient.Builder()
          // Application interceptors run in the order added and sit before the cache.
          builder.addInterceptor(`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addInterceptor$1`())
          builder.addInterceptor(`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addInterceptor$2`(applicationContext))
          val unit = TimeUnit.SECONDS
          builder.connectTimeout = Util.checkDuration(unit)
          builder.readTimeout = Util.checkDuration(unit)
          builder.writeTimeout = Util.checkDuration(unit)
          builder.cache(cache)
          // Network interceptors run after the cache. They see only requests that reach the
          // network, never responses served from cache.
          builder.addNetworkInterceptor(`CrossPromoModule$getCrossPromoOkHttpClient$$inlined$_addNetworkInterceptor$1`())
          return builder.build() as T
        }
        7 -> // com.example.mobileads.crosspromo.api.retrofit.MultiPartRequestBody
        return MultiPartRequestBody() as T
        // The frame repositories (ids 8, 11, 12 and 13) all share the single RetrofitInterface
        // from id 9.
        8 -> // com.elrodex.photo.frame.pic.editor.repository.DualFramesRepository
        return DualFramesRepository(singletonCImpl.getRetrofitInstanceProvider.get()) as T
        9 -> // com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
        return singletonCImpl.getRetroInstanceProvider.get().create(RetrofitInterface::class.java)
            as T
        // Builds its own OkHttpClient with one interceptor and no cache. It shares no cache with
        // the cross-promo client of id 6.
        10 -> { // retrofit2.Retrofit
          val clientBuilder = OkHttpClient.Builder()
          clientBuilder.addInterceptor(`ApplicationModule$getRetroInstance$$inlined$_addInterceptor$1`())
          val client = clientBuilder.build()
          val builder = Retrofit.Builder()
          builder.baseUrl("https://api.photoframes.example/")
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
        // SavedWorkRepository takes no dependencies.
        14 -> // com.elrodex.photo.frame.pic.editor.savedwork.repo.SavedWorkRepository
        return SavedWorkRepository() as T
        else -> throw AssertionError(id)
      }
    }
  }
}
