/*
 * Feeds a horizontal slider from sliderImgList, where each non-null entry is a cover image and
 * each null entry is a slot for a native ad. getItemViewType maps the two cases to view type 0 or
 * AD_VIEW, onCreateViewHolder inflates the matching layout, and onBindViewHolder either loads the
 * cover with Glide or runs the ad decision chain. Whenever the chain decides not to show an ad, it
 * calls updateListRemoveAd, which swaps in a copy of the list without nulls and redraws, so the
 * slider falls back to covers only. Taps on a cover are reported through SliderClickListener.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.mobileads.adsmanager.scripts.Native
import com.example.mobileads.adsmanager.scripts.State
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.isNetworkAvailable
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.MobileAds
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SliderImgVpAdapter(
    fragActivity: AppCompatActivity?,
    val context: Context?,
    sliderCoverClick: SliderClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val fragActivity: FragmentActivity? = fragActivity
    /**
     * View type code for ad slots; covers use 0, so this must stay different from 0.
     */
    val AD_VIEW = 1
    /**
     * A null entry marks an ad slot, not missing data. updateListRemoveAd replaces this reference
     * with a new list, so anyone still holding the old list won't see later removals.
     */
    var sliderImgList = ArrayList<SliderModelItem?>()
    val sliderImgClick = sliderCoverClick

    /**
     * Implemented by the host to react to a tap on a cover; it receives the adapter position
     * captured when the row was bound.
     */
    interface SliderClickListener {
        fun onSliderCoverClick(position: Int)
    }

    inner class ViewPagerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sliderImgV: ImageView = view.findViewById<ImageView>(R.id.slideImg)!!
    }

    /**
     * Holds the container the native ad is drawn into and the shimmer view passed to the ad helper
     * alongside it; both are hidden when this slot will show no ad.
     */
    inner class FrameAdViewH(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = view.findViewById<FrameLayout>(R.id.ad_container)!!
        val shimmerLayout: ShimmerFrameLayout = view.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)!!
    }

    override fun getItemCount(): Int {
        return sliderImgList.size
    }

    /**
     * A null entry yields AD_VIEW (1) and anything else 0; for example [cover, null, cover] gives
     * types 0, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (sliderImgList[position] == null) {
            AD_VIEW
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_VIEW) {
            val view =
                LayoutInflater.from(context).inflate(
                    R.layout.recycler_horizonatl_ad_layout,
                    parent,
                    false
                )
            return FrameAdViewH(view)
        } else {
            // Cover rows inflate from the parent's context, while ad rows use the adapter's own
            // nullable context.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.slider_adapter_layout, parent, false)
            return ViewPagerHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == AD_VIEW) {
            // The ad work runs in a new Main-dispatcher coroutine. Each gate below must pass:
            // activity present, network up, not the pro version, and the SDK initialized. Any
            // failed gate hides both views and strips every ad slot from the list.
            CoroutineScope(Dispatchers.Main).launch {
                val adActivity = fragActivity
                holder as FrameAdViewH
                if (adActivity != null) {
                    if (isNetworkAvailable(adActivity)) {
                        if (!AdmobApplicationClass.isProVersion) {
                            if (AdmobApplicationClass.ADS_INITIALIZATION_COMPLETED) {
                                // One shared helper from the application class holds the preloaded
                                // ad and its state, so every ad slot in this slider works from the
                                // same cached ad.
                                val nativeAdHelper =
                                    AdmobApplicationClass.native_
                                when (nativeAdHelper.preAdState) {
                                    // With no usable preloaded ad, a new load is started into this
                                    // slot; the second callback drops all ad slots through
                                    // updateListRemoveAd.
                                    State.Failed -> {
                                        nativeAdHelper.loadNative(
                                            adActivity,
                                            R.layout.small_native_ad,
                                            holder.adContainer,
                                            holder.shimmerLayout,
                                            { },
                                            { updateListRemoveAd() },
                                            false,
                                            false
                                        )
                                    }

                                    State.NotLoaded -> {
                                        nativeAdHelper.loadNative(
                                            adActivity,
                                            R.layout.small_native_ad,
                                            holder.adContainer,
                                            holder.shimmerLayout,
                                            { },
                                            { updateListRemoveAd() },
                                            false,
                                            false
                                        )
                                    }

                                    // The preloaded ad is marked ShowAd before it is drawn, so
                                    // later binds take the ShowAd branch and redraw the same
                                    // cached ad instead of starting a new load.
                                    State.Loaded -> {
                                        nativeAdHelper.preAdState = State.ShowAd
                                        Native.populateNativeAdView(
                                            adActivity,
                                            R.layout.small_native_ad,
                                            nativeAdHelper.preNativeAd,
                                            holder.adContainer,
                                            holder.shimmerLayout
                                        )
                                    }

                                    // Allover and ShowAd act like Loaded: the cached preNativeAd
                                    // is drawn, here inside a nested Main coroutine with an empty
                                    // completion handler. Any state not listed falls to the empty
                                    // else branch and leaves the slot as it is.
                                    State.Allover -> {
                                        nativeAdHelper.preAdState = State.ShowAd
                                        CoroutineScope(Dispatchers.Main).launch {
                                            Native.populateNativeAdView(
                                                adActivity,
                                                R.layout.small_native_ad,
                                                nativeAdHelper.preNativeAd,
                                                holder.adContainer, holder.shimmerLayout
                                            )
                                        }.invokeOnCompletion { }
                                    }

                                    State.ShowAd -> {
                                        nativeAdHelper.preAdState = State.ShowAd
                                        CoroutineScope(Dispatchers.Main).launch {
                                            Native.populateNativeAdView(
                                                adActivity,
                                                R.layout.small_native_ad,
                                                nativeAdHelper.preNativeAd,
                                                holder.adContainer, holder.shimmerLayout
                                            )
                                        }.invokeOnCompletion { }
                                    }

                                    else -> {}
                                }
                            } else {
                                // The SDK isn't ready yet, so initialization is started to serve
                                // later binds, while this slot is dropped at once.
                                MobileAds.initialize(adActivity.application) {}
                                hide(holder.adContainer)
                                hide(holder.shimmerLayout)
                                updateListRemoveAd()
                            }
                        } else {
                            hide(holder.adContainer)
                            hide(holder.shimmerLayout)
                            updateListRemoveAd()
                        }
                    } else {
                        hide(holder.adContainer)
                        hide(holder.shimmerLayout)
                        updateListRemoveAd()
                    }

                } else {
                    hide(holder.adContainer)
                    hide(holder.shimmerLayout)
                    updateListRemoveAd()
                }
            }
        } else {
            // This cast holds because view type 0 is only ever created as a ViewPagerHolder.
            val holder = holder as ViewPagerHolder

            // item is non-null here, since null entries are typed AD_VIEW; context must be
            // non-null or the !! throws.
            val item = sliderImgList[position]
            Glide.with(context!!).load(item?.cover).into(holder.sliderImgV)

            holder.itemView.setOnClickListener {
                // position is fixed at bind time; after ad slots are removed, notifyDataSetChanged
                // rebinds the rows and sets fresh positions.
                sliderImgClick.onSliderCoverClick(position)
            }
        }

    }

    /**
     * Copies the list and removes every null only when it holds more than 3 entries, then swaps in
     * the copy and redraws. For example, 5 entries with a null at index 1 become 4 covers, while 3
     * entries with a null keep it, so that ad slot remains.
     */
    fun updateListRemoveAd() {
        val tempList =
            ArrayList<SliderModelItem?>(sliderImgList)

        if (tempList.size > 3) {
            val tempList2 = ArrayList<SliderModelItem?>(sliderImgList)
            // The ad slots are the null entries HomeFragment inserted (at 1, 9, ...).
            tempList.removeAll { it == null }
            tempList2.clear()
        }
        // Assigning the new list before notifyDataSetChanged is what lets getItemCount and
        // getItemViewType see the entries without ad slots.
        sliderImgList = tempList
        notifyDataSetChanged()
    }

}
