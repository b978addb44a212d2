/*
 * Calls the frames and stickers Retrofit callbacks directly with built responses and checks the
 * request state and the repository data they write. The Retrofit client is there to build Call
 * objects for the callbacks; no call is executed here.
 */
package com.elrodex.photo.frame.pic.editor.repository

import androidx.lifecycle.MutableLiveData
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerResponseItem
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoryCallbackTest {
    private val api = Retrofit.Builder().baseUrl("http://localhost/")
        .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitInterface::class.java)
    /**
     * Frame header body for the "single" kind, used only to build the frames call.
     */
    private val body = RequestBodyProviders.getFrameHeaderBody("single")

    /**
     * Frames differ only in id and title, so list equality below tells which response was kept.
     */
    private fun frame(id: Int) = FramesResponseItem("", "", "", "", id, emptyList(), "", "", "", "", "", "", "t$id")

    @Test
    fun framesCallbackKeepsTheFirstNonEmptyList() {
        val repo = FramesRepository(api)
        val states = MutableLiveData<RequestStates>()
        val callback = AllFramesDataCallback(states, repo)
        val call = api.getFrameData(body)

        callback.onResponse(call, Response.success(listOf(frame(1))))
        // A second success with a different list leaves the first list in place while the state
        // stays SUCCESS.
        callback.onResponse(call, Response.success(listOf(frame(2))))
        assertEquals(RequestStates.SUCCESS, states.value)
        assertEquals(listOf(frame(1)), repo.framesData.value)

        // An HTTP error or a network error marks FAILED and leaves the data alone.
        states.value = RequestStates.LOADING
        // A 500 still arrives in onResponse, not onFailure; the callback marks FAILED from the
        // response itself.
        callback.onResponse(call, Response.error(500, "".toResponseBody("text/plain".toMediaType())))
        assertEquals(RequestStates.FAILED, states.value)
        states.value = RequestStates.LOADING
        callback.onFailure(call, IOException("offline"))
        assertEquals(RequestStates.FAILED, states.value)
        assertEquals(listOf(frame(1)), repo.framesData.value)
    }

    @Test
    fun stickersCallbackFillsDataOrFails() {
        val repo = StickersRepository(api)
        val states = MutableLiveData<RequestStates>()
        val callback = AllStickersDataCallback(states, repo)
        val call = api.getAllStickerData(MultipartBody.Builder().addFormDataPart("option", "sticker").build())

        // A failure before any data sets FAILED and leaves the stickers data null.
        callback.onFailure(call, IOException("offline"))
        assertEquals(RequestStates.FAILED, states.value)
        assertNull(repo.stickersData.value)

        val item = StickerResponseItem("", "", "", "", 3, emptyList(), "", "", "", "", "", "", "Emoji")
        // A success fills the stickers data with the list and sets SUCCESS.
        callback.onResponse(call, Response.success(listOf(item)))
        assertEquals(RequestStates.SUCCESS, states.value)
        assertEquals(listOf(item), repo.stickersData.value)
    }
}
