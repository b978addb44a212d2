/*
 * Shows dual-frame categories as a list of tabs kept in step with a ViewPager2 that has one page
 * per category, with the data loaded through DualFramesViewModel. onCreate sets up the banner ad,
 * a connectivity broadcast receiver, the category adapter and the pager callback, then calls
 * setVModelObserver, which watches the request state and fetches the "double" frame list.
 * Selection moves both ways: tapping a category moves the pager, and a page change moves the tab
 * highlight and scrolls the list. A returning connection refetches only when the stored list is
 * empty and not null, and purchase events re-run the observers.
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
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualFramesBinding
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.ui.adapters.DualAllCatAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.DualSubCatViewPagerAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DualFramesActivity : Hilt_DualFramesActivity(), DualAllCatAdapter.DualCategoryClick, View.OnClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener, ProFragment.OnProScreenListener {
    val _binding : ActivityDualFramesBinding by lazy {
        ActivityDualFramesBinding.inflate(layoutInflater)
    }
    private var dualFramesViewModel: DualFramesViewModel? = null

    @Inject lateinit var requestBodyProvider: RequestBodyProviders
    /**
     * Starting page comes from the "dual_pre_selected_pos" extra and defaults to 0. It is null
     * only when the intent itself is null, and then no page jump is made.
     */
    private var preSelectedCategoryPosition: Int? = 0
    private lateinit var dualAllCatAdapter: DualAllCatAdapter
    private var allDualFramesList: List<FramesResponseItem>? = null

    /**
     * Runs the delayed page selection on the main looper. Its pending callbacks are cleared in
     * onDestroy.
     */
    private var delayHandlerForViewPager: Handler? = null
    val DELAY_DURATION_MS: Long =  500L
    var subCatViewPagerAdapter: DualSubCatViewPagerAdapter? = null

    private lateinit var internetConnection: ConnectivityReceiver

    private var banner : Banner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        delayHandlerForViewPager = Handler(Looper.getMainLooper())
        banner = Banner()
        this.showAdaptiveBanner(banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)

        internetConnection = ConnectivityReceiver()
        // Listens for CONNECTIVITY_ACTION broadcasts. This registration must stay paired with
        // unregisterReceiver in onDestroy.
        this@DualFramesActivity.registerReceiver(internetConnection, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))


        _binding.backActivity.setOnClickListener(this)
        dualFramesViewModel = ViewModelProvider(this)[DualFramesViewModel::class.java]

        preSelectedCategoryPosition = intent?.getIntExtra("dual_pre_selected_pos", 0)

        dualAllCatAdapter = DualAllCatAdapter(this, this)
        _binding.dualAllCategoriesRv.adapter = dualAllCatAdapter

        setVModelObserver()

        InAppDataStore.isAnyProductPurchased?.observe(this) { isPurchased ->
            Log.e("InAppPurchase", "SingleFramesSelectionActivity: isAnyProductPurchased -$isPurchased")
            // Acts only on a true event. If one of the three purchase flags is set, the data
            // observers are re-attached and the banner is refreshed. The event is then posted back
            // to false so the same purchase is not handled twice.
            if (isPurchased) {
                if (InAppDataStore.IS_REMOVE_ADS_PURCHASED || InAppDataStore.IS_PRO_VERSION_PURCHASED || InAppDataStore.IS_IN_APP_ASSETS_PURCHASED) {
                    Log.e("InAppPurchase", "updatingObserverData -$isPurchased")
                    setVModelObserver()
                    this.onResumeBanner(banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
                }
                // Reset the flag in InAppDataStore
                InAppDataStore.isAnyProductPurchased.postValue(false)
            }
        }

        _binding.categoriesItemVPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(dualSelectedPosition: Int) {
                // Rebinds the old highlighted row before overwriting the adapter's position, so
                // the old highlight is cleared. For example, moving from page 2 to page 5 rebinds
                // row 2 and then row 5.
                dualAllCatAdapter.notifyItemChanged(dualAllCatAdapter.dualSelectedPosition)
                dualAllCatAdapter.dualSelectedPosition = dualSelectedPosition
                dualAllCatAdapter.notifyItemChanged(dualSelectedPosition)
                _binding.dualAllCategoriesRv.scrollToPosition(dualSelectedPosition)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Second attempt at the initial page, made after 1000 ms. setVModelObserver also jumps to
        // this page once data arrives and the pager adapter exists.
        preSelectedCategoryPosition?.let { selectedPosition ->
            delayHandlerForViewPager?.postDelayed({
                _binding.categoriesItemVPager.setCurrentItem(selectedPosition, false)
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed setCurrentItem so it cannot touch the views after destruction.
        delayHandlerForViewPager?.removeCallbacksAndMessages(null)
        unregisterReceiver(internetConnection)
    }

    override fun onCategoryClick(position: Int) {
        _binding.categoriesItemVPager.setCurrentItem(position, false)
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.back_activity -> { onBackPressed() }
        }
    }

    private fun setVModelObserver(){
        // Removing earlier observers first keeps repeated calls, such as the one from the purchase
        // observer, from stacking duplicate observers.
        dualFramesViewModel?.requestStates?.removeObservers(this)
        dualFramesViewModel?.requestStates
            ?.observe(this) { requestStates ->
                requestStates?.let {
                    when (requestStates) {
                        RequestStates.LOADING -> {
                            _binding.lyLoading.visibility = View.VISIBLE
                        }
                        RequestStates.FAILED -> {
                            _binding.lyNoInternet.visibility = View.VISIBLE
                        }
                        RequestStates.SUCCESS -> {
                            _binding.lyNoInternet.visibility = View.GONE
                            _binding.lyLoading.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            }

        requestBodyProvider?.let {
            val param = RequestBodyProviders.getFrameHeaderBody("double")
            dualFramesViewModel
                ?.getDualFrames(param)
                ?.also { liveData -> liveData.removeObservers(this) }
                ?.observe(this) {
                it?.let {
                    allDualFramesList = it

                    // Keeps the list in the ViewModel so onNetworkConnectionChanged can tell
                    // whether data has arrived. The cast assumes the list is an ArrayList.
                    dualFramesViewModel?.dualFramesDataUpdated = it as ArrayList<FramesResponseItem>

                    // An empty response leaves the existing category tabs untouched. A non-empty
                    // one replaces them fully.
                    if (allDualFramesList?.isNotEmpty() == true) {
                        dualAllCatAdapter.dualFramesList.clear()
                        dualAllCatAdapter.dualFramesList.addAll(it as ArrayList<FramesResponseItem>)
                        dualAllCatAdapter.notifyDataSetChanged()
                    }
                    // The pager gets one page per category, so 8 categories give 8 pages.
                    subCatViewPagerAdapter = allDualFramesList?.let {
                        DualSubCatViewPagerAdapter(this, it.size)
                    }

                    // The pager adapter is attached only for non-empty data. The jump to the
                    // preselected page is not animated.
                    if (it.isNotEmpty()) {
                        _binding.categoriesItemVPager.adapter = subCatViewPagerAdapter
                        preSelectedCategoryPosition?.let { selectedPosition ->
                            _binding.categoriesItemVPager.setCurrentItem(selectedPosition, false)
                        }
                    }
                }
            }
        }
    }


    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // Refetches only when the stored list exists and is empty. A null list, meaning no
            // response yet, causes no new request.
            if (dualFramesViewModel?.dualFramesDataUpdated?.isEmpty() == true) {
                requestBodyProvider?.let {
                    val param = RequestBodyProviders.getFrameHeaderBody("double")
                    dualFramesViewModel?.getDualFrames(param)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The listener is a shared static slot. It is set here and handed to clearListener in
        // onPause, so connectivity callbacks reach only a resumed activity.
        ConnectivityReceiver.connectivityReceiverListener = this

        this.onResumeBanner(banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
    }

    override fun onPause() {
        // The listener is removed and the banner paused before super.onPause.
        ConnectivityReceiver.clearListener(this)
        onPauseBanner(banner)

        super.onPause()
    }

    override fun onProScreenPurchase() {
        _binding.containerProScreen.hide()
        this.onResumeBanner(banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
    }

    override fun onProScreenCancel() {
        _binding.containerProScreen.hide()
    }

    override fun onBackPressed() {
        // Back while the pro screen is visible goes through onProScreenPurchase, which hides the
        // container and resumes the banner instead of leaving the activity.
        if (_binding.containerProScreen.isVisible){
            onProScreenPurchase()
        }else{
            super.onBackPressed()
        }
    }
}
