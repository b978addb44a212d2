/*
 * Fetches the server sticker list with an asynchronous Retrofit call and publishes the outcome on
 * two LiveData holders: the caller's request state and this repository's stickersData.
 * callAllStickersData hands an AllStickersDataCallback both the caller's state holder and the
 * repository itself, so the callback writes the list straight back here. On Android, Retrofit runs
 * these callbacks on the main thread, which is why they can set value directly.
 */
package com.elrodex.photo.frame.pic.editor.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerResponseItem
import java.io.IOException
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StickersRepository(
    val retrofitInterface: RetrofitInterface
) {
    /** Stickers from the server; offlineStickersCollection holds the bundled ones. */
    val stickersData = MutableLiveData<List<StickerResponseItem>?>()
    val offlineStickersCollection = MutableLiveData<List<StickerResponseItem>?>()

    /**
     * Returns at once. The outcome arrives later through the callback, and nothing here sets a
     * loading state first.
     */
    fun callAllStickersData(body: MultipartBody, requestStates: MutableLiveData<RequestStates>) {
        retrofitInterface.getAllStickerData(body).enqueue(AllStickersDataCallback(requestStates, this))
    }
}

class AllStickersDataCallback(
    val requestStates: MutableLiveData<RequestStates>,
    val repository: StickersRepository
) : Callback<List<StickerResponseItem>> {

    /**
     * Only an IOException sets FAILED. Other throwables are only logged.
     */
    override fun onFailure(call: Call<List<StickerResponseItem>>, t: Throwable) {
        try {
            if (t is IOException) {
                requestStates.value = RequestStates.FAILED
            }
            // When message is null, toString() logs the text "null" rather than throwing.
            Log.e("Error", t.message.toString())
        } catch (_: Exception) {
        }
    }

    override fun onResponse(call: Call<List<StickerResponseItem>>, response: Response<List<StickerResponseItem>>) {
        // A non-2xx reply sets FAILED and leaves stickersData with its earlier list. A successful
        // reply with no body publishes null.
        if (response.isSuccessful) {
            requestStates.value = RequestStates.SUCCESS
            repository.stickersData.value = response.body()
        } else {
            requestStates.value = RequestStates.FAILED
        }
    }
}
