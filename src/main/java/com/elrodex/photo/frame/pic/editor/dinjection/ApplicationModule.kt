package com.elrodex.photo.frame.pic.editor.dinjection

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Module of the app API. Its providers (getRetroInstance, getRetrofitInstance) stand inlined in
 * DaggerApplicationClass_HiltComponents_SingletonC, which takes an instance of it.
 */
@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule

/**
 * The interceptor getRetroInstance adds to the app API's client; it passes each request on.
 */
class ApiPassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
