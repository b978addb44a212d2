/*
 * Shows a grid of frame thumbnails in which null entries in the item list become ad slots, and
 * reports taps on frames back through a callback. The host fills featureItemFramesList and
 * notifies the adapter. Each binding then takes one of two paths, chosen by getItemViewType. Ad
 * slots show either the cross-promo panel or a native ad. Frame rows load their cover with Glide
 * and decide whether to show a reward badge by matching the item's cat_id against the unlocked
 * list in Constant for the item's editor type.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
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
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor stores fragActivity, which may be null and is needed only by the ad paths. Frame
 * rows use context for inflating, for resources and for Glide requests that are not tied to the
 * row view.
 */
class FeatureSubCatAdapter(
    private val fragActivity: AppCompatActivity?,
    private val context: Context,
    featureSubCallBack: FeatureSubAdapterCallBack,
    fragment: FeatureFrameSelectionFragment,
    private val firebaseAnalyticsService: FirebaseAnalyticsService?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * The host owns the contents of this list and must notify the adapter after changing it. A
     * null entry is an ad slot rather than a missing frame, so the nulls decide where ads appear
     * in the grid.
     */
    val featureItemFramesList = ArrayList<Item?>()
    /**
     * Assigned in init from the constructor argument; every frame row forwards its taps here.
     */
    private val featureItemClickListener: FeatureSubAdapterCallBack
    /**
     * Copied into a new list once, when the adapter is built, so later changes to the Constant
     * source do not reach this adapter. The ad path reads it to decide whether position 11 shows
     * cross-promo content.
     */
    val adsList: ArrayList<CrossPromoItem> = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION))

    /**
     * Receives the adapter position of the tapped frame, which the host can use to look up the
     * item in featureItemFramesList.
     */
    interface FeatureSubAdapterCallBack {
        fun onItemFrameClick(position: Int)
    }

    /**
     * The view type for null entries. Frame rows use 0, so only these two values reach
     * onCreateViewHolder.
     */
    val AD_VIEW = 1

    /**
     * The type depends only on whether the entry is null. For example, a list [A, B, null, C]
     * gives the types 0, 0, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (featureItemFramesList[position]) {
            null -> AD_VIEW
            else -> 0
        }
    }

    /**
     * Ad slots inflate the native-ad layout and get a FrameAdViewH. Every other type gets a
     * FrameCategoriesViewH. onBindViewHolder casts the holder according to this same split, so the
     * two must stay in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == AD_VIEW) {
            FrameAdViewH(
                LayoutInflater.from(context).inflate(R.layout.recyclerview_item_native_layout, parent, false)
            )
        } else {
            FrameCategoriesViewH(
                LayoutInflater.from(context).inflate(R.layout.pip_sub_cat_item, parent, false)
            )
        }
    }

    /**
     * Counts the null ad slots as well as the frames, so ads take real positions in the grid.
     */
    override fun getItemCount(): Int = featureItemFramesList.size

    /**
     * Binds either an ad slot or a frame row; the frame-row branch also mutates the bound Item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)

        // The type has already been read from the list before this range check, so the check
        // guards only the code that follows it.
        if (position >= 0 && position < featureItemFramesList.size) {
            if (type == AD_VIEW) {
                val viewHolder: FrameAdViewH = holder as FrameAdViewH
                try {
                    // A recycled ad holder may still contain views from its previous binding, so
                    // the container is emptied before new ad content is added.
                    viewHolder.adContainer.removeAllViews()
                }catch (e:Exception){
                    Log.e("error", "onBindViewHolder: ",e )
                }

                // Cross-promo content goes only into the ad slot at adapter position 11, and only
                // when adsList has entries. Every other ad slot, or position 11 with an empty
                // adsList, falls through to the native ad below.
                if(position == 11 && adsList.isNullOrEmpty().not()){
                    Log.i("checkPos", "onBindViewHolder: $position")
                    fragActivity?.let {
                        // Receives the row's current height, which is 0 if the item view has not
                        // been laid out yet. The call is skipped entirely when fragActivity is
                        // null.
                        showNativeCrossPromo(
                            it,
                            firebaseAnalyticsService,
                            viewHolder.shimmerLayout,
                            viewHolder.adContainer,
                            PanelConstants.FRAMES_SELECTION,
                            adsList,
                            holder.itemView.height
                        )
                    }
                    // Returns early so that the native ad is not also loaded into the container
                    // that now holds the cross-promo panel.
                    return
                }
                Log.e("Native", "running")
                // A new CoroutineScope is created on each binding and is not tied to the adapter's
                // or the activity's lifecycle. fragActivity is passed through even when it is
                // null.
                CoroutineScope(Dispatchers.Main).launch {
                    showRecyclerViewNative(
                        fragActivity,
                        AdmobApplicationClass.nativeAd,
                        holder.adContainer,
                        holder.shimmerLayout
                    )
                }
            } else {
                val viewHolderCategory: FrameCategoriesViewH = holder as FrameCategoriesViewH
                // Despite its name, this holds the Item for the row, not a Drawable; its cover and
                // tag_img fields supply the image sources.
                val drawable = featureItemFramesList[position]

                // Changes the shared item in place. Once the assets are purchased, tag_title
                // becomes "Free", so none of the "Rewarded" checks below match and the badge is
                // always hidden on every later binding.
                if (isInAppAssetsPurchased(context) && drawable != null){
                    drawable.tag_title = "Free"
                }
                Log.i("calling", "onViewCreated: calling")
                // The cover is decoded at a fixed size taken from the _150sdp and _210sdp
                // dimensions, with automatic disk caching and memory caching allowed. Calling
                // into() on the same ImageView replaces any earlier request for that view, which
                // matters because holders are recycled.
                Glide.with(holder.itemView)
                    .asDrawable().apply(
                        RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .override(
                            context.resources.getDimensionPixelSize(R.dimen._150sdp),
                            context.resources.getDimensionPixelSize(R.dimen._210sdp)
                        )
                        .priority(Priority.IMMEDIATE)
                    )
                    .load(drawable?.cover)
                    .into(viewHolderCategory.frameIV)
                // The progress bar is hidden as soon as the request starts, not when the image
                // finishes loading.
                viewHolderCategory.itemLoadingBar.visibility = View.GONE
                // Puts the bg_img drawable behind the cover image, so it shows while the cover
                // loads or if the load fails.
                ContextCompat.getDrawable(context,
                    R.drawable.bg_img)
                    .apply {
                        viewHolderCategory.frameIV.background = this
                    }

                // The editor value picks which unlocked list to check: "SOLO", "DUAL" and "PIP"
                // each have their own list. Any other editor value, including a null item, falls
                // through to the multiplex branch further down.
                if (drawable?.editor == "SOLO") {
                    if (drawable.tag_title.equals("Rewarded")) {
                        var isItemPurchased = false
                        // Marks the item as unlocked if any entry in the list has the same cat_id.
                        // For example, a "SOLO" item with cat_id 7 and a matching entry in
                        // unlockedSingleFrames gets no badge. If the list is null, the item counts
                        // as locked.
                        Constant.unlockedSingleFrames?.forEach { items: Item? ->
                            if (items?.cat_id == drawable.cat_id) {
                                isItemPurchased = true
                            }
                        }
                        if (isItemPurchased) {
                            viewHolderCategory.tagImg.visibility = View.GONE
                        } else {
                            // The badge image comes from tag_img. The listener keeps the badge
                            // hidden when the load fails and shows it once the image is ready.
                            Glide.with(context)
                                .load(drawable.tag_img).addListener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.GONE
                                        // Returning false lets Glide go on and place the result or
                                        // error into tagImg itself; the listener only toggles
                                        // visibility.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.VISIBLE
                                        return false
                                    }
                                })
                                .into(viewHolderCategory.tagImg)
                        }
                    } else {
                        viewHolderCategory.tagImg.visibility = View.GONE
                    }
                } else if (drawable?.editor.equals("DUAL")) {
                    // The "DUAL" check already implies the item is not null, because a null item
                    // makes drawable?.editor null, which does not equal "DUAL". This is why the
                    // non-null assertion holds here.
                    if (drawable!!.tag_title.equals("Rewarded")) {
                        var isItemPurchased = false
                        Constant.unlockedDualFrames?.forEach { items: Item? ->
                            if (items?.cat_id == drawable.cat_id) {
                                isItemPurchased = true
                            }
                        }
                        if (isItemPurchased) {
                            viewHolderCategory.tagImg.visibility = View.GONE
                        } else {
                            Glide.with(context)
                                .load(drawable.tag_img).addListener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.GONE
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.VISIBLE
                                        return false
                                    }
                                })
                                .into(viewHolderCategory.tagImg)
                        }
                    } else {
                        viewHolderCategory.tagImg.visibility = View.GONE
                    }
                } else if (drawable?.editor.equals("PIP")) {
                    // The "PIP" branch works like "SOLO" and "DUAL" but checks unlockedPipFrames.
                    if (drawable?.tag_title.equals("Rewarded")) {
                        var isItemPurchased = false
                        if (drawable != null) {
                            Constant.unlockedPipFrames?.forEach { items: Item? ->
                                if (items?.cat_id == drawable.cat_id) {
                                    isItemPurchased = true
                                }
                            }
                        }
                        if (isItemPurchased) {
                            viewHolderCategory.tagImg.visibility = View.GONE
                        } else {
                            Glide.with(context)
                                .load(drawable?.tag_img).addListener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.GONE
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: com.bumptech.glide.request.target.Target<Drawable?>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        holder.tagImg.visibility =
                                            View.VISIBLE
                                        return false
                                    }
                                })
                                .into(viewHolderCategory.tagImg)
                        }
                    } else {
                        viewHolderCategory.tagImg.visibility = View.GONE
                    }
                } else if (drawable?.tag_title.equals("Rewarded")) {
                    var isItemPurchased = false
                    if (drawable != null) {
                        // The null guard means a null item never matches here, so it would count
                        // as locked.
                        Constant.unlockedMultiplexFrames?.forEach { items: Item? ->
                            if (items?.cat_id == drawable.cat_id) {
                                isItemPurchased = true
                            }
                        }
                    }
                    if (isItemPurchased) {
                        viewHolderCategory.tagImg.visibility = View.GONE
                    } else {
                        Glide.with(context)
                            .load(drawable?.tag_img).addListener(object :
                                RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any,
                                    target: com.bumptech.glide.request.target.Target<Drawable?>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.tagImg.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: com.bumptech.glide.request.target.Target<Drawable?>,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    holder.tagImg.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .into(viewHolderCategory.tagImg)
                    }
                } else {
                    // Items that do not fall into any rewarded branch show no badge.
                    viewHolderCategory.tagImg.visibility = View.GONE
                }

                // The listener captures the position from this binding. If items are inserted or
                // removed later without rebinding the row, the position reported on a tap may be
                // stale.
                holder.itemView.setOnClickListener {
                    featureItemClickListener.onItemFrameClick(position)
                }
            }

        }
    }

    /**
     * Looks up the cover image, badge and progress bar once, when the holder is created. The
     * non-null assertions make the inflation fail fast if pip_sub_cat_item is missing any of these
     * ids.
     */
    inner class FrameCategoriesViewH(convertView: View) : ViewHolder(convertView) {
        val frameIV: ShapeableImageView = convertView.findViewById<ShapeableImageView>(R.id.coverImageCategory)!!
        val tagImg: ImageView = convertView.findViewById<ImageView>(R.id.tagImg)!!
        val itemLoadingBar: ProgressBar = convertView.findViewById<ProgressBar>(R.id.pip_progress_bar)!!
    }

    /**
     * Holds the container that receives cross-promo or native ad views, and the shimmer layout
     * that the ad helpers use while ad content is loading.
     */
    inner class FrameAdViewH : ViewHolder {
        val adContainer: FrameLayout
        val shimmerLayout: ShimmerFrameLayout

        constructor(convertView: View) : super(convertView) {
            adContainer = convertView.findViewById<FrameLayout>(R.id.ad_container)!!
            shimmerLayout = convertView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)!!
        }
    }

    /**
     * Runs after the property initializers and assigns the callback that frame-row clicks are
     * forwarded to.
     */
    init {
        featureItemClickListener = featureSubCallBack
    }
}
