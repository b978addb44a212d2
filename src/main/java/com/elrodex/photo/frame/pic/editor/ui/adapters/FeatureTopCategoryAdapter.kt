/*
 * Shows a row of FeatureResponseItem categories, each with an icon and a title, and tints the
 * selected one. The owner fills featureCategoryList and sets featureSelectedPosition. Both are
 * plain properties, so the owner must refresh the adapter after changing them. A tap only reports
 * the row position through FeatureCategoryCallBack. The adapter does not move the selection
 * itself.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.feature.FeatureResponseItem

class FeatureTopCategoryAdapter(
    val context: Context,
    val featureCatClick: FeatureCategoryCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var featureCategoryList = ArrayList<FeatureResponseItem>()
    /**
     * Index of the highlighted row. It defaults to 0, so the first category starts selected. A
     * value outside the list highlights no row.
     */
    var featureSelectedPosition: Int = 0

    override fun getItemCount(): Int {
        return featureCategoryList.size
    }

    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val categoryTitle: TextView = view.findViewById<TextView>(R.id.frame_category_tv)!!
        val categoryIcon: ImageView = view.findViewById<ImageView>(R.id.frame_category_img)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewH = holder as FrameCategoriesViewH
        val dataItem = featureCategoryList[position]
        val mFrameCategoryIcon = viewH.categoryIcon
        // The icon depends on position, not on the item's data. Rows 0, 1 and 2 each get their own
        // drawable, and every later row reuses the row-0 icon.
        when (position) {
            0 -> {
                mFrameCategoryIcon.setImageResource(R.drawable.ic_popular_feature)
            }

            1 -> {
                mFrameCategoryIcon.setImageResource(R.drawable.ic_top_feature)
            }

            2 -> {
                mFrameCategoryIcon.setImageResource(R.drawable.ic_trending_feature)
            }

            else -> {
                mFrameCategoryIcon.setImageResource(R.drawable.ic_popular_feature)
            }
        }
        // The visible title is taken from the item's list field.
        val mCategoryTitle = dataItem.list
        val featureTitle = viewH.categoryTitle
        featureTitle.text = mCategoryTitle

        viewH.itemView.setOnClickListener {
            featureCatClick.onCategoryClick(position)
        }
        // The selected row gets a colour tied to its position. For example, with
        // featureSelectedPosition 1 the second title gets the purple accent and all other titles
        // white. The white branch also resets recycled holders that once showed the selection.
        if (position == featureSelectedPosition) {
            when (position) {
                0 -> {
                    featureTitle.setTextColor(Color.parseColor("#FC8200"))
                }

                1 -> {
                    featureTitle.setTextColor(Color.parseColor("#9733F8"))
                }

                2 -> {
                    featureTitle.setTextColor(Color.parseColor("#0FB2DD"))
                }

                else -> {
                    featureTitle.setTextColor(Color.parseColor("#48D9FE"))
                }
            }
        } else {
            featureTitle.setTextColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewLayout = LayoutInflater.from(context)
            .inflate(R.layout.feature_top_recycler_item, parent, false)
        return FrameCategoriesViewH(viewLayout)
    }


    /**
     * Receives the adapter position of the tapped category row.
     */
    interface FeatureCategoryCallBack {
        fun onCategoryClick(position: Int)
    }
}
