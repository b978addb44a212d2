/*
 * Shows frame categories as a tab list (categoriesRv) above a ViewPager2 with one page per
 * category, and keeps the two in step both ways. Tapping a tab jumps the pager; each selected page
 * moves the tab highlight and scrolls the list. setObserver links the view model's request state
 * to the loading and no-internet overlays, fetches frames with a "single" header body, fills both
 * adapters and jumps to the "pre_selected_pos" extra. It runs on create and again after a relevant
 * purchase. A refetch happens when connectivity returns and no frames are stored. The activity is
 * the connectivity listener only from onResume to onPause, and a banner follows the lifecycle.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMainBinding
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.ui.adapters.SoloAllCatAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.SubCatViewPagerAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SoloFramesActivity : Hilt_SoloFramesActivity(), View.OnClickListener,
    SoloAllCatAdapter.SoloCategoryCallBack, ConnectivityReceiver.ConnectivityReceiverListener,
    ProFragment.OnProScreenListener {
    @javax.inject.Inject lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Lazily inflated and public, so SmoothPageScrollRunnable can reach the pager through it.
     */
    val _binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private var viewModal: FramesViewModel? = null
    @javax.inject.Inject var requestBodyProvider: RequestBodyProviders? = null
    private var framesData: List<FramesResponseItem>? = null
    private lateinit var soloAllCategoryAdapter: SoloAllCatAdapter
    var subCatViewPagerAdapter: SubCatViewPagerAdapter? = null
    /**
     * Becomes null only if the intent is null; then both jumps to a preselected page are skipped.
     */
    private var preSelectedCategoryPosition: Int? = 0

    val DELAY_DURATION_MS: Long = 500
    private var delayHandler: Handler? = null
    var banner: Banner? = null
    private val connectivityReceiver = ConnectivityReceiver()

    /**
     * While the pro screen is visible, Back only closes it, the same way a purchase does, and
     * stays on this screen. Otherwise it logs an analytics event when
     * SoloEditorActivity.startActivityForResultCheck is set, then finishes normally.
     */
    override fun onBackPressed() {
        if (_binding.containerProScreen.visibility == View.VISIBLE) {
            onProScreenPurchase()
        } else {
            if (SoloEditorActivity.startActivityForResultCheck) {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.BACK_FROM_SOLO_FRAMES, null, null)

            } else {
                Log.d("SOLOFramesActivity", " not replace back press")
            }
            super.onBackPressed()
        }
    }

    override fun onCategoryClick(position: Int) {
        Log.e("SingleSelection", "onCategoryClick "+ position)

        // No animation here; the page-change callback then moves the tab highlight.
        _binding.sCategoriesItemVPager.setCurrentItem(position, false)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.back_btn) {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        // Main-looper handler, so the delayed page jump runs on the UI thread; its pending work is
        // cleared in onDestroy.
        delayHandler = Handler(Looper.getMainLooper())
        banner = Banner()
        banner?.let {
            showAdaptiveBanner(
                this,
                it,
                _binding.smallBannerLayout.adContainer,
                _binding.smallBannerLayout.shimmerViewContainer,

                )
        }
        // Registered for the whole activity lifetime and unregistered in onDestroy; callbacks
        // reach this activity only while it is the static listener.
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        _binding.backBtn.setOnClickListener(this)
        viewModal = ViewModelProvider(this)[FramesViewModel::class.java].also {
            it.getProScreenSliderImages()
        }
        // A missing extra gives 0, the first category.
        preSelectedCategoryPosition = intent?.getIntExtra("pre_selected_pos", 0)
        Log.e("SoloFrameActivity", "onCreateT: "+ preSelectedCategoryPosition)

        // Must be created before setObserver, which writes to this lateinit adapter when data
        // arrives.
        soloAllCategoryAdapter = SoloAllCatAdapter(this, this)
        _binding.categoriesRv.adapter = soloAllCategoryAdapter
        setObserver()
        _binding.sCategoriesItemVPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(soloSelectedPosition: Int) {
                // Rebinds the old row before changing the index so its highlight is cleared, then
                // rebinds the new one; e.g. paging from 2 to 5 redraws row 2, stores 5, redraws
                // row 5.
                soloAllCategoryAdapter.notifyItemChanged(soloAllCategoryAdapter.soloSelectedPosition)
                soloAllCategoryAdapter.soloSelectedPosition = soloSelectedPosition
                soloAllCategoryAdapter.notifyItemChanged(soloSelectedPosition)
                _binding.categoriesRv.scrollToPosition(soloSelectedPosition)
            }
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })


        // Acts only on true. For the three named purchase flags it reloads the frames and
        // refreshes the banner. It then posts false so the shared flag fires once; the later false
        // emission does nothing.
        InAppDataStore.isAnyProductPurchased?.observe(this) { isPurchased ->
            Log.e("InAppPurchase", "SingleFramesSelectionActivity: isAnyProductPurchased -$isPurchased")
            if (isPurchased) {
                if (InAppDataStore.IS_REMOVE_ADS_PURCHASED || InAppDataStore.IS_PRO_VERSION_PURCHASED || InAppDataStore.IS_IN_APP_ASSETS_PURCHASED) {
                    Log.e("InAppPurchase", "updatingObserverData -$isPurchased")
                    setObserver()
                    onResumeBanner(
                        this,
                        banner,
                        _binding.smallBannerLayout.adContainer,
                        _binding.smallBannerLayout.shimmerViewContainer
                    )
                }
                InAppDataStore.isAnyProductPurchased.postValue(false)
            }
        }

        preSelectedCategoryPosition?.let {
            Log.e("SoloFrameActivity", "onCreateI: "+ preSelectedCategoryPosition)

            // Runs 500 ms after creation, separately from the jump made when data arrives; it is
            // dropped in onDestroy if still pending.
            delayHandler?.postDelayed({

                _binding.sCategoriesItemVPager.setCurrentItem(it, false)
            }, DELAY_DURATION_MS)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        delayHandler?.removeCallbacksAndMessages(null)
        unregisterReceiver(connectivityReceiver)
    }
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Refetches only when connected, frames were stored as an empty list, and the provider was
        // injected; a null list never triggers it.
        if (isConnected && viewModal?.framesDataUpdated?.isEmpty() == true && requestBodyProvider != null) {
            val headers = RequestBodyProviders.getFrameHeaderBody("single")
            viewModal?.getAllFrames(headers)
        }
    }
    override fun onPause() {
        // Pairs with the listener assignment in onResume, so no connectivity callbacks arrive
        // while paused.
        ConnectivityReceiver.clearListener(this)
        onPauseBanner(banner)
        super.onPause()
    }


    override fun onProScreenCancel() {
        hide(_binding.containerProScreen)
    }

    override fun onProScreenPurchase() {
        hide(_binding.containerProScreen)
        onResumeBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)

    }

    override fun onResume() {
        super.onResume()
        ConnectivityReceiver.connectivityReceiverListener = this@SoloFramesActivity
        onResumeBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
    }

   private fun setObserver() {
        // Removing earlier observers first keeps repeated calls from stacking duplicate handlers
        // on the same LiveData.
        viewModal?.requestStates?.removeObservers(this)
        viewModal?.requestStates?.observe(this) { state ->
            state?.let {
                when (it) {
                    RequestStates.LOADING -> {
                        _binding.lyLoading.visibility = View.VISIBLE
                    }

                    // Shows the no-internet overlay without hiding the loading one; only SUCCESS
                    // hides both.
                    RequestStates.FAILED -> {
                        _binding.lyNoInternet.visibility = View.VISIBLE
                    }

                    RequestStates.SUCCESS -> {
                        _binding.lyNoInternet.visibility = View.GONE
                        _binding.lyLoading.visibility = View.GONE
                    }
                }
            }
        }
        if (requestBodyProvider != null) {
            val headers = RequestBodyProviders.getFrameHeaderBody("single")
            // Observers are removed from the returned LiveData before observing, so a reused
            // instance is not observed twice.
            viewModal?.getAllFrames(headers)
                ?.also { liveData -> liveData.removeObservers(this) }
                ?.observe(this) {
                if (it != null) {
                    framesData = it
                    // Stored in the view model so onNetworkConnectionChanged sees a non-empty list
                    // and skips refetching.
                    viewModal?.framesDataUpdated = framesData as ArrayList<FramesResponseItem>
                    // An empty result leaves the tab list as it was.
                    if (framesData!!.isNotEmpty()) {
                        soloAllCategoryAdapter.soloCategoryList =
                            framesData as ArrayList<FramesResponseItem>
                        soloAllCategoryAdapter.notifyDataSetChanged()
                    }

                    // One pager page per category; built even for an empty list but attached only
                    // when the list is non-empty.
                    subCatViewPagerAdapter = framesData?.size?.let { it1 ->
                        SubCatViewPagerAdapter(
                            this,
                            it1
                        )
                    }
                    Log.e("SoloFramesActivity", "count - " + it.size)

                    if (it.isNotEmpty()) {
                        _binding.sCategoriesItemVPager.adapter = subCatViewPagerAdapter
                        // Applies the preselected page as soon as the adapter is attached, without
                        // animation.
                        preSelectedCategoryPosition?.let { pos ->
                            _binding.sCategoriesItemVPager.setCurrentItem(pos, false)
                        }
                    }
                }
            }
        }


    }
}
