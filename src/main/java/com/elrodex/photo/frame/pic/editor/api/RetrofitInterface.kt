/*
 * Declares the Retrofit endpoints that fetch remote content lists: slides, feature screens,
 * frames, stickers and effects. Each method returns an unexecuted Call, which the caller must
 * enqueue or execute. getSlidesImages sends a form-encoded name field, while the others post a
 * caller-built RequestBody. Paths are resolved against the Retrofit base URL, and only
 * getAllFilterDataList returns a single object rather than a list.
 */
package com.elrodex.photo.frame.pic.editor.api

import com.elrodex.photo.frame.pic.editor.models.FiltersResponseItem
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerResponseItem
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RetrofitInterface {

    @FormUrlEncoded
    @POST("api/getSlides")
    fun getSlidesImages(@Field("name") name: String): Call<List<SliderModelItem>>

    @POST("api/v2/getScreenListing")
    fun getFeatureData(@Body requestBody: RequestBody): Call<List<FeatureResponseItem>>

    @POST("api/v2/getFrames")
    fun getMultiplexFramesData(@Body requestBody: RequestBody): Call<List<FramesResponseItem>>

    @POST("api/getFrames")
    fun getFrameData(@Body requestBody: RequestBody): Call<List<FramesResponseItem>>

    @POST("api/getStickers")
    fun getAllStickerData(@Body requestBody: RequestBody): Call<List<StickerResponseItem>>

    @POST("api/getEffects")
    fun getAllFilterDataList(@Body requestBody: RequestBody): Call<FiltersResponseItem>


}
