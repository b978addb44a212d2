package com.example.mobileads.crosspromo.di

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/*
 * The interceptors the cross-promo OkHttpClient (getCrossPromoOkHttpClient, inlined in
 * DaggerApplicationClass_HiltComponents_SingletonC) adds. Each passes the request on unchanged.
 */

class CrossPromoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class CrossPromoContextInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class CrossPromoNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
