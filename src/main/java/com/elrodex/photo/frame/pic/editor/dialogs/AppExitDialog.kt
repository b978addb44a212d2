/*
 * Dialog fragment that asks the user to confirm leaving the app, reports the answer to the host
 * activity and shows a small native ad and a row of cross-promotion icons. The fragment lifecycle
 * sets things up in order. onAttach keeps the context and casts it to AppCompatActivity. onCreate
 * casts the host to AppExitDialogListener and builds the cross-promo adapter with an empty list.
 * onCreateView binds the views by hand. onViewCreated starts the ad, fills the adapter from
 * Constant.crossPromo and wires the buttons. onResume then shows or hides the icon row by purchase
 * state.
 */
package com.elrodex.photo.frame.pic.editor.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.adapter.CrossPromoAppsRV
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.databinding.SmallNativeLayoutBinding
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.showNative
import com.facebook.shimmer.ShimmerFrameLayout
import com.elrodex.photo.frame.pic.editor.databinding.ContentAppExitDialogBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.openUrl
import com.elrodex.photo.frame.pic.editor.utils.Constant
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppExitDialog : Hilt_AppExitDialog() {

    /**
     * Points at the host activity once onCreate has run; each button calls it before dismissing.
     */
    private var exitDialogListener: AppExitDialogListener? = null
    /**
     * Assigned only in onCreateView, so reading binding before then throws a NullPointerException.
     */
    private var _binding: ContentAppExitDialogBinding? = null
    private val binding get() = _binding!!
    @Inject
    lateinit var firebase: FirebaseAnalyticsService
    var mContext: Context? = null
    lateinit var mActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        mActivity = context as AppCompatActivity
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement AppExitDialogListener, or this cast throws.
        exitDialogListener = activity as AppExitDialogListener
        // The adapter starts with an empty list so it exists before onViewCreated attaches it;
        // each icon click passes a string that is parsed as a Uri and opened with mActivity.
        crossPromoAdapter = CrossPromoAppsRV(
            firebase,
            PanelConstants.EXIT_PANEL.lowercase(),
            getString(R.string.app_name),
            mutableListOf()
        ) {
            // A parse or open failure is caught and only logged, so the dialog stays open.
            try {
                val url = Uri.parse(it)
                openUrl(mActivity, url)
            } catch (e: Exception) {
                Log.i("AppExitDialog", "onIconClick: ")
            }
        }
    }

    /**
     * Both callbacks receive the dialog itself.
     */
    interface AppExitDialogListener {
        fun rateUsClick(appExitDialog: AppExitDialog)
        fun onAppExit(appExitDialog: AppExitDialog)
    }

    override fun onCreateView(
        inflater:
        LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View {
        val view = inflater.inflate(R.layout.content_app_exit_dialog, container, false)
        // Manual view binding: resolve each required child or report the missing id
        var missingId = R.id.animationView
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animationView) != null) {
            missingId = R.id.btn_no
            val btnNo = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_no)
            if (btnNo != null) {
                missingId = R.id.btn_yes
                val btnYes = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_yes)
                if (btnYes != null) {
                    missingId = R.id.cross_promo_rv
                    val crossPromoRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.cross_promo_rv)
                    if (crossPromoRv != null) {
                        missingId = R.id.native_container
                        val nativeContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.native_container)
                        if (nativeContainer != null) {
                            missingId = R.id.small_native_layout
                            val smallNativeLayout = ViewBindings.findChildViewById<View>(view, R.id.small_native_layout)
                            if (smallNativeLayout != null) {
                                // Views inside the included ad layout are tracked separately and
                                // reported through that layout's resources.
                                var missingNativeId = R.id.ad_container
                                val adContainer = ViewBindings.findChildViewById<FrameLayout>(smallNativeLayout, R.id.ad_container)
                                if (adContainer != null) {
                                    // Assumes the included ad layout's root is a MaterialCardView.
                                    val nativeRoot = smallNativeLayout as MaterialCardView
                                    val shimmerViewContainer = ViewBindings.findChildViewById<ShimmerFrameLayout>(
                                        smallNativeLayout,
                                        R.id.shimmer_view_container
                                    )
                                    if (shimmerViewContainer != null) {
                                        val smallNativeBinding = SmallNativeLayoutBinding(nativeRoot, adContainer, shimmerViewContainer)
                                        missingId = R.id.tvSubTitle
                                        val tvSubTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubTitle)
                                        if (tvSubTitle != null) {
                                            val root = view as CardView
                                            _binding = ContentAppExitDialogBinding(root, btnNo, btnYes, crossPromoRv, nativeContainer, smallNativeBinding, tvSubTitle)
                                            return root
                                        }
                                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                    }
                                    // Reached only when the shimmer view is absent, so the throw
                                    // below names shimmer_view_container.
                                    missingNativeId = R.id.shimmer_view_container
                                }
                                throw NullPointerException("Missing required view with ID: " + smallNativeLayout.resources.getResourceName(missingNativeId))
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Assigned in onCreate; the isInitialized check in onViewCreated guards reads before that.
     */
    lateinit var crossPromoAdapter: CrossPromoAppsRV

    /**
     * crossPromoRecyclerView is null until onViewCreated, and then the ?. calls do nothing.
     * INVISIBLE hides the icons but keeps their space. This check uses isInAppAssetsPurchased,
     * while onViewCreated uses isAllProductPurchased.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if (isInAppAssetsPurchased(it)) {
                crossPromoRecyclerView?.visibility = View.INVISIBLE
            } else {
                crossPromoRecyclerView?.visibility = View.VISIBLE
            }
        }
    }

    private var crossPromoRecyclerView: RecyclerView? = null
    /**
     * The same list instance is handed to the adapter, so clearing and refilling it changes the
     * adapter's data directly.
     */
    private val iconList = mutableListOf<CrossPromoItem>()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity

        val adContainer = binding.smallNativeLayout.adContainer
        val shimmerViewContainer = binding.smallNativeLayout.shimmerViewContainer
        // Hands the ad container and its shimmer view from the included layout to showNative along
        // with the small_native_ad layout.
        showNative(activity, R.layout.small_native_ad, adContainer, shimmerViewContainer)

        crossPromoRecyclerView = binding.crossPromoRv
        binding.crossPromoRv.adapter = crossPromoAdapter
        // If not every product is purchased, the icons are loaded; otherwise the ad layout's
        // rootView is hidden and the icon list stays empty.
        activity?.let {
            if (!isAllProductPurchased(it)) {
                if (Constant.crossPromo.isNotEmpty()) {
                    // Each EXIT_PANEL entry with icons replaces the list's contents, so the last
                    // match wins: entries with 3 and then 5 icons leave 5 shown.
                    for (crossPromo in Constant.crossPromo) {
                        if (crossPromo.placement == PanelConstants.EXIT_PANEL) {
                            val icon = crossPromo.ads?.icon
                            if (icon != null) {
                                iconList.clear()
                                iconList.addAll(icon)
                                if (::crossPromoAdapter.isInitialized) {
                                    crossPromoAdapter.dataList = iconList
                                    crossPromoAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            } else {
                binding.smallNativeLayout.rootView.hide()
            }
        }

        // The listener is called before dismiss, while the dialog is still attached.
        binding.btnYes.setOnClickListener {
            exitDialogListener?.onAppExit(this@AppExitDialog)
            dismiss()
        }

        // The "no" button calls rateUsClick, not a cancel callback.
        binding.btnNo.setOnClickListener {
            exitDialogListener?.rateUsClick(this@AppExitDialog)
            dismiss()
        }
    }
}
