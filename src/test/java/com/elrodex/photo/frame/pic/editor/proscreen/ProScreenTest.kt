/*
 * Drives the pro screen and the pro-gated paths through the running app. Each test launches to the
 * main screen, feeds the stub billing client product details or purchases, makes the app's billing
 * reconnect, and follows the resulting flags into the UI. setUp clears the session unlocks and the
 * rewarded marker and grants image reading. tearDown resets the billing stubs and the static pro
 * flags, because statics outlive a test in this JVM. The frame helper returns the activity it
 * opened, so a test can tap again in the same screen.
 */
package com.elrodex.photo.frame.pic.editor.proscreen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.example.inapp.helpers.Constants
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.helper.AdmobApplicationClass
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The pro screen, the purchase path and the gates that read the pro state, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class ProScreenTest {
    /**
     * A getter, so each test reads the application of its own Robolectric run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<ApplicationClass>()
    private val rewardedFrameId = 1102 // "Love 2", the "Rewarded" frame of the first Solo category (server data)

    @Before
    fun setUp() {
        TestApp.setUp()
        // Unlocked frames live in a static list, so a frame unlocked by one test would otherwise
        // skip the lock in the next.
        Constant.unlockedSingleFrames.clear()
        ApplicationClass.isFromRewarded = ""
        // Granted up front, so the picker launches checked below are not held back by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        // Puts the billing stubs and static flags back to the unpaid state before the activities
        // close.
        BillingClient.testPurchases = emptyMap()
        BillingClient.testProductDetails = emptyList()
        Constants.isProVersion.value = false
        InAppDataStore.IS_PRO_VERSION_PURCHASED = false
        InAppDataStore.IS_IN_APP_ASSETS_PURCHASED = false
        InAppDataStore.IS_REMOVE_ADS_PURCHASED = false
        AdmobApplicationClass.isProVersion = false
        TestApp.tearDown()
    }

    private fun mainScreen(): MainActivity {
        // launch returns the launcher activity; next waits for the app to start MainActivity and
        // returns that.
        TestApp.launch()
        return TestApp.next() as MainActivity
    }

    /** The app's own billing connects again and reports what the store holds. */
    private fun billingReconnects() {
        // Connecting again makes the app query the stubbed store, so stubs set after launch take
        // effect.
        app.billing.startConnection()
        TestApp.settle(2000)
    }

    /** Opens Solo frames (as Home's "see all" does) and taps the "Rewarded" frame of the first category. */
    private fun tapRewardedSoloFrame(
        frames: Activity = Robolectric.buildActivity(SoloFramesActivity::class.java).setup().get()
    ): Activity {
        // Gives the frame categories time to load from the content server before the grid is read.
        TestApp.settle(3000)
        val grid = frames.findViewById<ViewPager2>(R.id.s_categories_item_v_pager)!!
            .findViewById<RecyclerView>(R.id.s_categories_itemRv)!!
        // Position 1 is the Rewarded frame of the first category in the server data.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestApp.settle(500)
        return frames
    }

    /**
     * Each call takes one started intent off Robolectric's queue; null when nothing was started
     * since the previous take.
     */
    private fun startedPicker() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun unpaidTheProScreenShowsThePriceAndBuyingLeavesTheAppUnpaid() {
        // Product details for the first in-app SKU, so the pro screen has a price to show.
        BillingClient.testProductDetails = listOf(ProductDetails(Constants.SKU_LIST_IN_APP[0], "Pro", "inapp", "",
            ProductDetails.OneTimePurchaseOfferDetails("$4.99", 4_990_000, "USD"), null))
        val main = mainScreen()
        billingReconnects()
        // Drawer row 2, "Pro version": the overlay.
        main.findViewById<RecyclerView>(R.id.navigation_rv)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Gives the overlay fragment time to attach and bind its slides and prices.
        TestApp.settle(2000)
        val container = main.findViewById<View>(R.id.container_pro_screen)!!
        val pro = (main.supportFragmentManager.findFragmentById(R.id.container_pro_screen) as ProFragment).requireView()
        assertTrue(container.isVisible)
        val slides = (pro.findViewById<ViewPager2>(R.id.view_pager)!!.adapter as SliderAdapter).mDataList!!
        assertTrue(slides[0].cover.endsWith("slide_pro_1.png"))
        // The original price shows amount and currency with no space between them, while the
        // raised price below has one.
        assertEquals("4.99USD", pro.findViewById<TextView>(R.id.original_price_tv)!!.text.toString())
        assertEquals("5.99 USD", pro.findViewById<TextView>(R.id.percent20_up_price_tv)!!.text.toString())

        // The stub billing cannot launch a purchase flow, so the app shows its failure toast and
        // neither pro flag turns on.
        pro.findViewById<View>(R.id.purchase_container)!!.performClick()
        TestApp.settle(1000)
        assertEquals("Billing Launch Failed", ShadowToast.getTextOfLatestToast())
        assertFalse(InAppDataStore.IS_PRO_VERSION_PURCHASED || AdmobApplicationClass.isProVersion)

        pro.findViewById<View>(R.id.privacy_policy)!!.performClick()
        pro.findViewById<View>(R.id.term_of_use)!!.performClick()
        // Each link starts a browsing intent; comparing as a set ignores which one was started
        // first.
        assertEquals(setOf("privacy-policy.html", "terms-of-service.html"),
            List(2) { shadowOf(app).nextStartedActivity.data!!.lastPathSegment }.toSet())

        pro.findViewById<View>(R.id.close_btn)!!.performClick()
        TestApp.settle(500)
        // Closing both hides the container and removes the fragment from the manager.
        assertFalse(container.isVisible)
        assertNull(main.supportFragmentManager.findFragmentById(R.id.container_pro_screen))
    }

    @Test
    fun aPurchaseReportedByBillingReachesTheMainScreenTheFrameListsAndTheEditors() {
        val main = mainScreen()
        // The cross-promo block shows while unpaid, so its hiding below shows that the main screen
        // refreshed.
        assertTrue(main.findViewById<View>(R.id.ly_cross_promo)!!.isVisible)
        // One purchased purchase covering the whole in-app SKU list, so both the pro and the
        // assets flags should turn on.
        BillingClient.testPurchases = mapOf(BillingClient.ProductType.INAPP to
            listOf(Purchase("{}", Constants.SKU_LIST_IN_APP, 0L, Purchase.PurchaseState.PURCHASED, false, "token-1")))
        billingReconnects()
        // The flags come back from the app's data store, after billing work on background threads.
        TestApp.settleUntil(60000) { InAppDataStore.IS_PRO_VERSION_PURCHASED }
        assertTrue(InAppDataStore.IS_PRO_VERSION_PURCHASED && InAppDataStore.IS_IN_APP_ASSETS_PURCHASED)
        assertTrue(AdmobApplicationClass.isProVersion)
        assertFalse(main.findViewById<View>(R.id.ly_cross_promo)!!.isVisible) // the main screen refreshed

        tapRewardedSoloFrame()
        assertEquals(MatisseActivity::class.java.name, startedPicker()) // no lock, no unlock dialog

        // A Rewarded Solo frame with server image URLs, handed straight to the editor instead of
        // going through the frame list.
        val frame = Item(11, null, "SOLO", null, TestApp.server.baseUrl() + "images/single_11_2.png", null,
            rewardedFrameId, "1", TestApp.server.baseUrl() + "images/mask_single_1.png", null, null, null, null,
            1, "portrait", "online", null, "Rewarded", "Love 2", "1", 0, "frames")
        val editor = Robolectric.buildActivity(SoloEditorActivity::class.java, Intent(app, SoloEditorActivity::class.java)
            .putExtra("frame_data", frame).putExtra("userImgUri", TestApp.server.baseUrl() + "images/single_11_1_c.png"))
            .setup().get()
        TestApp.settle(1000)
        // In the paid state the watermark is expected to be hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.ly_watermark_solo)!!.visibility)
    }

    @Test
    fun watchingTheRewardedAdUnlocksTheFrameAndOpensThePicker() {
        mainScreen()
        val frames = tapRewardedSoloFrame()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the pre-rewarded dialog, not the picker
        // Nothing is started while the dialog counts down.
        assertNull(startedPicker())

        TestApp.settle(12000) // its 5 s countdown, then up to 5 s waiting for the rewarded ad (no fill)
        assertEquals(MatisseActivity::class.java.name, startedPicker())
        // The rewarded path stores the frame in the session's unlocked list, which the next tap
        // reads.
        assertNotNull(Constant.unlockedSingleFrames.find { it.id == rewardedFrameId })

        tapRewardedSoloFrame(frames) // the unlocked frame now goes straight to the picker
        assertEquals(MatisseActivity::class.java.name, startedPicker())
    }
}
