/*
 * Shows multiplex frames as a category strip above a ViewPager2 with one page per category, and
 * keeps the two in step in both directions. onCreate wires the view model, the category adapter,
 * the connectivity receiver, the purchase observer and the page callback. setVModelObserver
 * requests the "multiplex" frames; each delivered list refills the strip and attaches a pager
 * adapter sized to it. A start position from the intent is applied after the first non-empty load,
 * with a delayed retry posted at startup. Network callbacks refetch only while the stored list is
 * empty.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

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
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexFramesBinding
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.ui.adapters.MultiAllCatAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.MultiViewPagerAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MultiplexFramesActivity : Hilt_MultiplexFramesActivity(), MultiAllCatAdapter.MultiCategoryClick,
    ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, ProFragment.OnProScreenListener {

    val _binding by lazy { ActivityMultiplexFramesBinding.inflate(layoutInflater) }
    var multiplexFramesViewModel: MultiplexFramesViewModel? = null
    var multiplexAllCatAdapter: MultiAllCatAdapter? = null
    var multiViewPagerAdapter: MultiViewPagerAdapter? = null
    var delayHandlerForViewPager: Handler? = null
    /**
     * Start position from the launching intent. It is set to null once applied, so later reloads
     * do not move the pager back.
     */
    var preSelectedCategoryPosition: Int? = 0
    val DELAY_DURATION_MS = 500L
    var banner: Banner? = null
    var allMultiplexFramesList: List<FramesResponseItem>? = null
    private val connectivityReceiver = ConnectivityReceiver()

    @Inject
    lateinit var requestBodyProvider: RequestBodyProviders

    /**
     * While the pro overlay is visible, back closes it through onProScreenPurchase, which also
     * resumes the banner, instead of leaving the activity.
     */
    override fun onBackPressed() {
        if (_binding.containerProScreen.visibility == View.VISIBLE) {
            onProScreenPurchase()
        } else { super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        delayHandlerForViewPager = Handler(Looper.getMainLooper())
        val banner = Banner()
        this.banner = banner
        showAdaptiveBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
        // Registered here and unregistered in onDestroy. The listener itself is set in onResume
        // and cleared in onPause, so network callbacks reach this activity only while it is
        // resumed.
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        multiplexFramesViewModel =  ViewModelProvider(this)[MultiplexFramesViewModel::class.java]
        // getIntExtra returns 0 when the extra is absent, so the first category is the default.
        preSelectedCategoryPosition = intent?.getIntExtra("multiplex_pre_selected_pos",0)
        multiplexAllCatAdapter = MultiAllCatAdapter(this, this)
        _binding.multiAllCategoriesRv.adapter = multiplexAllCatAdapter
        setVModelObserver()
        // When a purchase event arrives and one of the three flags is set, the frames request is
        // re-run and the banner resumed. Posting false afterwards resets the event, and the
        // observer then sees false and does nothing.
        InAppDataStore.isAnyProductPurchased?.observe(this) { inAppPurchase->
            Log.e("InAppPurchase", "SingleFramesSelectionActivity: isAnyProductPurchased -$inAppPurchase")
            if (inAppPurchase){
                if (InAppDataStore.IS_REMOVE_ADS_PURCHASED || InAppDataStore.IS_PRO_VERSION_PURCHASED || InAppDataStore.IS_IN_APP_ASSETS_PURCHASED){
                    Log.e("InAppPurchase", "updatingObserverData -$inAppPurchase")
                    setVModelObserver()
                    onResumeBanner(this, this.banner, _binding.smallBannerLayout.adContainer,
                        _binding.smallBannerLayout.shimmerViewContainer
                    )
                }
                InAppDataStore.isAnyProductPurchased?.postValue(false)
            }
        }
        _binding.multiplexItemVPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // No action needed
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // No action needed
            }

            // Inside apply, this.multiSelectedPosition is the adapter's field and the bare name is
            // the new page. The old item is redrawn before the field is overwritten, because
            // afterwards its index is lost. Example: moving from page 2 to 5 redraws item 2 as
            // unselected, then item 5 as selected, and scrolls the strip to 5.
            override fun onPageSelected(multiSelectedPosition: Int) {
                _binding.multiAllCategoriesRv.let {
                    multiplexAllCatAdapter?.apply {
                        notifyItemChanged(this.multiSelectedPosition)
                        this.multiSelectedPosition = multiSelectedPosition
                        notifyItemChanged(multiSelectedPosition)
                    }
                    it.scrollToPosition(multiSelectedPosition)
                }
            }
        })
        _binding.backActivity.setOnClickListener(this)
        preSelectedCategoryPosition?.let { position ->
            delayHandlerForViewPager?.postDelayed({
                // ViewPager2 ignores setCurrentItem while it has no adapter or no items, so the
                // jump is also made once the frames load and the adapter is attached.
                preSelectedCategoryPosition?.let { _binding.multiplexItemVPager.setCurrentItem(it, false) }
            },  1000L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed jump so it cannot run after the activity is destroyed.
        delayHandlerForViewPager?.removeCallbacksAndMessages(null)
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Jumps without animation; the page callback then moves the highlight and scrolls the strip.
     */
    override fun onMultiCategoryClick(position: Int) {
        _binding.multiplexItemVPager.setCurrentItem(position, false)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_activity -> { onBackPressed() }
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // A null view model or a null list makes this comparison false, so no fetch happens.
            // The list is filled by the observer in setVModelObserver.
            if (multiplexFramesViewModel?.multiplexFramesDataUpdated?.isEmpty() == true) {
                if (requestBodyProvider != null) {
                    val body = RequestBodyProviders.getFrameHeaderBody("multiplex")
                    multiplexFramesViewModel?.getMultiplexFrames(body)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ConnectivityReceiver.connectivityReceiverListener = this
        onResumeBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
    }

    override fun onPause() {
        ConnectivityReceiver.clearListener(this)
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onProScreenCancel() { _binding.containerProScreen.hide() }

    override fun onProScreenPurchase() {
        _binding.containerProScreen.hide()
        onResumeBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
    }

    /**
     * Can run more than once (from onCreate and from the purchase observer), so existing observers
     * on requestStates are removed before a new one is added. LOADING shows the loading layout,
     * FAILED shows the no-internet layout, and SUCCESS hides both.
     */
    fun setVModelObserver() {
        multiplexFramesViewModel?.requestStates?.removeObservers(this)
        multiplexFramesViewModel?.requestStates?.observe(this) { result ->
            result?.let { state ->
                when (state) {
                    RequestStates.LOADING -> _binding.lyLoading.visibility = View.VISIBLE
                    RequestStates.FAILED -> _binding.lyNoInternet.visibility = View.VISIBLE
                    RequestStates.SUCCESS -> {
                        _binding.lyNoInternet.visibility = View.GONE
                        _binding.lyLoading.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
        if (requestBodyProvider != null) {
            val body = RequestBodyProviders.getFrameHeaderBody("multiplex")
            // Any observers this activity already has on the returned LiveData are removed before
            // observing, so a repeated call leaves one observer on that LiveData.
            multiplexFramesViewModel?.getMultiplexFrames(body)
                ?.also { liveData -> liveData.removeObservers(this) }
                ?.observe(this) { multiplexList ->
                multiplexList?.let { list ->
                    allMultiplexFramesList = list
                    multiplexFramesViewModel?.multiplexFramesDataUpdated = list as ArrayList<FramesResponseItem>
                    if (!allMultiplexFramesList.isNullOrEmpty()) {
                        // Replaces the strip's items in place and redraws the whole list.
                        multiplexAllCatAdapter?.apply {
                            multiplexFramesList.clear()
                            multiplexFramesList.addAll(list as ArrayList<FramesResponseItem>)
                            notifyDataSetChanged()
                        }
                    }
                    // The page count equals the list size, so page index and category index match.
                    // Example: 8 categories give 8 pages, and tapping category 3 shows page 3.
                    multiViewPagerAdapter = allMultiplexFramesList?.let {
                        MultiViewPagerAdapter(this, it.size)
                    }
                    // The adapter is attached only for a non-empty list. The start position is
                    // applied right after it, then cleared. Example: an extra of 3 and a load of 8
                    // open page 3, and a later reload keeps the user's current page.
                    if (multiplexList.isNotEmpty()) {
                        _binding.multiplexItemVPager.adapter = multiViewPagerAdapter
                        preSelectedCategoryPosition?.let { _binding.multiplexItemVPager.setCurrentItem(it, false) }
                        preSelectedCategoryPosition = null
                    }
                }
            }
        }
    }
}
