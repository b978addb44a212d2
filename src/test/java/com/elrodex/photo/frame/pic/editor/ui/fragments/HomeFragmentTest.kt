/*
 * Checks the home tab inside MainActivity: the server's slides, the local category rows with their
 * "see all" link, and a dual frame that needs two picked images. `start` switches the bottom
 * navigation to item 1 and finds the fragment by tag. `opened()` removes and returns the next
 * started screen, so each check reads only what the last tap started. Picker answers go back to
 * `main` through its shadow. The cross-promo test swaps the global `Constant.crossPromo` and the
 * row adapter, and puts the global back in `finally`.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.FrameCategory
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.HomeAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.SliderImgVpAdapter
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoAds
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.crosspromo.helper.PanelConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.zhihu.matisse.ui.MatisseActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home tab: server slides, local categories and a local frame through the picker. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Built fresh for each test in `start`.
     */
    private lateinit var main: MainActivity
    private lateinit var home: HomeFragment

    @Before
    fun start() {
        TestApp.setUp()
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selects bottom navigation item 1, which puts the home tab in front; the fragment is then
        // looked up by tag "2".
        main._binding.mainActivity.bottomNav.onMenuItemClick(1)
        // Runs 1500 ms of clock time so that rows and slides filled after the tab switch are laid
        // out.
        TestApp.settle(1500)
        home = main.supportFragmentManager.findFragmentByTag("2") as HomeFragment
    }

    /**
     * Removes the next started intent from the shadow's queue and returns its class name, or null
     * when nothing was started.
     */
    private fun opened() = shadowOf(main).nextStartedActivity?.component?.className

    @Test
    fun slideTapOpensTheFramesScreenOfItsTitle() {
        val slider = home.requireView().findViewById<ViewPager2>(R.id.image_slider_vp)!!
        // The slide list as the adapter holds it; the test finds the "Pip" slide by title rather
        // than by a fixed position.
        val slides = (slider.adapter as SliderImgVpAdapter).sliderImgList
        val pip = slides.indexOfFirst { it?.title == "Pip" }
        // Jumps with no animation, so one short settle puts the page in place.
        slider.setCurrentItem(pip, false)
        TestApp.settle(100)
        (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pip)!!.itemView.performClick()
        assertEquals(PipFramesActivity::class.java.name, opened())
    }

    @Test
    fun localCategoriesSeeAllAndADualFrameNeedExactlyTwoImages() {
        // Granted before any tap, so a frame tap opens the picker instead of a permission request.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val rows = home.requireView().findViewById<RecyclerView>(R.id.frame_cat_rv)!!
        // Binds the holder of every row; the `!!` fails if a row is not laid out.
        val dual = (0 until rows.adapter!!.itemCount).map { rows.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.of_category_title)!!.text == "Dual Frames" }
        // "See all" on the dual row opens that type's frame list.
        dual.findViewById<TextView>(R.id.see_all_iv)!!.performClick()
        assertEquals(DualFramesActivity::class.java.name, opened())

        // Frame 0 of the dual row starts the picker, checked on the next line.
        dual.findViewById<RecyclerView>(R.id.offline_categories_rv)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MatisseActivity::class.java.name, opened())
        val images = arrayListOf(Uri.parse("content://media/external/images/media/1"), Uri.parse("content://media/external/images/media/2"))
        // Answers the latest picker launch with an OK result whose selection list holds [uris].
        fun pick(uris: ArrayList<Uri>) = shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent,
            Activity.RESULT_OK, Intent().putParcelableArrayListExtra("extra_result_selection", uris))
        // One image for a dual frame: the test expects a toast and no next screen.
        pick(arrayListOf(images[0]))
        assertEquals("kindly select 2 images", ShadowToast.getTextOfLatestToast())
        // The single image is refused: nothing was started after the picker.
        assertNull(opened())

        // A second tap is needed to open the picker again, since the first pick was refused.
        dual.findViewById<RecyclerView>(R.id.offline_categories_rv)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(MatisseActivity::class.java.name, opened())
        pick(images)
        val preEdit = shadowOf(main).nextStartedActivity
        assertEquals(DualPreEditSaveActivity::class.java.name, preEdit.component!!.className)
        // The two picked URIs arrive as "user_img1" and "user_img2", in the order they were
        // picked.
        assertEquals(images.map { it.toString() }, listOf(preEdit.getStringExtra("user_img1"), preEdit.getStringExtra("user_img2")))
    }

    @Test
    fun anAdRowShowsTheLandscapeFramesCrossPromo() {
        // Keeps the global promo list so the `finally` block can restore it for later tests.
        val given = Constant.crossPromo
        val app = CrossPromoItem("Collage Maker", "icon", "images/app_1.png", "https://play.google.com/store/apps/details?id=com.example.collage")
        // Exactly one promoted app, filed under the landscape frames-selection panel.
        Constant.crossPromo = arrayListOf(CrossPromo(PanelConstants.FRAMES_SELECTION_LANDSCAPE, CrossPromoAds(listOf(app))))
        try {
            val rows = home.requireView().findViewById<RecyclerView>(R.id.frame_cat_rv)!!
            // A new adapter with one category titled "Ad"; that title is what makes the row an ad
            // row.
            rows.adapter = HomeAdapter(main, arrayListOf(FrameCategory(title = "Ad")), home, main, home.firebaseAnalytics)
            TestApp.settle(100)
            val ad = rows.findViewHolderForAdapterPosition(0)!!.itemView
            // The row shows its ad container and holds exactly one view, the promo for that single
            // app.
            assertEquals(View.VISIBLE, ad.findViewById<View>(R.id.container_ad)!!.visibility)
            assertEquals(1, ad.findViewById<FrameLayout>(R.id.ad_container)!!.childCount)
        } finally {
            Constant.crossPromo = given
        }
    }
}
