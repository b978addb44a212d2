/*
 * Shows a list of feature categories above a ViewPager2 that has one page per category, and keeps
 * the two in step in both directions. A view model taken from the host activity supplies request
 * states, which toggle the loading and no-internet overlays, and the category list, which sizes
 * both adapters. A connectivity receiver is registered for the life of the view and refetches when
 * the network returns before any data has loaded. Category clicks move the pager, page changes
 * move the list highlight, and callBackOfChild lets a page advance the pager on its own.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentFeatureScreenBinding
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem
import com.elrodex.photo.frame.pic.editor.repository.FeatureRequestBodyProvider
import com.elrodex.photo.frame.pic.editor.ui.adapters.FeatureSubCatVPagerAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.FeatureTopCategoryAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel

import javax.inject.Inject

class FeatureScreenFragment : Hilt_FeatureScreenFragment(), FeatureTopCategoryAdapter.FeatureCategoryCallBack,
    ConnectivityReceiver.ConnectivityReceiverListener {
    /**
     * Wait before callBackOfChild moves to the next page.
     */
    private val DELAY_DURATION_MS = 500L
    @Inject
    lateinit var requestBodyProvider: FeatureRequestBodyProvider
    /**
     * Set only in onCreateView, and every later use goes through safe calls, so work done before
     * then does nothing.
     */
    private var _binding: FragmentFeatureScreenBinding? = null

    lateinit var mContext: Context

    lateinit var mActivity: AppCompatActivity
    private var featureSubCategoriesData: List<Item>? = null
    /**
     * Scoped to the host activity, so its cached featureDataUpdated outlives this fragment's view.
     */
    var viewModal: FeatureViewModel? = null
    /**
     * True from onViewCreated until onDestroyView; setObserver does nothing while it is false.
     */
    var showing = false
    private var featureCategoryAdapter: FeatureTopCategoryAdapter? = null
    /**
     * Empty until the first non-empty result arrives, and onCategoryClick indexes into it.
     */
    private var featureData: List<FeatureResponseItem> = ArrayList()
    private var subCatViewPagerAdapter: FeatureSubCatVPagerAdapter? = null
    private var connectivityReceiver: ConnectivityReceiver? = null

    /**
     * Moves the pager one page forward after the delay unless it is on the last page: with 5
     * pages, page 3 goes to 4, while page 4 stays. Any exception is swallowed.
     */
    fun callBackOfChild() {
        try {
            val currentItem = _binding?.categoriesItemVPager?.currentItem
            val pagerAdapterSize = subCatViewPagerAdapter?.itemsCount
            if (pagerAdapterSize != null && currentItem != null) {
                if (currentItem < pagerAdapterSize - 1) {
                    Log.i("ACTSCROLL", "called")
                    val nextItem = currentItem + 1
                    _binding?.categoriesItemVPager?.postDelayed(
                        {
                            // The binding is read again when the posted action runs, so a binding
                            // that is gone by then skips the move.
                            _binding?.categoriesItemVPager?.setCurrentItem(nextItem, true)
                        },
                        DELAY_DURATION_MS
                    )
                }
            }
        } catch (_: Exception) {

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException unless the host is an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    /**
     * Position must be a valid index into featureData. Moving the pager fires onPageSelected,
     * which updates the list highlight.
     */
    override fun onCategoryClick(position: Int) {
        featureSubCategoriesData = featureData[position].items
        viewModal?.currentFeatureSubList?.value = featureData[position].items
        _binding?.categoriesItemVPager?.setCurrentItem(position, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_feature_screen, container, false)
        // id of the first required view that could not be found
        var missingId = R.id.border
        val border = ViewBindings.findChildViewById<View>(root, R.id.border)
        if (border != null) {
            missingId = R.id.categories_item_v_pager
            val categoriesVPager =
                ViewBindings.findChildViewById<ViewPager2>(root, R.id.categories_item_v_pager)
            if (categoriesVPager != null) {
                missingId = R.id.categoriesRv
                val categoriesRv =
                    ViewBindings.findChildViewById<RecyclerView>(root, R.id.categoriesRv)
                if (categoriesRv != null) {
                    missingId = R.id.internet_view
                    val internetView =
                        ViewBindings.findChildViewById<LottieAnimationView>(root, R.id.internet_view)
                    if (internetView != null) {
                        missingId = R.id.ly_loading
                        val lyLoading = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ly_loading)
                        if (lyLoading != null) {
                            missingId = R.id.ly_noInternet
                            val lyNoInternet =
                                ViewBindings.findChildViewById<RelativeLayout>(root, R.id.ly_noInternet)
                            if (lyNoInternet != null) {
                                // The layout root must be a ConstraintLayout or this cast throws.
                                _binding = FragmentFeatureScreenBinding(
                                    root as ConstraintLayout, border, categoriesVPager, categoriesRv,
                                    lyLoading, lyNoInternet
                                )
                                return _binding!!.root
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        showing = false
        // Undoes the registration made in onViewCreated. Clearing the field keeps a second call
        // from unregistering again.
        connectivityReceiver?.let { mActivity.unregisterReceiver(it) }
        connectivityReceiver = null
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        // Refetches only when connected and the activity's view model has no cached data yet, so a
        // reconnect after a successful load does nothing.
        if (isConnected && viewModal != null && viewModal?.featureDataUpdated?.isEmpty() == true) {
            val headerBody = requestBodyProvider.getFeatureHeaderBody()
            viewModal?.getFeatureData(headerBody)
        }
    }

    override fun onResume() {
        super.onResume()
        // Receives connectivity changes only while resumed. onPause removes this fragment again.
        ConnectivityReceiver.connectivityReceiverListener = this
    }

    override fun onPause() {
        super.onPause()
        ConnectivityReceiver.clearListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            // Must be set before setObserver, which needs the view model to observe anything.
            viewModal = ViewModelProvider(it).get(FeatureViewModel::class.java)
        }
        // Must be true before setObserver, which returns early otherwise.
        showing = true
        connectivityReceiver = ConnectivityReceiver()
        mActivity.registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        featureCategoryAdapter = FeatureTopCategoryAdapter(mContext, this)
        _binding?.categoriesRv?.adapter = featureCategoryAdapter
        setObserver()

        _binding?.categoriesItemVPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(featureSelectedPosition: Int) {
                // Clears the old highlight, stores the new position, then redraws it. Notifying
                // before the overwrite is what redraws the previously selected row.
                _binding?.categoriesRv?.smoothScrollToPosition(featureSelectedPosition)
                featureCategoryAdapter?.let { adapter ->
                    adapter.notifyItemChanged(adapter.featureSelectedPosition)
                    adapter.featureSelectedPosition = featureSelectedPosition
                    adapter.notifyItemChanged(featureSelectedPosition)
                }
            }
        })
    }

    fun setObserver() {
        if (isDetached || showing.not()) return
        // LOADING shows the loading overlay and FAILED shows the no-internet overlay. Only SUCCESS
        // hides them, and a null or any other state changes nothing.
        viewModal?.requestStates?.observe(viewLifecycleOwner) { state ->
            state?.let { requestState ->
                when (requestState) {
                    RequestStates.LOADING -> {
                        _binding?.lyLoading?.visibility = View.VISIBLE
                    }

                    RequestStates.FAILED -> {
                        _binding?.lyNoInternet?.visibility = View.VISIBLE
                    }

                    RequestStates.SUCCESS -> {
                        _binding?.lyNoInternet?.visibility = View.GONE
                        _binding?.lyLoading?.visibility = View.GONE
                    }

                    else -> {}
                }
            }
        }

        val headerBody = requestBodyProvider.getFeatureHeaderBody()

        // Null or empty results leave the current data and adapters unchanged.
        viewModal?.getFeatureData(headerBody)?.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    featureData = it
                    // Assumes the emitted list is an ArrayList and throws ClassCastException
                    // otherwise.
                    viewModal?.featureDataUpdated = it as ArrayList<FeatureResponseItem>
                    featureCategoryAdapter?.let { adapter ->
                        adapter.featureCategoryList = featureData as ArrayList<FeatureResponseItem>
                        adapter.notifyDataSetChanged()
                    }
                    // A new adapter is built for each non-empty result and sized to the category
                    // count, so pager page n matches category n.
                    subCatViewPagerAdapter =
                        FeatureSubCatVPagerAdapter(
                            featureData.size,
                            this
                        )
                    _binding?.categoriesItemVPager?.adapter = subCatViewPagerAdapter
                }
            }
        }
    }
}
