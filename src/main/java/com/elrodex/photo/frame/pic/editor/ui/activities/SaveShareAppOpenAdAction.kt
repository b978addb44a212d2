/*
 * After an app-open ad, invoking this object hides the activity's blocking container. After 2000
 * ms on the main thread, it rebuilds the save screen's cross-promo list the same way
 * SaveShareActivity.onCreate does, writing the new adapter and icon list back into the activity's
 * public fields.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.os.Handler
import android.os.Looper
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.core.net.toUri

import com.example.mobileads.crosspromo.adapter.CrossPromoAppsRV
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.helper.hide
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySaveShareBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.openUrl
import com.elrodex.photo.frame.pic.editor.utils.Constant

import java.util.Locale

class SaveShareAppOpenAdAction(private val activity: SaveShareActivity, private val binding:ActivitySaveShareBinding) :
    () -> Unit {
    override fun invoke() {
        // The container is reached through activity._binding, while the rest of the class uses the
        // constructor's binding; the two refer to the same views only when the caller passes
        // activity._binding.
        activity._binding.appOpenBackgroundDisableContainer.hide()
        Handler(Looper.getMainLooper()).postDelayed({ runOnCreate(activity, binding)}, 2000)

    }

    private fun runOnCreate(activity: SaveShareActivity, binding:ActivitySaveShareBinding){
        // Inside apply, getString, firebaseAnalytics, crossPromoAdapter and iconList resolve to
        // the activity's members, so the activity's own adapter is replaced.
        activity.apply {
            if (!isAllProductPurchased){
                binding.crossPromoRv.visibility = VISIBLE
                val appName = getString(R.string.app_name)
                val screenName = PanelConstants.SAVE_PANEL
                crossPromoAdapter =
                    CrossPromoAppsRV(
                        firebaseAnalytics,
                        screenName.lowercase(Locale.ROOT),
                        appName,
                        ArrayList()
                    ) { value ->
                        try {
                            val id = value
                            openUrl(id.toUri())
                        } catch (_: Exception) { }
                    }
                binding.crossPromoRv.adapter = crossPromoAdapter
                if (Constant.crossPromo.isNotEmpty()) {
                    for (promoData in Constant.crossPromo) {
                        if (promoData.placement?.lowercase(Locale.ROOT).equals(
                                PanelConstants.SAVE_PANEL.lowercase(
                                    Locale.ROOT
                                )
                            )
                        ) {
                            // The last matching placement with icons wins, since iconList is
                            // cleared and refilled on each match.
                            promoData.ads?.icon?.let { data ->
                                this.iconList.clear()
                                this.iconList.addAll(data)
                                crossPromoAdapter?.let { adapter ->
                                    adapter.dataList = this.iconList
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }else{
                binding.crossPromoRv.visibility = INVISIBLE
            }
        }
    }

}
