/*
 * Shows a list of frame items where every null entry is drawn as a native ad slot and every
 * non-null entry as a frame cover. getItemViewType picks the row kind from null-ness,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills an ad
 * container or loads the cover and an optional reward tag with Glide. The caller fills the public
 * multiplexFramesList and must notify the adapter itself, since nothing here does so after a list
 * change. Taps on frame rows go to the MultiCategoryFrameClick given at construction, carrying the
 * bound position.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.crosspromo.helper.showNativeCrossPromo
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.showRecyclerViewNative
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.utils.Constant

class MultiSubCatAdapter(
    fragActivity: AppCompatActivity?,
    private val context: Context,
    dualCatClick: MultiCategoryFrameClick,
    private val firebaseAnalyticsService: FirebaseAnalyticsService?
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Null entries are deliberate placeholders: each one becomes an ad row rather than a frame.
     */
    var multiplexFramesList: ArrayList<Item?> = ArrayList()
    private val multiItemClickListener: MultiCategoryFrameClick = dualCatClick
    /**
     * Copied once at construction, so cross-promo items that Constant returns later are not seen
     * by this adapter.
     */
    private val adsList: ArrayList<CrossPromoItem> = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION))
    /**
     * View type for ad rows; frame rows use 0.
     */
    private val adsView = 1
    /**
     * May be null; then the cross-promo branch does nothing and showRecyclerViewNative receives
     * null.
     */
    private val fragActivity: FragmentActivity? = fragActivity

    /**
     * Receives the list position of a tapped frame row; ad rows get no click listener.
     */
    fun interface MultiCategoryFrameClick {
        fun onItemFrameClick(pos: Int)
    }

    override fun getItemCount(): Int {
        return multiplexFramesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any null item, at any index, yields an ad row.
        if (multiplexFramesList[position] == null) return adsView
        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (position in multiplexFramesList.indices) {
            if (type == adsView) {
                val h = (holder as FrameAdViewH)
                try {
                    // A holder is reused across positions, so ad views left from an earlier bind
                    // are cleared first; a failure is only logged and binding continues.
                    holder.adContainer.removeAllViews()
                } catch (e: Exception) {
                    Log.e("error", "onBindViewHolder: ", e)
                }

                // Only the ad slot at index 11 shows cross-promotion, and only when the list
                // copied at construction is non-empty; every other ad slot, including index 11
                // with an empty list, uses the shared AdMob native ad.
                if (position == 11 && !adsList.isEmpty()) {
                    Log.i("checkPos", "onBindViewHolder: $position")
                    fragActivity?.let {
                        showNativeCrossPromo(
                            it,
                            firebaseAnalyticsService = firebaseAnalyticsService,
                            shimmerContainerNative = h.shimmerLayout,
                            nativeAdContainer = h.adContainer,
                            adLocation = PanelConstants.FRAMES_SELECTION,
                            ads = adsList,
                            adsHeight = holder.itemView.height
                        )
                    }
                } else {
                    showRecyclerViewNative(
                        fragActivity,
                        AdmobApplicationClass.nativeAd,
                        h.adContainer,
                        h.shimmerLayout
                    )
                }
            } else {
                val h = (holder as FrameCategoriesViewH)
                val data = multiplexFramesList[position]
                // Once in-app assets are bought, tag_title is overwritten with Free, so the
                // Rewarded check below fails and the tag is hidden; the change is made on the Item
                // in the list, so it persists across binds.
                if (isInAppAssetsPurchased(context)) {
                    if (data != null) {
                        data.tag_title = "Free"
                    }
                }

                // Both listeners return false, so Glide still places the drawable into frameIV
                // itself; they only toggle the progress bar, which ends GONE on success and
                // VISIBLE on failure.
                Glide.with(context)
                    .load(data?.cover)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            h.itemLoadingBar.setVisibility(View.VISIBLE)
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            h.itemLoadingBar.setVisibility(View.GONE)
                            return false
                        }
                    })
                    .into(h.frameIV)

                // The nullable equals is false for a null item or a null tag_title, so those rows
                // hide the tag.
                if (data?.tag_title.equals("Rewarded")) {

                    // the tag stays hidden once this category has been unlocked
                    val temp = data != null &&
                            Constant.unlockedMultiplexFrames?.any { it.cat_id == data.cat_id } == true

                    // For example, a Rewarded item whose cat_id matches an entry in
                    // unlockedMultiplexFrames skips the load and hides the tag; with a null
                    // unlocked list the tag is loaded.
                    if (!temp) {
                        Glide.with(context)
                            .load(data?.tag_img)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    h.tagImg.setVisibility(View.GONE)
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    h.tagImg.setVisibility(View.VISIBLE)
                                    return false
                                }
                            })
                            .into(h.tagImg)
                    } else {
                        h.tagImg.setVisibility(View.GONE)
                    }

                } else h.tagImg.setVisibility(View.GONE)

                // The listener captures the position as of this bind.
                holder.itemView.setOnClickListener {
                    multiItemClickListener.onItemFrameClick(position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == adsView) {
            return FrameAdViewH(
                LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_item_native_layout, parent, false)
            )
        }
        return FrameCategoriesViewH(
            LayoutInflater.from(context).inflate(R.layout.pip_sub_cat_item, parent, false)
        )
    }

    inner class FrameCategoriesViewH(frameCategoriesView: View) :
        RecyclerView.ViewHolder(frameCategoriesView) {
        /**
         * The !! makes a layout lacking any of these ids fail at holder creation with a
         * NullPointerException rather than on first use.
         */
        val frameIV: ShapeableImageView = frameCategoriesView.findViewById(R.id.coverImageCategory)!!
        val itemLoadingBar: ProgressBar = frameCategoriesView.findViewById(R.id.pip_progress_bar)!!
        val tagImg: ImageView = frameCategoriesView.findViewById(R.id.tagImg)!!
    }

    inner class FrameAdViewH(frameAdView: View) :
        RecyclerView.ViewHolder(frameAdView) {
        /**
         * Cleared and refilled on every ad bind; the shimmer layout is passed to the ad helpers
         * together with it.
         */
        val adContainer: FrameLayout = frameAdView.findViewById(R.id.ad_container)!!
        val shimmerLayout: ShimmerFrameLayout = frameAdView.findViewById(R.id.shimmer_view_container)!!
    }
}
