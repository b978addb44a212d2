/*
 * Drives a home list of frame categories in which each row is either a titled category with its
 * own nested list of items or, for entries titled exactly "Ad", a cross-promotion panel.
 * getItemViewType picks the row kind from the title, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Item taps from the nested SubCatLocalAdapter come back
 * through this adapter's invoke and go to the LocalFrameCallBack, as "see all" taps do. Ad rows
 * need the host activity and the adsList built at construction, and with no icons the ad card is
 * hidden.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.crosspromo.helper.showNativeCrossPromo
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.FrameCategory
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant

import java.util.ArrayList

/**
 * The category list is kept by reference, so the caller's later edits to it show up only after the
 * caller notifies this adapter.
 */
class HomeAdapter(
    private val context: Context,
    private val list: ArrayList<FrameCategory>,
    localFrameCallBack: HomeFragment,
    fragActivity: FragmentActivity?,
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), (Item) -> Unit {
    /**
     * Both hold only what the most recent category bind set, since each bind replaces them, so
     * neither belongs to any one row.
     */
    private lateinit var frameItemsList: ArrayList<Item>
    private lateinit var subcatadapter: SubCatLocalAdapter
    /**
     * Cross-promo icons for the frames selection panel, copied once into a new list at
     * construction; if it is empty, every ad row becomes a hidden card.
     */
    private val adsList = ArrayList(Constant.crossPromoIcons(PanelConstants.FRAMES_SELECTION_LANDSCAPE))
    private val fragActivity: Activity? = fragActivity
    /**
     * The HomeFragment argument is stored as LocalFrameCallBack, so it has to implement that
     * interface for this assignment to compile.
     */
    private val localFrameCallBack: LocalFrameCallBack = localFrameCallBack

    override fun getItemCount(): Int {
        return list.size
    }
    private val AD_VIEW = 1
    /**
     * A title of "Ad" gives AD_VIEW (1), and any other title gives 0, the category row; for
     * example, titles [Frames, Ad, Borders] give types 0, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        val obj = list[position]
        return when(obj.title){
            "Ad"->AD_VIEW
            else->0
        }
    }

    // Item clicks coming from the nested sub-category adapter
    override fun invoke(p1: Item) {
        localFrameCallBack.onItemClick(p1)
    }

    /**
     * onItemClick receives a frame tapped in a nested row, and onSeeAllClick receives the title of
     * the category whose "see all" was tapped.
     */
    interface LocalFrameCallBack {
        fun onItemClick(item: Item)
        fun onSeeAllClick(title: String)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val viewHolder = holder as FrameCategoriesViewH
            val obj = list[position]
            val title = obj.title

            holder.categoryTitle.text = title
            holder.seeAllV.setOnClickListener { localFrameCallBack.onSeeAllClick(obj.title) }
            // A new nested adapter is made on every bind, with this adapter as its click function,
            // so a recycled row shows only the items of the category now bound to it.
            subcatadapter = SubCatLocalAdapter(context, this)
            // This is a cast, not a conversion, so the category's items must already be an
            // ArrayList.
            frameItemsList = list[position].items as ArrayList<Item>
            viewHolder.subCategoryRv.adapter = subcatadapter
            subcatadapter.submitList(frameItemsList)
        } else {
            try {
                if (adsList.isNotEmpty()) {
                    val holder = holder as FrameAdViewH
                    if (fragActivity != null) {
                        // This runs only with a non-null activity; otherwise the ad row is left as
                        // it was inflated.
                        showNativeCrossPromo(
                            fragActivity,
                            firebaseAnalyticsService,
                            holder.shimmerLayout,
                            holder.adContainer,
                            PanelConstants.FRAMES_SELECTION_LANDSCAPE,
                            adsList, -1
                        )
                    }
                } else {

                    val holder = holder as FrameAdViewH
                    Log.i("spaceGone", "onBindViewHolder: called")
                    // With no icons, the card is collapsed with GONE so that the row takes no
                    // space.
                    holder.adWrap.visibility = View.GONE
                }
            } catch (e: Exception) {
                // Any exception from the holder casts or the promo call is logged and dropped, so
                // that binding continues.
                Log.i("error", "onBindViewHolder: ")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AD_VIEW){
            val view = LayoutInflater.from(context).inflate(R.layout.recycler_horizonatl_cross_promotion_ad_layout,parent,false)
            return FrameAdViewH(view)
        }
        val view = LayoutInflater.from(context)
            .inflate(R.layout.oframe_cat_row, parent, false)
        return FrameCategoriesViewH(view)
    }

    inner class FrameCategoriesViewH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTitle: TextView
        val seeAllV: TextView
        val subCategoryRv: RecyclerView

        init {
            // Views are looked up once when the holder is created, and !! makes a missing id throw
            // a NullPointerException at that point.
            categoryTitle = itemView.findViewById<TextView>(R.id.of_category_title)!!
            seeAllV = itemView.findViewById<TextView>(R.id.see_all_iv)!!
            subCategoryRv = itemView.findViewById<RecyclerView>(R.id.offline_categories_rv)!!
        }
    }
    inner class FrameAdViewH(view: View) : RecyclerView.ViewHolder(view){
        val adWrap = itemView.findViewById<MaterialCardView>(R.id.container_ad)!!
        val adContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.ad_container)!!
        val shimmerLayout: ShimmerFrameLayout =
            itemView.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)!!

    }
}
