/*
 * Tests SaveShareActivity opened directly with image_path and, for the watermark case, second_path
 * plus editor extras. share() clicks a button and follows the ACTION_CHOOSER it starts down to the
 * inner ACTION_SEND, checking its type, store-link text and FileProvider URI, then reads the bytes
 * through the ContentResolver to prove which file was sent. Generated files go to the folders the
 * app saves in, so the provider must serve each of them. The tests cover the share buttons, the
 * watermark removal through the pro screen and rewarded ad, and the back and home buttons.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveShareActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Shadow of the application, used to read activities started from any screen.
     */
    private val app = shadowOf(context)
    /**
     * The same Pictures folder the pre-edit save writes to in MediaStore.
     */
    private val pictures = File(Environment.getExternalStorageDirectory(), "Pictures/Frames Pic Editor/PhotoFramePicEditor")

    @Before
    fun setUp() = TestApp.setUp()

    /** A small PNG at [dir]/[name]. */
    private fun png(dir: File, name: String) = File(dir, name).apply {
        // Creates missing folders, since most of the folders below do not exist in a new test
        // environment.
        parentFile!!.mkdirs()
        // An 8x8 blank bitmap is enough: share() compares raw bytes, so what the image shows does
        // not matter.
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The extras lambda runs against the intent before the activity is built and taken through
     * setup().
     */
    private fun open(extras: Intent.() -> Unit) = Robolectric.buildActivity(
        SaveShareActivity::class.java, Intent(context, SaveShareActivity::class.java).apply(extras)
    ).setup().get().also { TestApp.settle(600) } // past the buttons' double-tap guard

    private fun visibility(act: SaveShareActivity, id: Int) = act.findViewById<View>(id)!!.visibility

    /** Clicks [button]; checks the ACTION_SEND it fires carries [shared] through the FileProvider. */
    private fun share(act: SaveShareActivity, button: Int, shared: File): Intent {
        act.findViewById<View>(button)!!.performClick()
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The shared text is the store base URL from resources followed by the app's package name.
        assertEquals(act.getString(R.string.base_store_url) + context.packageName, send.getStringExtra(Intent.EXTRA_TEXT))
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream must come from the app's own FileProvider authority, not a raw file URI.
        assertEquals("${context.packageName}.provider", uri.authority)
        // Reading the URI back through the resolver must give exactly the bytes of the expected
        // file.
        assertArrayEquals(shared.readBytes(), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        return send
    }

    @Test
    fun eachShareButtonSendsTheFileFromEveryFolderTheAppSavesIn() {
        // The four save locations: the external Pictures folder, filesDir/save/pip, and the
        // app-private "saved" and "temp" directories from getDir.
        val folders = listOf(pictures, File(context.filesDir, "save/pip"), context.getDir("saved", 0), context.getDir("temp", 0))
        val targets = mapOf(R.id.img_share_whatsapp to "com.whatsapp", R.id.img_share_twitter to "com.twitter.android",
            R.id.img_share_mail to "com.google.android.gm", R.id.img_share_on_fb to "com.facebook.katana")
        // Each folder gets a fresh file and a fresh activity, and all four buttons must send it
        // with the send intent's package set to that button's target.
        for ((i, dir) in folders.withIndex()) {
            val saved = png(dir, "image_$i.png")
            val act = open { putExtra("image_path", saved.path) }
            for ((button, pkg) in targets) assertEquals(pkg, share(act, button, saved).`package`)
        }
        // share_more goes to the system chooser, here given a stand-in entry
        val chooser = ComponentName("android", "ChooserActivity")
        // Registers an activity with an ACTION_CHOOSER filter in the default category, so the
        // chooser started by share_more has an activity to resolve to.
        shadowOf(context.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(context.packageManager).addIntentFilterForActivity(chooser,
            IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val saved = png(pictures, "more.png")
        share(open { putExtra("image_path", saved.path) }, R.id.share_more_btn, saved)
    }

    @Test
    fun watermarkedPictureIsSharedMarkedUntilRemovedByProOrRewardedAd() {
        // The unmarked picture sits under filesDir, and the watermarked one is in the gallery
        // folder.
        val clean = png(File(context.filesDir, "save/multiplex"), "clean.png")
        val marked = png(pictures, "marked.png")
        // watermarkCheckMultiplex is shared across tests, so it is reset before the screen reads
        // it.
        MultiplexEditorActivity.watermarkCheckMultiplex = false
        val act = open {
            putExtra("image_path", clean.path); putExtra("second_path", marked.path); putExtra("from_editor", true)
            // from_editor true with which_editor multiplex and water_mark_check false makes the
            // screen treat the picture as still watermarked.
            putExtra("which_editor", "multiplex"); putExtra("water_mark_check", false)
        }
        assertEquals(View.VISIBLE, visibility(act, R.id.watermark_view_layout))
        // While the watermark is on, sharing sends second_path, the marked file.
        share(act, R.id.img_share_whatsapp, marked)
        val switch = act.findViewById<SwitchCompat>(R.id.remove_switch_btn)!!
        // The switch only hides and shows watermark_view; it does not change which file is shared.
        switch.isChecked = true
        assertEquals(View.GONE, visibility(act, R.id.watermark_view))
        switch.isChecked = false
        assertEquals(View.VISIBLE, visibility(act, R.id.watermark_view))

        act.findViewById<View>(R.id.watermark_view_layout)!!.performClick()
        // The go-pro button in the offer dialog opens the in-screen pro container.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lay_btn_go_pro)!!.performClick()
        assertEquals(View.VISIBLE, visibility(act, R.id.container_pro_screen))
        act.onBackPressed() // leaves the pro screen unpaid: the offer comes again; the ad runs out
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Gives the offer's countdown and the rewarded ad time to run through to the removal.
        TestApp.settle(12000)

        // The removal sets the shared Multiplex flag and hides the watermark offer.
        assertTrue(MultiplexEditorActivity.watermarkCheckMultiplex)
        assertEquals(View.GONE, visibility(act, R.id.watermark_view_layout))
        // Once the watermark is removed, sharing switches to image_path, the clean file.
        share(act, R.id.img_share_whatsapp, clean)
        val gallery = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
            MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", arrayOf("%multiplex_pick%"), null)!!
        // Exactly one gallery row names multiplex_pick, the clean picture saved when the watermark
        // was removed.
        assertEquals(1, gallery.use { it.count }) // the clean picture was saved to the gallery
    }

    @Test
    fun firstBackAsksForARatingAndHomeGoesToTheMainScreen() {
        val act = open { putExtra("image_path", png(pictures, "a.png").path) }
        // The first back does not close the screen; it shows the fragment tagged DiscardDialog
        // instead.
        act.onBackPressed()
        TestApp.settle(200)
        assertFalse(act.isFinishing)
        val rate = act.supportFragmentManager.findFragmentByTag("DiscardDialog")!!
        rate.requireView().findViewById<View>(R.id.btn_rate_us)!!.performClick()
        // Rate us opens the market details page for this package.
        assertEquals(Uri.parse("market://details?id=" + context.packageName), app.nextStartedActivity.data)
        // The second back closes the screen.
        act.onBackPressed()
        assertTrue(act.isFinishing)

        // A new activity, so the home check starts from a fresh screen.
        val again = open { putExtra("image_path", png(pictures, "b.png").path) }
        again.findViewById<View>(R.id.home_iv)!!.performClick()
        // Home starts MainActivity and finishes this screen.
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }
}
