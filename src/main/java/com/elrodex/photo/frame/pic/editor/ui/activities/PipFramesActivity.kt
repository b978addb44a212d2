/*
 * Shows picture-in-picture frame categories as a row of category tabs above a ViewPager2 with one
 * page per category, and keeps the highlighted tab and the visible page in step in both
 * directions. Frame data comes from PipFramesViewModel.getPipFrames as LiveData, and its
 * requestStates drives the loading and no-internet overlays. A start position taken from the
 * intent is applied after a one-second delay and again on the first non-empty load, then cleared.
 * A banner ad follows the lifecycle, data is requested again when connectivity returns to an empty
 * list, and frames reload after a purchase.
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
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipFramesBinding
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.repository.RequestBodyProviders
import com.elrodex.photo.frame.pic.editor.ui.adapters.PipAllCatAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.PipSubCatViewPagerAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The activity is its own callback for category taps, the back button, connectivity changes and
 * the pro screen, so each of those events arrives at one of the overrides below.
 */
@AndroidEntryPoint
class PipFramesActivity : Hilt_PipFramesActivity(), PipAllCatAdapter.PipCategoryCallBack,
    View.OnClickListener,
    ConnectivityReceiver.ConnectivityReceiverListener, ProFragment.OnProScreenListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later use gets
     * that same binding.
     */
    val _binding: ActivityPipFramesBinding by lazy {
        ActivityPipFramesBinding.inflate(layoutInflater)
    }

    lateinit var pipAllCatAdapter: PipAllCatAdapter
    /**
     * Replaced with a new adapter on each non-null frames emission, sized to that emission's
     * category count.
     */
    var pipSubCatViewPagerAdapter: PipSubCatViewPagerAdapter? = null
    var delayHandlerForViewPager: Handler? = null
    /**
     * Field-injected and nullable; the reconnect path checks it for null before asking
     * RequestBodyProviders for the "pip" header body.
     */
    @javax.inject.Inject var requestBodyProvider: RequestBodyProviders? = null
    var pipSubCategoriesData: List<Item>? = null
    var allPipFramesList: List<FramesResponseItem>? = null
    var viewModel: PipFramesViewModel? = null
    private var banner: Banner? = null
    private val connectivityReceiver = ConnectivityReceiver()
    /**
     * Read from the intent extra, which defaults to 0 when absent. It is set to null after the
     * first non-empty load, so later reloads such as the one after a purchase leave the pager
     * where the user put it.
     */
    var preSelectedCategoryPosition: Int? = 0

    val DELAY_DURATION_MS = 500L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        // Runs on the main looper so the delayed pager jump happens on the UI thread; onDestroy
        // drops its pending messages.
        delayHandlerForViewPager = Handler(Looper.getMainLooper())
        banner = Banner()
        showAdaptiveBanner(
            this@PipFramesActivity, banner, _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        _binding.backBtn.setOnClickListener(this)
        viewModel = ViewModelProvider(this)[PipFramesViewModel::class.java]
        preSelectedCategoryPosition = intent?.getIntExtra("pip_pre_selected_pos", 0)
        setObserver()
        pipAllCatAdapter = PipAllCatAdapter(this, this)
        _binding.pipAllCategoriesRv.adapter = pipAllCatAdapter

        InAppDataStore.isAnyProductPurchased.observe(this@PipFramesActivity) { value ->
            Log.e("InAppPurchase", "SingleFramesSelectionActivity: isAnyProductPurchased -$value")
            if (value) {
                /*Reload the frames and refresh the banner once a purchase is active*/
                if (InAppDataStore.IS_REMOVE_ADS_PURCHASED || InAppDataStore.IS_PRO_VERSION_PURCHASED || InAppDataStore.IS_IN_APP_ASSETS_PURCHASED) {
                    Log.e("InAppPurchase", "updatingObserverData -$value")
                    setObserver()

                    onResumeBanner(
                        this@PipFramesActivity,
                        banner,
                        _binding.smallBannerLayout.adContainer,
                        _binding.smallBannerLayout.shimmerViewContainer
                    )
                }
                // Resetting with postValue makes the observer fire once more with false, which the
                // check above ignores. Without the reset, the same purchase would trigger the
                // reload again the next time the value is observed.
                InAppDataStore.isAnyProductPurchased.postValue(false)
            }
        }

        _binding.pCategoriesItemVPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Rebinds the old highlighted row, moves the selection, then rebinds the new row.
                // For example, with tab 2 highlighted and page 5 selected, rows 2 and 5 are
                // redrawn and the list scrolls to 5.
                pipAllCatAdapter.notifyItemChanged(pipAllCatAdapter.selectedPosition)
                pipAllCatAdapter.selectedPosition = position
                pipAllCatAdapter.notifyItemChanged(position)
                _binding.pipAllCategoriesRv.scrollToPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        // Jump to the requested category after the pager has had time to get its adapter
        preSelectedCategoryPosition?.let {
            // The lambda captures the position as it was in onCreate. It still runs after a second
            // even if the first load has already applied that position and cleared the field.
            delayHandlerForViewPager?.postDelayed({
                _binding.pCategoriesItemVPager.setCurrentItem(it, false)
            }, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending one-second pager jump so it cannot reach the binding after
        // destruction.
        delayHandlerForViewPager?.removeCallbacksAndMessages(null)
        unregisterReceiver(connectivityReceiver)
        ConnectivityReceiver.clearListener(this)
    }

    override fun onBackPressed() {
        // While the pro overlay is visible, back closes it through the same path as a purchase,
        // hiding it and resuming the banner, instead of leaving the activity.
        if (_binding.containerProScreen.visibility == View.VISIBLE) {
            onProScreenPurchase()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCategoryClick(position: Int) {
        // Nothing happens when no frames have loaded or the tapped category has null items.
        // Otherwise the pager moves, and if the page changes, onPageSelected moves the tab
        // highlight.
        val model = allPipFramesList?.get(position)
        model?.let {
            model.items?.let {
                pipSubCategoriesData = model.items
                viewModel?.currentFramesList?.value = pipSubCategoriesData
                _binding.pCategoriesItemVPager.setCurrentItem(position, false)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                onBackPressed()
            }
        }
    }

    private fun setObserver() {
        // Removing first lets setObserver run again after a purchase without stacking a second
        // observer that would handle every state twice.
        viewModel?.requestStates?.removeObservers(this)
        // Each state touches only the overlays it names. LOADING does not hide the no-internet
        // layout, FAILED does not hide the loading layout, and only SUCCESS hides both.
        viewModel?.requestStates?.observe(this) {
            it?.let {
                when (it) {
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
        viewModel?.apply {
            getPipFrames(
                if (requestBodyProvider != null) RequestBodyProviders.getFrameHeaderBody(
                    "pip"
                ) else null!!
            ).also { liveData -> liveData.removeObservers(this@PipFramesActivity) }
                .observe(this@PipFramesActivity) {
                it?.let { freeFramesList ->
                    allPipFramesList = it
                    // This view model copy is what onNetworkConnectionChanged checks to decide
                    // whether to refetch.
                    viewModel?.pipFramesDataUpdated = it as ArrayList<FramesResponseItem>
                    // An empty result leaves the category list with whatever list it held before.
                    if (allPipFramesList?.isNotEmpty() == true) {
                        pipAllCatAdapter.pipFrameList = allPipFramesList as ArrayList
                    }

                    // One pager page per category, so seven categories give seven pages, which
                    // match the tab positions used by onPageSelected and onCategoryClick.
                    pipSubCatViewPagerAdapter =
                        allPipFramesList?.size?.let { it1 ->
                            PipSubCatViewPagerAdapter(
                                this@PipFramesActivity,
                                it1
                            )
                        }
                    if (freeFramesList.isNotEmpty()) {
                        _binding.pCategoriesItemVPager.adapter = pipSubCatViewPagerAdapter
                        // Applies the start position once the pager has pages, then clears it so
                        // later emissions do not move the pager.
                        preSelectedCategoryPosition?.let { pos ->
                            _binding.pCategoriesItemVPager.setCurrentItem(pos, false)
                        }
                        preSelectedCategoryPosition = null
                    }
                }
            }

        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // Refetches only on reconnect, and only when a load has already produced an empty
            // list. While pipFramesDataUpdated is still null, nothing is requested here.
            viewModel?.pipFramesDataUpdated?.let {
                if (it.isEmpty() && requestBodyProvider != null) {
                    viewModel?.getPipFrames(RequestBodyProviders.getFrameHeaderBody("pip"))
                }
            }
        }
    }


    override fun onPause() {
        // Pauses the banner before the base pause; onResume resumes it after the base resume.
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is a static field on ConnectivityReceiver, so the activity sets itself
        // again on every resume; onDestroy passes this activity to clearListener.
        ConnectivityReceiver.connectivityReceiverListener =
            this@PipFramesActivity
        onResumeBanner(
            this@PipFramesActivity,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
    }

    /**
     * Hides the pro overlay, then resumes the banner the same way the purchase observer in
     * onCreate does.
     */
    override fun onProScreenPurchase() {
        _binding.containerProScreen.hide()

        onResumeBanner(
            this@PipFramesActivity,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
    }

    /**
     * Cancelling only hides the overlay and leaves the banner as it was.
     */
    override fun onProScreenCancel() {
        _binding.containerProScreen.hide()
    }
}
