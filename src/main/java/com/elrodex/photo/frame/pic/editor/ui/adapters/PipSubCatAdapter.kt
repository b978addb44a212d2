/*
 * Shows a grid of picture-in-picture frame covers mixed with ad slots. Each null entry in
 * pipItemFramesList becomes an ad cell, and each non-null Item becomes a cover cell.
 * getItemViewType picks the kind of cell and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then fills the cell: an ad cell gets either the cross-promo panel or a native
 * ad, and a cover cell loads its image with Glide and shows a reward tag unless the category is
 * already unlocked. Taps on a cover reach the owner through PipSubCatCallBack; the adapter never
 * fills the public pipItemFramesList itself.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.crosspromo.helper.showNativeCrossPromo
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.showRecyclerViewNative
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.utils.Constant

class PipSubCatAdapter(fragActivity: AppCompatActivity, val context: Context,
                       pipSubCatCallBack: PipSubCatCallBack, val firebaseAnalyticsService: FirebaseAnalyticsService) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val fragActivity: FragmentActivity? = fragActivity
    /**
     * Null entries are ad placeholders, not missing data; getItemViewType relies on them to choose
     * the ad layout.
     */
    var pipItemFramesList : ArrayList<Item?> = ArrayList()
    val pipItemClickListener = pipSubCatCallBack
    /**
     * Cross-promo items for the frames-selection panel, read once when the adapter is built; when
     * this list is empty, position 11 gets the native ad instead.
     */
    val adsList = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION))
    /**
     * View type for ad cells, while cover cells use 0; getItemViewType and onCreateViewHolder must
     * agree on both values.
     */
    val AD_VIEW = 1

    override fun getItemCount(): Int {
        return pipItemFramesList.size
    }

    /**
     * For example, the list [item, item, null] gives types 0, 0 and 1, so only the third cell is
     * inflated as an ad.
     */
    override fun getItemViewType(position: Int): Int {
        return if (pipItemFramesList[position] == null) {
            AD_VIEW
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)

        // A position outside the list binds nothing.
        if (position < pipItemFramesList.size && position >= 0) {
            if (viewType == AD_VIEW) {
                val adH = holder as FrameAdViewH
                try {
                    // Clears the previous ad view, since a recycled holder keeps whatever was
                    // added the last time it was bound.
                    adH.adContainer.removeAllViews()
                } catch (e: Exception) {
                    Log.e("error", "onBindViewHolder: ", e)
                }
                val activity = fragActivity
                // The cross-promo panel takes the ad slot at position 11 when promo items are available
                if (position == 11) {
                    val adsList = this.adsList
                    if (adsList.isNotEmpty()) {
                        Log.i("checkPos", "onBindViewHolder: $position")
                        if (activity != null) {
                            activity.showNativeCrossPromo(
                                firebaseAnalyticsService,
                                adH.shimmerLayout,
                                adH.adContainer,
                                PanelConstants.FRAMES_SELECTION,
                                adsList,
                                holder.itemView.height
                            )
                        }
                        // Returns here so the native ad below is not also placed into the same
                        // container.
                        return
                    }
                }
                // Reached for every ad slot except position 11 with non-empty promo items, and
                // each such slot shows the shared AdmobApplicationClass.nativeAd.
                activity.showRecyclerViewNative(
                    AdmobApplicationClass.nativeAd,
                    adH.adContainer,
                    adH.shimmerLayout
                )
            } else {
                val viewHolder: FrameCategoriesViewH = holder as FrameCategoriesViewH
                val item = pipItemFramesList[position]
                val context: Context = context
                // With the assets purchase, the tag becomes "Free", so the "Rewarded" check below
                // fails and no tag image is shown; this changes the Item stored in the list
                // itself.
                if (context.isInAppAssetsPurchased()) {
                    if (item != null) {
                        item.tag_title = "Free"
                    }
                }

                // The bg_img placeholder stays behind the cover until Glide reports success, when
                // it is swapped for transparent_img so it no longer shows around the image.
                val d = ContextCompat.getDrawable(context, R.drawable.bg_img)

                viewHolder.frameIV.background = d
                Glide.with(context)
                    .load(item?.cover)
                    .addListener(object : RequestListener<Drawable?> {

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable?>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The spinner is hidden on failure too; returning false lets Glide
                            // still apply its own failure handling to the target.
                            viewHolder.pipItemLoadingBar.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any,
                            target: Target<Drawable?>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            viewHolder.pipItemLoadingBar.visibility = View.GONE
                            val d = ContextCompat.getDrawable(context, R.drawable.transparent_img)

                            viewHolder.frameIV.background = d
                            return false
                        }
                    })
                    .into(viewHolder.frameIV)

                // With ignoreCase false only the exact text "Rewarded" matches; a null tag_title
                // compares as false and the tag is hidden.
                if (item?.tag_title.equals("Rewarded", false)) {
                    var flag = false
                    // A matching cat_id in unlockedPipFrames means this category is already
                    // unlocked, so the tag is hidden; a null unlockedPipFrames leaves flag false
                    // and the tag is loaded.
                    Constant.unlockedPipFrames?.let { frames ->
                        for (model in frames) {
                            if (model.cat_id == item?.cat_id) {
                                flag = true
                                break
                            }
                        }
                    }

                    if (!flag) {
                        Glide.with(context)
                            .load(item?.tag_img)
                            .addListener(object : RequestListener<Drawable?> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The tag stays hidden if its image cannot load and becomes
                                    // visible only once the image is ready.
                                    viewHolder.tagImg.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any,
                                    target: Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    viewHolder.tagImg.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(viewHolder.tagImg)
                    } else {
                        // Setting GONE on every path without a tag matters because a recycled
                        // holder may still show the tag of an earlier item.
                        viewHolder.tagImg.visibility = View.GONE
                    }
                } else {
                    viewHolder.tagImg.visibility = View.GONE
                }


                viewHolder.itemView.setOnClickListener {
                    // Passes the position captured when this cell was bound.
                    pipItemClickListener.onCoverClick(position)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // AD_VIEW gets the native ad layout with its shimmer and container, and any other value
        // gets the cover item layout.
        return if (viewType == AD_VIEW) {
            FrameAdViewH(
                LayoutInflater.from(context)
                    .inflate(R.layout.recyclerview_item_native_layout, parent, false)
            )
        } else {
            FrameCategoriesViewH(
                LayoutInflater.from(context).inflate(R.layout.pip_sub_cat_item, parent, false)
            )
        }
    }

    inner class FrameCategoriesViewH(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * The !! makes the holder fail at creation if the layout lacks any of these ids.
         */
        val frameIV: ShapeableImageView = v.findViewById(R.id.coverImageCategory)!!
        val pipItemLoadingBar: ProgressBar = v.findViewById(R.id.pip_progress_bar)!!
        val tagImg: ImageView = v.findViewById(R.id.tagImg)!!
    }

    inner class FrameAdViewH(v: View) : RecyclerView.ViewHolder(v) {
        val shimmerLayout : ShimmerFrameLayout = v.findViewById(R.id.shimmer_view_container)!!
        val adContainer : FrameLayout = v.findViewById(R.id.ad_container)!!
    }

    /**
     * Implemented by the owner to react to a tap on a cover.
     */
    interface PipSubCatCallBack {
        fun onCoverClick(position: Int)
    }
}
