/*
 * Checks that FramesViewModel serves offline frames from the asset bundled with the app, with no
 * server needed. The repository's Retrofit client points at a port where nothing listens, so the
 * only request sent at startup fails. The test then asks the view model for offline frames and
 * checks both where the data comes from and what it holds.
 */
package com.elrodex.photo.frame.pic.editor.viewmodels

import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.api.RetrofitInterface
import com.elrodex.photo.frame.pic.editor.repository.FramesRepository
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FramesViewModelTest {
    @Test
    fun offlineFramesComeFromTheBundledAsset() {
        // Nothing listens on this port: the pro-slider request the view model sends in init fails.
        val api = Retrofit.Builder().baseUrl("http://localhost:1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(RetrofitInterface::class.java)
        val repository = FramesRepository(api)
        val viewModel = FramesViewModel(repository)

        val data = viewModel.getOfflineFrames(ApplicationProvider.getApplicationContext())

        // The view model returns the repository's own LiveData object, not a new one.
        assertSame(repository.offlineFramesCollection, data)
        // The value is read with no settling, so it is set by the time `getOfflineFrames` returns.
        val categories = data.value!!.frame_categories
        assertTrue(categories.isNotEmpty())
        // Every category must have a title and at least one item.
        assertTrue(categories.all { it.title.isNotEmpty() && it.items.isNotEmpty() })
    }
}
