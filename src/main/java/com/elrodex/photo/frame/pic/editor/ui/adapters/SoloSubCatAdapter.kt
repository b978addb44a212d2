/*
 * Fills a RecyclerView list where each null entry in soloItemFramesList is an ad slot and each
 * non-null entry is a frame cover. getItemViewType maps null to AD_VIEW, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder either fills the ad container or loads the
 * cover and tag badge with Glide. An ad slot shows either a cross-promo panel or an AdMob native
 * ad, depending on its position, and the AdMob ad is shown only while the hosting fragment is
 * visible. Taps on frames are reported by position through SoloCategoryFrameClick.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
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
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant

/**
 * fragActivity may be null; the cross-promo slot is then left empty, and the AdMob helper receives
 * null.
 */
class SoloSubCatAdapter constructor(
    val fragActivity: AppCompatActivity?,
    val context: Context,
    val soloItemClickListener: SoloCategoryFrameClick,
    val fragment: SoloFrameSelectionFragment,
    val firebaseAnalyticsService: FirebaseAnalyticsService
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nulls here mark ad slots, not missing data; the list size is the row count, ads included.
     */
    var soloItemFramesList: ArrayList<Item?> = ArrayList()
    /**
     * Cross-promo icons for the frames-selection panel, copied into a new list once, when the
     * adapter is created.
     */
    val adsList = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION))

    /**
     * View type for ad slots; frame rows use 0.
     */
    private val AD_VIEW = 1


    override fun getItemCount(): Int {
        return soloItemFramesList.size
    }

    /**
     * Returns AD_VIEW for a null entry and 0 for anything else; the position must lie within the
     * list.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun getItemViewType(position: Int): Int {
        return if (soloItemFramesList[position] == null) {
            AD_VIEW
        } else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Positions outside the list bind nothing and leave the holder as it was.
        if (position in soloItemFramesList.indices) {
            if (viewType == AD_VIEW) {
                val adHolder = holder as FrameAdViewH
                // Clearing first removes any ad view left from an earlier bind of this recycled
                // holder; a failure is only logged.
                try {
                    adHolder.adContainer.removeAllViews()
                } catch (e: Exception) {
                    Log.e("error", "onBindViewHolder: ", e)
                }
                // Only the ad slot at position 11 shows the cross-promo, and only when icons
                // exist; a null at position 5, or at 11 with an empty adsList, falls through to
                // the AdMob native ad.
                if (position == 11 && adsList.isNotEmpty()) {
                    Log.i("checkPos", "onBindViewHolder: $position")
                    if (fragActivity != null) {
                        showNativeCrossPromo(
                            fragActivity,
                            firebaseAnalyticsService,
                            adHolder.shimmerLayout,
                            adHolder.adContainer,
                            PanelConstants.FRAMES_SELECTION,
                            adsList,
                            holder.itemView.height
                        )
                    }
                    // Returning here keeps the AdMob ad out of the container the cross-promo just
                    // filled.
                    return
                }
                // While the fragment is hidden, the container stays empty after the clear above.
                if (fragment.isVisible) {
                    showRecyclerViewNative(
                        fragActivity,
                        AdmobApplicationClass.nativeAd,
                        adHolder.adContainer,
                        adHolder.shimmerLayout
                    )
                }

            } else {
                val vh = holder as FrameCategoriesViewH
                val item = soloItemFramesList[position]
                // With assets purchased, the item in the shared list is relabelled "Free", so the
                // "Rewarded" check below fails and the badge is hidden; the change persists for
                // later binds.
                if (isInAppAssetsPurchased(context)) {
                    if (item != null) {
                        item.tag_title = "Free"
                    }
                }
                // Covers are decoded at the fixed size given by the two dimension resources, kept
                // out of the memory cache but cached on disk, and loaded ahead of lower-priority
                // requests.
                val requestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .override(
                        context.resources.getDimensionPixelSize(R.dimen._160sdp),
                        context.resources.getDimensionPixelSize(R.dimen._230sdp)
                    )
                    .priority(Priority.IMMEDIATE)

                // These options apply to this one request only, not as defaults on the request
                // manager.
                Glide.with(context)
                    .load(item?.cover)
                    .apply(requestOptions)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The loading bar is hidden on failure as well as on success, so a
                            // broken cover never leaves it spinning.
                            holder.itemLoadingBar.visibility = View.GONE
                            // Returning false lets Glide still handle the target itself.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            holder.itemLoadingBar.visibility = View.GONE
                            return false
                        }
                    })
                    .into(vh.frameIV)


                // tag img visibility setting
                if (item?.tag_title.equals("Rewarded")) {
                    // A rewarded item counts as unlocked when any unlocked single frame has the
                    // same cat_id; a null unlock list counts as locked.
                    val isItemUnlocked = Constant.unlockedSingleFrames?.any { it.cat_id == item?.cat_id } ?: false
                    // If the item is not unlocked, show the tag; otherwise, hide it
                    if (!isItemUnlocked) {
                        // The badge becomes visible only if its image loads, and is hidden if the
                        // load fails.
                        Glide.with(context).load(item?.tag_img ?: null)
                            .addListener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.tagImg.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.tagImg.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(vh.tagImg)
                    } else {
                        // Clearing cancels any pending badge request on this recycled view, so a
                        // late load for an earlier item cannot appear on this one.
                        Glide.with(context).clear(vh.tagImg)
                        vh.tagImg.visibility = View.GONE
                    }
                } else {
                    Glide.with(context).clear(vh.tagImg)
                    vh.tagImg.visibility = View.GONE
                }

                // The listener reports the position passed to this bind.
                holder.itemView.setOnClickListener {
                    soloItemClickListener.onItemFrameClick(position)
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == AD_VIEW) {
            FrameAdViewH(
                LayoutInflater.from(context).inflate(
                    R.layout.recyclerview_item_native_layout,
                    parent, false
                )
            )
        } else {
            FrameCategoriesViewH(
                LayoutInflater.from(context).inflate(R.layout.pip_sub_cat_item, parent, false)
            )
        }
    }


    /**
     * Holds the cover image, its loading bar and the tag badge; each view must exist in the
     * layout, or the not-null assertion throws when the holder is created.
     */
    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val frameIV: ShapeableImageView = view.findViewById(R.id.coverImageCategory)!!
        val itemLoadingBar: ProgressBar = view.findViewById(R.id.pip_progress_bar)!!
        val tagImg: ImageView = view.findViewById(R.id.tagImg)!!
    }


    /**
     * Holds the container the ad goes into and the shimmer layout that both ad helpers receive.
     */
    inner class FrameAdViewH(view: View) : RecyclerView.ViewHolder(view) {
        val adContainer: FrameLayout = view.findViewById(R.id.ad_container)!!
        val shimmerLayout: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)!!
    }


    /**
     * Implemented by the host to handle a tap on the frame at the given list position.
     */
    interface SoloCategoryFrameClick {
        fun onItemFrameClick(position: Int)
    }
}
