/*
 * Shows the upgrade screen that sells a lifetime in-app product, with an auto-advancing image
 * slider, a looping shine animation, price labels and links to legal pages. The hosting activity
 * must implement OnProScreenListener, and close and purchase outcomes are passed to it rather than
 * handled here. Slider images arrive through FramesViewModel LiveData and replace a one-item
 * placeholder list. Prices are read from product details held in Constants once proScreenReady is
 * set. Purchase success comes back later through InAppDataStore.isProVersionPurchases, which this
 * fragment consumes and then resets.
 */
package com.elrodex.photo.frame.pic.editor.proscreen.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProductDetails
import com.example.analytics.FirebaseAnalyticsService
import com.example.inapp.helpers.Constants
import com.example.inapp.helpers.InAppDataStore
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentProBinding
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import com.elrodex.photo.frame.pic.editor.proscreen.SliderAdapter
import com.elrodex.photo.frame.pic.editor.utils.SingleClickListener
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class ProFragment : Hilt_ProFragment() {

    /**
     * Inflated lazily on first access and kept for the fragment's lifetime, so onCreateView hands
     * back the same root each time it runs.
     */
    private val binding by lazy { FragmentProBinding.inflate(layoutInflater) }
    private val framesViewModel: FramesViewModel by viewModels()

    /**
     * Injected by Hilt and used only to push the close and purchase tap events.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    /**
     * Read from arguments in onCreate; the value "fromMain" hides the close button.
     */
    private var mNavigateFrom: String? = null
    private var proScreenListener: OnProScreenListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement OnProScreenListener; any other context makes this
        // cast throw ClassCastException.
        proScreenListener = context as OnProScreenListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, mNavigateFrom stays null and the close button remains visible.
        arguments?.let {
            mNavigateFrom = it.getString(NAVIGATE_TYPE_FROM)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }



    /**
     * Created in onViewCreated with a placeholder item; its list is later replaced by the view
     * model's images.
     */
    private var sliderAdapter: SliderAdapter? = null
    private val slideHandler = Handler(Looper.getMainLooper())
    /**
     * Assigned near the end of onViewCreated; until then the safe calls in onPause and onResume
     * skip it and nothing is posted.
     */
    private var slideRunnable: Runnable? = null
    private val continuePurchaseValue: String? = "pro_version"

    override fun onPause() {
        super.onPause()
        // Stops auto-advance while the screen is not in the foreground; onResume restarts it.
        slideRunnable?.let { slideHandler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the slide loop after 1.5 seconds, and onPageSelected keeps it going from there.
        // Prices are refreshed here too because product details may have loaded while the screen
        // was paused.
        slideRunnable?.let { slideHandler.postDelayed(it, 1500.toLong()) }
        updatePriceValue()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let { activity ->
            framesViewModel.getProScreenSliderImages()
            mNavigateFrom?.let {
                if (it == "fromMain") {
                    // INVISIBLE keeps the button's layout space, so the rest of the screen does
                    // not shift.
                    binding.closeBtn.visibility = View.INVISIBLE
                }
            }
            val animation =
                AnimationUtils.loadAnimation(activity, R.anim.left_right)
            binding.shine.startAnimation(animation)
            // Restarting the same animation when it ends makes the shine loop indefinitely.
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(endedAnimation: Animation?) {
                    binding.shine.startAnimation(
                        animation
                    )
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })

            // A single local placeholder slide, so the pager has content before the loaded list
            // arrives.
            val sliderItems: ArrayList<SliderModelItem> =
                arrayListOf(
                    SliderModelItem(
                        subCrItem = "",
                        index = 0,
                        credit_points = 0,
                        frames_count = 0,
                        subCrItemImg = "",
                        slider_image = R.drawable.slider_image_1
                    )
                )
            sliderAdapter = SliderAdapter(sliderItems, binding.viewPager)
            binding.apply {
                viewPager.adapter = sliderAdapter
                // With clipping off and three offscreen pages kept, neighbouring pages are drawn
                // inside the pager's padding and peek in at the sides.
                viewPager.clipToPadding = false
                viewPager.clipChildren = false
                viewPager.offscreenPageLimit = 3
                // Child 0 of a ViewPager2 is its internal RecyclerView; this removes the
                // over-scroll glow at the ends.
                viewPager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
                val compositePageTransformer = CompositePageTransformer()
                // The gap between pages is 10 dp converted to pixels with the system density, so a
                // density of 3.0 gives 30 px.
                compositePageTransformer.addTransformer(MarginPageTransformer((10 * Resources.getSystem().displayMetrics.density).toInt()))
                compositePageTransformer.addTransformer(object : ViewPager2.PageTransformer {
                    override fun transformPage(page: View, position: Float) {
                        // r is 1 for the centred page and falls toward 0 as the page moves a full
                        // width away. scaleY therefore runs from 1.0 down to 0.85; for example,
                        // position 0.5 gives 0.925.
                        val r = 1 - abs(position)
                        page.scaleY = 0.85f + r * 0.15f
                    }
                })
                viewPager.setPageTransformer(compositePageTransformer)
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Every page change, manual or automatic, cancels the pending advance and
                    // schedules a new one 1.5 seconds later. A swipe therefore resets the timer,
                    // and at most one advance is queued.
                    override fun onPageSelected(position: Int) {
                        slideRunnable?.let { slideHandler.removeCallbacks(it) }
                        slideRunnable?.let {
                            slideHandler.postDelayed(
                                it,
                                1500 // milliseconds
                            )
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }

            // Advancing currentItem fires onPageSelected, which posts this runnable again and so
            // forms the auto-slide loop.
            slideRunnable = Runnable { binding.viewPager.currentItem++ }
            binding.closeBtn.setOnClickListener {
                firebaseAnalytics.pushEvent("home_pro_scrn_cncl")
                Log.d("InApp","pushEvent Pro: home_pro_scrn_cncl")
                // If a purchase has already completed, closing reports a purchase instead of a
                // cancel, so the host can treat the user as upgraded.
                if (InAppDataStore.IS_PRO_VERSION_PURCHASED) {
                    proScreenListener?.onProScreenPurchase()
                } else {
                    proScreenListener?.onProScreenCancel()
                }
            }

            binding.purchaseContainer.setOnClickListener(
                SingleClickListener {
                    firebaseAnalytics.pushEvent("home_pro_scrn_shp")
                    Log.d("InApp","pushEvent Pro: home_pro_scrn_shp")
                    // Launches the billing flow for the first in-app SKU through the application's
                    // billing helper; the outcome arrives later through isProVersionPurchases, not
                    // here.
                    activity?.let {
                        continuePurchaseValue?.let { value ->
                            try {
                                (it.application as ApplicationClass).billing.lifeTimePurchase(
                                    it,
                                    Constants.SKU_LIST_IN_APP[0]
                                )
                            } catch (e: Exception) {
                                // A failure to start the flow is only printed, and the screen
                                // stays as it is.
                                e.printStackTrace()
                            }
                        } ?: Toast.makeText(
                            it, "Please select any purchased item first!", Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            binding.privacyPolicy.setOnClickListener {
                // With no app to open the link, ActivityNotFoundException is swallowed and the tap
                // does nothing.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://photoframes.example/privacy-policy.html")
                        )
                    )
                } catch (anf: ActivityNotFoundException) {
                }
            }
            // Setting a listener makes the root layout clickable, so taps on empty areas are
            // consumed here and do not reach views beneath the fragment.
            binding.layProMain.setOnClickListener { it }
            binding.termOfUse.setOnClickListener {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://photoframes.example/terms-of-service.html")
                        )
                    )
                } catch (anf: ActivityNotFoundException) {
                }
            }

            // A null emission is ignored. Otherwise the adapter's list, placeholder included, is
            // replaced wholesale and redrawn.
            framesViewModel.proScreenSlideImagesList.observe(viewLifecycleOwner) {
                it?.let {
                    Log.e("SliderAdapter", "proScreenSlideImagesListObserver: ${it.size}")
                    sliderAdapter?.let { adapter ->
                        adapter.mDataList?.clear()
                        adapter.mDataList?.addAll(it)
                        Log.e("SliderAdapter", "updateDataList: ${adapter.mDataList?.size}")
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // First attempt to fill the prices; if product details are not loaded yet, onResume
            // tries again.
            updatePriceValue()

            // LiveData redelivers its latest value to new observers. Resetting the value to false
            // after handling stops one purchase from calling onProScreenPurchase again when the
            // view is recreated.
            InAppDataStore.isProVersionPurchases.observe(viewLifecycleOwner) {
                if (it) {

                    Log.d("InApp", "isAnyProductPurchased : $it")
                    // postValue hands the value to the main thread asynchronously, while
                    // isNeedHomeUpdated is set at once for the home screen to read later.
                    InAppDataStore.isAnyProductPurchased.postValue(it)
                    InAppDataStore.isNeedHomeUpdated = it
                    proScreenListener?.onProScreenPurchase()
                    InAppDataStore.isProVersionPurchases.value = false
                }
            }
        }
    }

    private fun updatePriceValue() {
        // Nothing is shown until product details are loaded. That is why this runs from both
        // onViewCreated and onResume. Prices stay unset if no one-time offer matches the first
        // in-app SKU.
        if (Constants.proScreenReady) {
            Log.e("billing-v-6", "billing loadingprice")
            val productId = Constants.SKU_LIST_IN_APP[0]
            // The filter keeps every product whose id matches, and only the first match is used.
            val productDetails = Constants.IN_APP_PRODUCT_DETAILS.filter {
                it.productId == productId
            }
            val offer: ProductDetails.OneTimePurchaseOfferDetails? =
                if (productDetails.isNotEmpty())
                    productDetails[0].oneTimePurchaseOfferDetails
                else null

            (offer?.let {
                // Billing prices are given in micro-units, so 4990000 becomes 4.99.
                val price = it.priceAmountMicros / 1000000.0
                val currency = it.priceCurrencyCode
                val margin = price
                Pair(margin, currency)
            })?.let { (price, currency) ->
                binding.originalPriceTv.setText(
                    "${DecimalFormat("#.##").format(price)}${currency}"
                )
                // This label shows the price raised by 20 percent: 4.99 becomes 5.988 and prints
                // as "5.99", then a space and the currency code. The first label has no space
                // before the code.
                binding.percent20UpPriceTv.setText(
                    "${DecimalFormat("#.##").format(price * 1.2f)} $currency"
                )
            }

        }
    }

    /**
     * Implemented by the hosting activity, which decides where to go after a purchase or a cancel.
     */
    interface OnProScreenListener {
        fun onProScreenPurchase()
        fun onProScreenCancel()
    }

    companion object {
        /**
         * Argument key holding the screen the user came from.
         */
        private const val NAVIGATE_TYPE_FROM = "nav_from"
    }

}
