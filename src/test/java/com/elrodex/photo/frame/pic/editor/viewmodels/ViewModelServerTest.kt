/*
 * Builds each view model from the app's generated Hilt graph and runs its fetch against the
 * content server. `fetchAll` starts every request the same way its screen does and checks that
 * each state starts at LOADING. The first test compares each result with the server's data file by
 * category titles and item ids; the second points the graph at a stopped server and expects FAILED
 * states and null results. The API base URL is a system property read when the graph builds
 * Retrofit, so the second test changes it only while the graph is built.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.DaggerApplicationClass_HiltComponents_SingletonC
import com.elrodex.photo.frame.pic.editor.DaggerApplicationClass_HiltComponents_SingletonC.ActivityRetainedCImpl
import com.elrodex.photo.frame.pic.editor.DaggerApplicationClass_HiltComponents_SingletonC.SingletonCImpl
import com.elrodex.photo.frame.pic.editor.DaggerApplicationClass_HiltComponents_SingletonC.ViewModelCImpl
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.repository.CallAllFiltersDataCallback
import com.elrodex.photo.frame.pic.editor.repository.FeatureRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders.getFrameHeaderBody
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.io.File
import okhttp3.MultipartBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ContentServer

/**
 * Each view model, built by the app's DI graph, fetches what its screen asks for; the
 * content server answers from its data folder, a stopped server ends the request FAILED.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelServerTest {
    /** One request: the data file it selects, its state holder (none for the pro slider) and its result. */
    private class Fetch(val data: String, val states: LiveData<RequestStates>?, val result: LiveData<*>)

    /** A fresh graph, as the app builds it, whose API base URL is read now. */
    private fun viewModels(): ViewModelCImpl {
        /**
         * Builds the generated singleton component directly, with the test's application context
         * as its context module.
         */
        val graph = DaggerApplicationClass_HiltComponents_SingletonC.builder()
            .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext()))
            .build() as SingletonCImpl
        /**
         * Forces Retrofit to be created now, so the base URL comes from the property as it stands
         * at this call and not when a view model first needs it.
         */
        graph.getRetrofitInstanceProvider.get()
        return ViewModelCImpl(graph, ActivityRetainedCImpl(graph))
    }

    /** The form StickersFragment (option=sticker) and FrameFilterFragment (no option) send. */
    private fun form(option: String?) = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        // Pairs each form field name with the value at the same place in the second list.
        listOf("trending", "common", "app", "index", "limit", "header", "body")
            .zip(listOf("1", "1", "17", "0", "100", "1", "1")).forEach { addFormDataPart(it.first, it.second) }
        // Only the sticker form carries "option"; the filter form leaves it out.
        option?.let { addFormDataPart("option", it) }
    }.build()

    /** Every view model's fetch, called as its screen calls it. */
    private fun fetchAll(vms: ViewModelCImpl): List<Fetch> {
        val frames = vms.framesViewModelProvider.get()
        val dual = vms.dualFramesViewModelProvider.get()
        val pip = vms.pipFramesViewModelProvider.get()
        val multiplex = vms.multiplexFramesViewModelProvider.get()
        val feature = vms.featureViewModelProvider.get()
        val stickers = vms.stickersViewModelProvider.get()
        val filters = vms.filtersViewModelProvider.get()
        // The home slides have no state holder on a view model, so this LiveData stands in as one
        // and starts at LOADING.
        val home = MutableLiveData(RequestStates.LOADING)
        frames.framesDataRepository.getSliderImages(home)
        // Set before the call, as the screen does, so the first check sees LOADING and the end
        // state shows that the request finished.
        stickers.requestStates.value = RequestStates.LOADING
        stickers.stickersRepository.callAllStickersData(form("sticker"), stickers.requestStates)
        filters.requestStates.value = RequestStates.LOADING
        // The filter request is enqueued with the repository's own callback, which sets the state
        // and the filter data.
        filters.filtersRepository.retrofitInterface.getAllFilterDataList(form(null))
            .enqueue(CallAllFiltersDataCallback(filters.requestStates, filters.filtersRepository))
        // `onEach` checks, just after every call is started, that each state is still LOADING; the
        // pro slider has no state and counts as LOADING.
        return listOf(
            Fetch("frames/single.json", frames.requestStates, frames.getAllFrames(getFrameHeaderBody("single"))),
            Fetch("frames/double.json", dual.requestStates, dual.getDualFrames(getFrameHeaderBody("double"))),
            Fetch("frames/pip.json", pip.requestStates, pip.getPipFrames(getFrameHeaderBody("pip"))),
            Fetch("frames/multiplex.json", multiplex.requestStates,
                multiplex.getMultiplexFrames(getFrameHeaderBody("multiplex"))),
            Fetch("listing/feature.json", feature.requestStates,
                feature.getFeatureData(FeatureRequestBodyProvider.getFeatureHeaderBody())),
            Fetch("stickers/sticker.json", stickers.requestStates, stickers.stickersRepository.stickersData),
            Fetch("effects.json", filters.requestStates, filters.filtersRepository.filtersData),
            Fetch("slides/home.json", home, frames.framesDataRepository.sliderImages),
            Fetch("slides/pro.json", null, frames.proScreenSlideImagesList),
        ).onEach { assertEquals(it.data, RequestStates.LOADING, it.states?.value ?: RequestStates.LOADING) }
    }

    /** Each category (or slide) as its title and its items' ids. */
    private fun summary(json: JsonElement): List<String> =
        (if (json is JsonObject) json["FILTER"] else json).asJsonArray.map { it.asJsonObject }
            .map { (it["title"] ?: it["list"]).asString + it["items"]?.asJsonArray?.map { i -> i.asJsonObject["id"].asInt } }

    @Test
    fun eachFetchGetsTheDataFolderItemsForItsRequest() {
        TestApp.setUp()
        val fetches = fetchAll(viewModels())
        // Waits until every fetch has a result; a fetch that never gets one keeps the wait going.
        TestApp.settleUntil { fetches.all { it.result.value != null } }
        // The data folder comes from a system property, with the stub folder as the default.
        val folder = System.getProperty("photoframes.server.data", "stubs/server/data")
        for (f in fetches) {
            val want = summary(JsonParser.parseString(File(folder, f.data).readText()))
            // At least two entries per file, so an equal summary means more than one entry came
            // back in the right order.
            assertTrue(f.data, want.size > 1)
            // The result is turned back into JSON so it can be summarised the same way as the data
            // file.
            assertEquals(f.data, want, summary(Gson().toJsonTree(f.result.value)))
            // A fetch with no state holder passes this check by default.
            assertEquals(f.data, RequestStates.SUCCESS, f.states?.value ?: RequestStates.SUCCESS)
        }
    }

    @Test
    fun aStoppedServerEndsEachFetchFailed() {
        TestApp.setUp()
        val key = "photoframes.api.base"
        // Keeps the running server's URL to restore after the graph is built.
        val running = System.getProperty(key)
        // Starts a server on any free port, takes its URL and stops it, leaving an address where
        // nothing answers.
        val stopped = ContentServer.start(0).let { val url = it.baseUrl(); it.stop(); url }
        System.setProperty(key, stopped)
        // The graph reads the stopped URL while it is built; the `finally` puts the running URL
        // back even if building fails.
        val vms = try { viewModels() } finally { System.setProperty(key, running) }
        val fetches = fetchAll(vms)
        // Waits until no state is LOADING; the pro slider has no state, so it takes no part in
        // this wait.
        TestApp.settleUntil { fetches.all { it.states?.value != RequestStates.LOADING } }
        for (f in fetches) {
            assertEquals(f.data, RequestStates.FAILED, f.states?.value ?: RequestStates.FAILED)
            // A failed fetch leaves its result unset.
            assertNull(f.data, f.result.value)
        }
    }
}
