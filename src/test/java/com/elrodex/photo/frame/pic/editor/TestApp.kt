package com.elrodex.photo.frame.pic.editor

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.models.Item
import com.example.inapp.helpers.Constants
import com.example.inapp.helpers.InAppDataStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import media.MediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import server.ContentServer
import java.io.File
import java.time.Duration

/**
 * Host setup shared by the tests and the start (StartApp): the content server, the network and the
 * media store, and a way to follow the app from one activity to the next.
 */
object TestApp {
    /** The content server, started once per sandbox; [setUp] points the app's base-URL properties at it. */
    val server: ContentServer by lazy { ContentServer.start(0) }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Call first in a test: server up, Wi-Fi (or no network), media store and library start-up
     * providers created. As on a
     * device, app windows count as visible (Lottie plays only then) and frames come at the display's
     * pace (advance them with [settle]), so endless view animations (the pro screen's shine) don't
     * keep the looper busy.
     */
    fun setUp(online: Boolean = true) {
        // Each Robolectric sandbox holds its own copy of this object and its server: point the app
        // at this one.
        System.setProperty("photoframes.api.base", server.baseUrl())
        System.setProperty("photoframes.crosspromo.base", server.baseUrl() + "api/")
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        ShadowChoreographer.setPaused(true)
        setOnline(online)
        dropEarlierAppsObservers()
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Android runs the manifest's start-up provider in each new process; here all tests share
        // one JVM, and AppInitializer's cache with it, so each test's app gets a fresh run.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * On a device each app start is a new process. Here the apps of earlier tests live on in this
     * JVM, still observing the static pro flags and writing them to their own stores, whose replies
     * race this test's. Only this app's own observer (added last, by ApplicationClass.onCreate) stays.
     */
    fun dropEarlierAppsObservers() {
        val own = if (ApplicationProvider.getApplicationContext<Application>() is ApplicationClass) 1 else 0
        val field = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        for ((data, keep) in listOf(Constants.isProVersion to own, InAppDataStore.isProVersionPurchases to 0)) {
            @Suppress("UNCHECKED_CAST")
            (field.get(data) as Iterable<Map.Entry<Observer<in Boolean>, *>>).map { it.key }.dropLast(keep)
                .forEach { data.removeObserver(it) }
        }
    }

    /** Gives the active network a Wi-Fi transport, or no transport at all when offline. */
    fun setOnline(online: Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Starts the app's launcher activity, as the home screen would, and returns it resumed. */
    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(intent)
    }

    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .also { started += it }.setup().get()

    /** Call last in a test: closes the activities [launch] and [next] started. */
    fun tearDown() {
        started.asReversed().forEach { it.close() }
        started.clear()
    }

    /** The first bundled frame for an editor kind (assets frames/local_frames.json). */
    fun bundledFrame(editor: String): Item {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val json = app.assets.open("frames/local_frames.json").reader().use { Gson().fromJson(it, JsonObject::class.java) }
        return json.getAsJsonArray("frame_categories").flatMap { it.asJsonObject.getAsJsonArray("items") }
            .map { Gson().fromJson(it, Item::class.java) }.first { it.editor == editor }
    }

    /** A picked photo: a small PNG file of one [color], as the picker hands it on. */
    fun photo(name: String, color: Int, width: Int = 60, height: Int = 80): Uri {
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, "$name.png")
        file.outputStream().use {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return Uri.fromFile(file)
    }

    /** Scrolls [list] to [position], taps that row and lets the app respond. */
    fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        settle(200)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle(1500)
    }

    /**
     * Runs the main looper for [ms] of clock time in 100 ms steps, pausing briefly so that server
     * replies and other background work can post their results.
     */
    fun settle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Runs the main looper as [settle] does until [done] holds, for at most [maxMs] of clock time,
     * and tells whether it holds.
     */
    fun settleUntil(maxMs: Long = 10000, done: () -> Boolean): Boolean {
        repeat((maxMs / 100).toInt()) { if (done()) return true; settle(100) }
        return done()
    }

    /**
     * Lets the app run until it starts one of its own activities (within [maxMs] of clock time),
     * then starts that one and returns it; null when it starts none. Intents for other apps (the
     * system's permission dialog) are passed over.
     */
    fun next(maxMs: Long = 15000): Activity? {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val app = shadowOf(context)
        for (step in 0..maxMs / 100) {
            while (true) {
                val intent = app.nextStartedActivity ?: break
                if (intent.component?.packageName == context.packageName) return start(intent)
            }
            if (step < maxMs / 100) settle(100)
        }
        return null
    }
}
