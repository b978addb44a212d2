/*
 * Shows a grid of frame covers in which null entries of dualItemFramesList stand for ad slots.
 * getItemViewType maps null to AD_VIEW and anything else to 0, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Frame rows load their cover through Glide, and
 * for locked "Rewarded" items also a tag image, then report taps to the DualCategoryFrameClick
 * passed in. Ad rows clear their container and then, on the main dispatcher, show either a
 * cross-promo panel or the shared native ad. The list starts empty and is a public var, so its
 * contents are set from outside this class.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.example.analytics.FirebaseAnalyticsService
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity is kept as fragActivity for the ad helpers, while context is used for inflating
 * layouts, for Glide requests and for the purchase check.
 */
class DualSubCatAdapter(
    fragActivity: AppCompatActivity?,
    val context: Context,
    dualCatClick: DualCategoryFrameClick,
    private val firebaseAnalyticsService: FirebaseAnalyticsService?

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val fragActivity: FragmentActivity? = fragActivity
    private val dualItemClickListener: DualCategoryFrameClick = dualCatClick

    /**
     * Null entries mark ad positions, and getItemCount returns the full size, so ad slots count as
     * rows.
     */
    var dualItemFramesList: ArrayList<Item?> = arrayListOf()
    /**
     * Copied once at construction from the FRAMES_SELECTION cross-promo icons; if it is empty,
     * position 11 falls back to the native ad.
     */
    private val adsList = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION))

    /**
     * View type for null list entries; frame rows use 0.
     */
    private val AD_VIEW = 1

    interface DualCategoryFrameClick {
        fun onItemFrameClick(dualItemFramePosition: Int)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Binding is skipped for a position outside the list.
        if (position !in dualItemFramesList.indices) return
        if (viewType == AD_VIEW) {
            (holder as FrameAdViewH).apply {
                try {
                    // A recycled ad holder may still hold views from an earlier bind, so the
                    // container is emptied before a new ad is added.
                    adContainer.removeAllViews()
                } catch (e: Exception) {
                    Log.e("error", "onBindViewHolder: ", e)
                }
            }
            // Every bind of an ad row starts a new coroutine on the main dispatcher for the ad
            // calls.
            CoroutineScope(Dispatchers.Main).launch {
                // Only the ad slot at position 11 gets the cross-promo panel, and only while
                // adsList has icons. Every other ad slot, and position 11 when adsList is empty,
                // shows AdmobApplicationClass.nativeAd instead.
                if (position == 11 && adsList.isNotEmpty()) {
                    Log.i("checkPos", "onBindViewHolder: $position")
                    fragActivity?.showNativeCrossPromo(
                        firebaseAnalyticsService,
                        holder.shimmerLayout,
                        holder.adContainer,
                        PanelConstants.FRAMES_SELECTION,
                        adsList,
                        holder.itemView.height
                    )
                } else {
                    fragActivity.showRecyclerViewNative(
                        AdmobApplicationClass.nativeAd,
                        holder.adContainer,
                        holder.shimmerLayout
                    )
                }
            }
        } else {
            (holder as FrameCategoriesViewH).apply {
                val item = dualItemFramesList[position]
                // This writes into the shared list item. After a purchase, every bound item
                // therefore reads "Free", the Rewarded branch below is skipped and the tag is
                // hidden.
                if (context.isInAppAssetsPurchased() && item != null) {
                    // If in-app assets are purchased and item is not null, set tag_title to "Free"
                    item.tag_title = "Free"
                }
                // The progress bar is shown on a failed load and hidden once the cover is ready.
                // Both callbacks return false, so Glide still applies its own result to frameIV.
                Glide.with(context)
                    .load(item?.cover)
                    .addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            itemLoadingBar.visibility = View.VISIBLE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            itemLoadingBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(frameIV)

                // The tag image shows only for Rewarded items whose cat_id is missing from
                // Constant.unlockedDualFrames. A null unlocked list counts as locked, because
                // comparing null with true gives false.
                if (item?.tag_title == "Rewarded") {
                    val isUnlocked =
                        Constant.unlockedDualFrames?.any { it.cat_id == item.cat_id } == true
                    if (!isUnlocked) {
                        Glide.with(context)
                            .load(item?.tag_img)
                            .addListener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // A failed tag load hides the badge rather than leaving an
                                    // empty view.
                                    tagImg.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    tagImg.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(tagImg)
                    } else {
                        // Visibility is set in every branch because a recycled holder may still
                        // show the badge of another item.
                        tagImg.visibility = View.GONE
                    }
                } else {
                    tagImg.visibility = View.GONE
                }
                itemView.setOnClickListener {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    dualItemClickListener.onItemFrameClick(position)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return when (viewType) {
            AD_VIEW -> FrameAdViewH(
                LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_item_native_layout, parent, false)
            )

            else -> FrameCategoriesViewH(
                LayoutInflater.from(context)
                    .inflate(R.layout.pip_sub_cat_item, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        return dualItemFramesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list of [item, item, null] gives view types 0, 0 and 1. The list is indexed
        // directly, so position must be within its bounds.
        return if (dualItemFramesList[position] == null) AD_VIEW else 0
    }

    inner class FrameAdViewH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! asserts that the inflated layout contains each id; a missing id throws here when
         * the holder is created.
         */
        val adContainer: FrameLayout = view.findViewById(R.id.ad_container)!!
        val shimmerLayout: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)!!
    }

    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val frameIV: ShapeableImageView = view.findViewById(R.id.coverImageCategory)!!
        val itemLoadingBar: ProgressBar = view.findViewById(R.id.pip_progress_bar)!!
        val tagImg: ImageView = view.findViewById(R.id.tagImg)!!
    }

}
