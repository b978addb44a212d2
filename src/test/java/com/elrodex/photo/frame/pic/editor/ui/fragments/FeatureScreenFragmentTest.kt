/*
 * Checks the featured tab inside a real MainActivity: the server's category listing, and what a
 * tap on a frame of its first page leads to. `start` builds the activity, runs the clock and finds
 * the fragment. Each test then taps through `tapFrame` and reads the screens `main` asked for from
 * its Robolectric shadow, where every `next…` call removes the intent it returns. The media
 * permission is granted or denied on the application shadow before the tap, because that choice
 * decides whether the picker, the unlock dialog or the permission request comes first.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The featured tab: the server's listing, a frame tap through permission, lock and picker. */
@RunWith(RobolectricTestRunner::class)
class FeatureScreenFragmentTest {
    /**
     * Built fresh for each test in `start`.
     */
    private lateinit var main: MainActivity
    private lateinit var feature: FeatureScreenFragment

    @Before
    fun start() {
        // Runs before the activity is built, so the activity starts against the test app's setup.
        TestApp.setUp()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // `setup()` drives the activity through create, start and resume, so its fragments are
        // attached before the clock runs.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs 1500 ms of clock time so that work posted during startup has happened before the
        // tests read the views.
        TestApp.settle(1500)
        // The featured fragment is found by the tag "1"; if that tag is missing or holds another
        // fragment, the cast fails and every test fails in setup.
        feature = main.supportFragmentManager.findFragmentByTag("1") as FeatureScreenFragment
    }

    /**
     * Must be called before `tapFrame`; with the permission already held, a free frame goes
     * straight to the picker.
     */
    private fun grant() = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

    /** Taps frame [pos] of the first category's grid (Trending: Solo free, Dual rewarded, ...). */
    private fun tapFrame(pos: Int) {
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the page for item 0, so this is
        // the first category's page; `requireView` throws if that page has no view yet.
        val page = feature.childFragmentManager.findFragmentByTag("f0")!!.requireView()
        // `findViewHolderForAdapterPosition` returns null for a row that is not laid out, so the
        // `!!` fails the test when the grid has not bound frame [pos].
        page.findViewById<RecyclerView>(R.id.categories_itemRv)!!
            .findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        // Lets the click's posted work run before the caller checks which screen was started.
        TestApp.settle(200)
    }

    @Test
    fun featuredListingShowsTheServersCategories() {
        val root = feature.requireView()
        val row = root.findViewById<RecyclerView>(R.id.categoriesRv)!!
        // Each adapter position must have a bound holder; a row that did not lay out every
        // category fails on the `!!`.
        val titles = (0 until row.adapter!!.itemCount).map {
            row.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.frame_category_tv)!!
        }
        assertEquals(listOf("Trending", "New"), titles.map { it.text.toString() })
        // A title taller than one text line shows that the strip was not squeezed to a height that
        // clips its rows.
        assertTrue(titles.all { it.height >= it.lineHeight }) // the strip fits its rows: titles show
        assertEquals(View.GONE, root.findViewById<View>(R.id.ly_loading)!!.visibility)
    }

    @Test
    fun pickedImageFromAFreeFrameOpensThePreEditScreen() {
        grant()
        tapFrame(0)
        // Removes the picker launch from the shadow's queue; the same intent is needed to answer
        // it.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, pick.intent.component!!.className)
        val image = Uri.parse("content://media/external/images/media/7")
        // Feeds the picker's answer back to `main` as an OK result carrying one image URI under
        // the key the picker uses for its selection.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("extra_result_selection", arrayListOf(image)))
        // Answering the picker is what makes `main` start the pre-edit screen, with the tapped
        // frame and the picked image as extras.
        val preEdit = shadowOf(main).nextStartedActivity
        assertEquals(SoloPreEditSaveActivity::class.java.name, preEdit.component!!.className)
        // The String-only `getSerializableExtra` is deprecated from API 33 on; the warning is
        // silenced rather than using the typed form.
        @Suppress("DEPRECATION")
        assertEquals(1101, (preEdit.getSerializableExtra("frame_data") as Item).id)
        assertEquals(image.toString(), preEdit.getStringExtra("userImgUri"))
    }

    @Test
    fun rewardedFrameShowsTheUnlockDialogBeforeThePicker() {
        grant()
        tapFrame(1)
        // Nothing started for result yet: the rewarded frame stops at the dialog instead of
        // opening the picker.
        assertNull(shadowOf(main).nextStartedActivityForResult)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(main.getString(R.string.unlock_string), dialog.findViewById<TextView>(R.id.title_tv)!!.text.toString())
        TestApp.settle(11000) // 5 s countdown, then the rewarded ad's wait; its no fill unlocks the frame
        assertFalse(dialog.isShowing)
        // The frame counts as unlocked once its id is in the shared `Constant.unlockedDualFrames`
        // list.
        assertTrue(Constant.unlockedDualFrames.any { it.id == 2102 })
        // After the unlock, the picker opens with no second tap.
        assertEquals(MatisseActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun deniedPermissionShowsTheExplanation() {
        // Denied on the application shadow, so the tap finds the permission missing.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tapFrame(0)
        // Robolectric records the permission request as an intent started for result; its request
        // code shows `main` asked with `PERMISSION_CODE`.
        assertEquals(main.PERMISSION_CODE, shadowOf(main).nextStartedActivityForResult.requestCode)
        // Robolectric does not answer permission requests by itself, so the test calls the
        // callback with a denial.
        main.onRequestPermissionsResult(1, arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
            intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Only the start of the message is checked.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("You have denied some Permissions"))
        // After a denial the picker is never started.
        assertNull(shadowOf(main).nextStartedActivityForResult)
    }
}
