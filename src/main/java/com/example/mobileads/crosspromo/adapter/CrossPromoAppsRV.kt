/*
 * Shows cross-promotion items in a RecyclerView, loading each item's image with Glide and sending
 * analytics events through the injected service. Each bind sends an impression event named from
 * the item's title, placement and ad type. Each tap sends the same name with a "ctr" argument and
 * passes the item's link to the onCLick callback. Items are read from dataList each time a row is
 * bound.
 */
package com.example.mobileads.crosspromo.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.elrodex.photo.frame.pic.editor.databinding.RecommendedAppsRowItemBinding

class CrossPromoAppsRV(
    val firebase: FirebaseAnalyticsService,
    val placement: String,
    firebaseAnalyticsService: String,
    var dataList: List<CrossPromoItem>,
    private val onCLick: (link: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates CrossPromoAppViewHolder.
        with(holder as CrossPromoAppViewHolder) {
            val data = dataList[position]

            // Spaces and dots become underscores; for example title "Photo Lab", placement "home"
            // and adType "v1.0" give "Photo_Lab_home_v1_0".
            val eventName =
                "${data.title}_${placement}_${data.adType}".replace(" ", "_").replace(".", "_")
            // This runs on every bind, so an item that scrolls back into view is counted again.
            firebase.pushEvent(eventName)
            Log.d(
                "FAHAD_CROSS",
                "${data.title}_${placement}_${data.adType}${"${data.title}_${placement}_${data.adType}".length}"
            )

            Glide.with(binding.thumbnailIv).load(data.adFile).into(binding.thumbnailIv)

            // The listener is replaced on each bind, so a recycled row always refers to its
            // current item.
            holder.itemView.setOnClickListener {
                val eventName1 =
                    "${data.title}_${placement}_${data.adType}".replace(" ", "_").replace(".", "_")
                firebase.pushEvent(eventName1, "ctr".replace(" ", "_").replace(".", "_"))
                Log.d(
                    "FAHAD_CROSS",
                    "${data.title}_${placement}_${data.adType}_ctr${"${data.title}_${placement}_${data.adType}_ctr".length}"
                )
                // A null link still records the click event but never calls onCLick.
                data.link.let {
                    if (it != null) onCLick(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CrossPromoAppViewHolder(
            RecommendedAppsRowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class CrossPromoAppViewHolder(val binding: RecommendedAppsRowItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
