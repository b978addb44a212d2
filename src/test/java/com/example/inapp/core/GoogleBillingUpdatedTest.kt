package com.example.inapp.core

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.example.inapp.helpers.Constants
import kotlinx.coroutines.runBlocking
import com.elrodex.photo.frame.pic.editor.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleBillingUpdatedTest {
    @Before
    fun setUp() = TestApp.dropEarlierAppsObservers()

    @After
    fun tearDown() {
        BillingClient.testPurchases = emptyMap()
        Constants.isProVersion.value = false // a later app start would take it up as a purchase
    }

    @Test
    fun theStoreLeavesTheAppUnpaidAndNothingCanBeBought() {
        Constants.isProVersion.value = false
        val billing = GoogleBillingUpdated(ApplicationProvider.getApplicationContext())
        runBlocking {
            billing.fetchPurchasedProducts()
            billing.fetchPurchasedProductsInApp()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(true, Constants.isProVersion.value)
        assertTrue(Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.isEmpty())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        billing.lifeTimePurchase(activity, Constants.SKU_LIST[0])
        assertEquals("SKU not valid", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aReportedInAppPurchaseIsAcknowledgedAndMakesTheAppPro() {
        val purchase = Purchase("{}", Constants.SKU_LIST_IN_APP, 0L, Purchase.PurchaseState.PURCHASED, false, "token-1")
        BillingClient.testPurchases = mapOf(BillingClient.ProductType.INAPP to listOf(purchase))
        // It connects in the background, emptying the purchase caches, and reports what the store holds.
        GoogleBillingUpdated(ApplicationProvider.getApplicationContext())
        TestApp.settleUntil(60000) {
            Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.contains(purchase) && Constants.isProVersion.value == true
        }
        // The acknowledgement posts the flag again just before it lists the purchase: let that post
        // arrive, since one left pending when the test's looper is reset holds back every later post.
        TestApp.settle(100)
        assertEquals(true, Constants.isProVersion.value)
        assertTrue(Constants.IN_APP_PURCHASED_PRODUCT_DETAILS.contains(purchase))
    }
}
