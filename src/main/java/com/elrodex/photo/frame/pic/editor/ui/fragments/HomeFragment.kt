/*
 * Shows the home screen of the frame editor: an auto-advancing image slider with optional ad slots
 * above a list of frame categories, and sends taps on to image picking and editing screens.
 * Tapping a frame stores it in itemData, asks the hosting MainActivity for permissions, then opens
 * a Matisse picker whose request code tells onActivityResult which pre-edit screen to start with
 * the chosen image URIs. Slider and category data come from the activity-scoped FramesViewModel
 * and are observed with the view lifecycle, while requestStates drives the offline slider
 * placeholder. A connectivity receiver is registered for each view and a static listener for each
 * resume, so reconnecting reloads slider images. Shared preferences hold two flags that limit the
 * permission analytics events.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.helper.AdmobApplicationClass
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentHomeBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.FrameCategory
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.RequestStates
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.HomeAdapter
import com.elrodex.photo.frame.pic.editor.ui.adapters.SliderImgVpAdapter
import com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), View.OnClickListener, HomeAdapter.LocalFrameCallBack,
    ConnectivityReceiver.ConnectivityReceiverListener, SliderImgVpAdapter.SliderClickListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; code that may run after
     * the view is gone reads this nullable field instead of binding.
     */
    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws NullPointerException through !! when read while _binding is null, that is before
     * onCreateView or after onDestroyView.
     */
    private val binding: FragmentHomeBinding get() = _binding!!
    /**
     * Set in onAttach; settingHomeRecyclerView checks isInitialized before using it.
     */
    private lateinit var mContext: Context
    /**
     * The host cast in onAttach, used as the context for intents, toasts, drawables and receiver
     * registration.
     */
    private var mActivity: AppCompatActivity? = null
    private lateinit var sliderImgAdapter: SliderImgVpAdapter
    /**
     * Latest slide list from the repository; adList is rebuilt from it on every emission.
     */
    private lateinit var sliderImagesList: ArrayList<SliderModelItem>
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Scoped to the host activity, so the slider data, frame data and requestStates are shared
     * with any other activityViewModels user on the same activity.
     */
    private val viewModel: FramesViewModel by activityViewModels()
    private lateinit var homeAdapter: HomeAdapter
    /**
     * Frame chosen in onItemClick; onActivityResult needs it non-null to forward it as
     * "frame_data", and the multiplex branch compares its maskcount to the number of picked
     * images.
     */
    var itemData: Item? = null
    private var sharedPreferences: SharedPreferences? = null
    /**
     * URIs returned by the picker in the "extra_result_selection" extra; overwritten on every
     * handled result.
     */
    private var mSelected: ArrayList<Uri>? = null
    /**
     * Slide list as handed to the adapter, where null entries mark ad slots inserted by
     * setSliderImagesObserver.
     */
    var adList: ArrayList<SliderModelItem?> = arrayListOf()
    /**
     * Non-null only while a receiver registered in onViewCreated is waiting to be unregistered in
     * onDestroyView.
     */
    private var broadcastReceiver: ConnectivityReceiver? = null
    /**
     * Created with the looper of the thread that builds the fragment; runs the slider's delayed
     * page advances.
     */
    private val handler = Handler()
    /**
     * Milliseconds each slider page stays before the next advance is posted.
     */
    private val timerDelay: Long = 3000


    /**
     * Each picker launch passes one of these codes so onActivityResult can tell which frame type a
     * result belongs to; the four values must stay distinct.
     */
    private val soloRequestCode = 20
    private val dualRequestCode = 21
    private val pipRequestCode = 22
    private val multiRequestCode = 23

    /**
     * Marks exactly one of the four dots as current, matching the pager's current item; for
     * positions above 3 the dots keep their previous look. Any exception, including the
     * NullPointerException from binding once the view is destroyed, is logged and dropped.
     * Example: current item 2 gives indiactor3 the bordered drawable and the other three the plain
     * one.
     */
    private fun changeDotsIndicator() {
        try {
            // The local copy lets the compiler smart-cast the nullable field to non-null inside
            // the branches below.
            val mActivity = this.mActivity
            if (mActivity != null) {
                when (binding.imageSliderVp.currentItem) {
                    0 -> {
                        binding.indiactor1.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_with_border
                        )
                        binding.indiactor2.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor3.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor4.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                    }
                    1 -> {
                        binding.indiactor1.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor2.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_with_border
                        )
                        binding.indiactor3.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor4.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                    }
                    2 -> {
                        binding.indiactor1.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor2.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor3.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_with_border
                        )
                        binding.indiactor4.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                    }
                    3 -> {
                        binding.indiactor1.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor2.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor3.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_without_border
                        )
                        binding.indiactor4.background = ContextCompat.getDrawable(
                            mActivity, R.drawable.round_with_border
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("error", "changeDotsIndicator: ", e)
        }
    }

    // analytics events are picked by their position in FirebaseEventCodes
    private fun permissionGrantedEvent(frameType: String) {
        // Pushes the event only while the stored flag reads false, then sets it through the
        // putBoolean extension, so once true is stored later grants are skipped. When
        // sharedPreferences is null the comparison null == false fails and nothing is sent.
        if (sharedPreferences?.getBoolean("is_permission_allow", false) == false) {
            firebaseAnalytics.pushEvent(
                FirebaseEventCodes.values()[86],
                frameType, "home"
            )
            sharedPreferences?.putBoolean("is_permission_allow", true)
        }
    }

    private fun permissionNotGrantedEvent(frameType: String) {
        // Same one-time pattern as permissionGrantedEvent, with its own flag so the denied event
        // is tracked apart from the granted one.
        if (sharedPreferences?.getBoolean("is_not_allow_prem", false) == false) {
            firebaseAnalytics.pushEvent(
                FirebaseEventCodes.values()[87],
                frameType, "home"
            )
            sharedPreferences?.putBoolean("is_not_allow_prem", true)
        }
    }

    /**
     * Starts the multiplex pre-edit screen with the frame under "frame_data" and five image paths;
     * callers pass "" for slots the frame does not use, so all five extras are always present.
     */
    fun navigateToMultiplexPreEdit(
        userPath1: String,
        userPath2: String,
        userPath3: String,
        userPath4: String,
        userPath5: String
    ) {

        val navigationIntent = Intent(mActivity, MultiplexPreEditSaveActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("frame_data", itemData)
        navigationIntent.putExtras(bundle)
        navigationIntent.putExtra("user_img1", userPath1)
        navigationIntent.putExtra("user_img2", userPath2)
        navigationIntent.putExtra("user_img3", userPath3)
        navigationIntent.putExtra("user_img4", userPath4)
        navigationIntent.putExtra("user_img5", userPath5)
        Log.i("Result", "onActivityResult: multi ")
        try {
            // If the activity cannot be started, the error is logged and the user stays on the
            // home screen.
            startActivity(navigationIntent)
        } catch (e: Exception) {
            Log.e("error", "navigate: $e")
        }

    }

    /**
     * Each block checks its own request code together with RESULT_OK, so cancelled or foreign
     * results do nothing. Every block needs both a selection list and itemData, and forwards the
     * frame plus the picked URIs as strings to the matching pre-edit activity.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == soloRequestCode && resultCode == AppCompatActivity.RESULT_OK) {

            // The picker returns a parcelable list of Uri values; the solo screen takes only the
            // first.
            mSelected = data?.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null && itemData != null) {
                // toString on the Uri yields the string passed under "userImgUri".
                val userPath = mSelected?.get(0).toString()
                firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_PICKED, "solo", null)
                val navigateToSoloPreEdit =
                    Intent(mActivity, SoloPreEditSaveActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("frame_data", itemData)
                navigateToSoloPreEdit.putExtras(bundle)
                navigateToSoloPreEdit.putExtra("userImgUri", userPath)
                Log.i("Result", "onActivityResult: solo ")
                try {
                    startActivity(navigateToSoloPreEdit)
                } catch (e: Exception) {
                    Log.e("error", "navigateToDualEditor: $e")
                }
            }
        }

        if (requestCode == dualRequestCode && resultCode == AppCompatActivity.RESULT_OK) {
            mSelected = data?.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null && itemData != null) {
                try {
                    // Exactly two images are required; any other count, for example one, shows a
                    // toast instead of navigating.
                    if (mSelected != null && mSelected?.size == 2) {
                        val userPath1 = mSelected?.get(0).toString()
                        val userPath2 = mSelected?.get(1).toString()
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_PICKED, "dual", null)
                        val navigateToDualPreEdit =
                            Intent(mActivity, DualPreEditSaveActivity::class.java)
                        val bundle = Bundle()
                        bundle.putSerializable("frame_data", itemData)
                        navigateToDualPreEdit.putExtras(bundle)
                        navigateToDualPreEdit.putExtra("user_img1", userPath1)
                        navigateToDualPreEdit.putExtra("user_img2", userPath2)
                        Log.i("Result", "onActivityResult: dual ")
                        try {
                            startActivity(navigateToDualPreEdit)
                        } catch (e: Exception) {
                            Log.i("error", "navigate: $e")
                        }

                    } else {
                        Toast.makeText(
                            mActivity,
                            "kindly select 2 images",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Error) {
                    Toast.makeText(
                        mActivity,
                        "kindly select 2 images",
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }
        }

        if (requestCode == pipRequestCode && resultCode == AppCompatActivity.RESULT_OK) {
            mSelected = data?.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null && itemData != null) {
                val userPath = mSelected?.get(0).toString()
                firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_PICKED, "pip", null)
                val navigateToPipPreEdit =
                    Intent(mActivity, PipPreEditSaveActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("frame_data", itemData)
                navigateToPipPreEdit.putExtras(bundle)
                // Each pre-edit screen gets its image under its own key name; the target activity
                // has to read the same name.
                navigateToPipPreEdit.putExtra("user_img_uri", userPath)
                Log.i("Result", "onActivityResult: pip ")
                try {
                    startActivity(navigateToPipPreEdit)
                } catch (e: Exception) {
                    Log.e("error", "navigate: $e")
                }
            }
        }

        if (requestCode == multiRequestCode && resultCode == AppCompatActivity.RESULT_OK) {

            mSelected = data?.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null && itemData != null) {
                // The picked count must equal the frame's maskcount or nothing happens; with
                // maskcount 4 and four images picked, paths 1 to 4 are filled and path 5 is "".
                if (mSelected?.size == itemData!!.maskcount) {

                    firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_PICKED, "mltplx", null)
                    // Only frames with 3, 4 or 5 masks are routed; a matching count of any other
                    // size shows a toast.
                    when (itemData!!.maskcount) {
                        3 -> {
                            val userPath1 = mSelected?.get(0).toString()
                            val userPath2 = mSelected?.get(1).toString()
                            val userPath3 =
                                mSelected?.get(2).toString()
                            val userPath4 = ""
                            val userPath5 = ""
                            navigateToMultiplexPreEdit(
                                userPath1,
                                userPath2,
                                userPath3,
                                userPath4,
                                userPath5
                            )
                        }
                        4 -> {
                            val userPath1 = mSelected?.get(0).toString()
                            val userPath2 = mSelected?.get(1).toString()
                            val userPath3 =
                                mSelected?.get(2).toString()
                            val userPath4 =
                                mSelected?.get(3).toString()
                            val userPath5 = ""
                            navigateToMultiplexPreEdit(
                                userPath1, userPath2,
                                userPath3, userPath4, userPath5
                            )
                        }
                        5 -> {
                            val userPath1 = mSelected?.get(0).toString()
                            val userPath2 = mSelected?.get(1).toString()
                            val userPath3 =
                                mSelected?.get(2).toString()
                            val userPath4 =
                                mSelected?.get(3).toString()
                            val userPath5 =
                                mSelected?.get(4).toString()
                            navigateToMultiplexPreEdit(
                                userPath1, userPath2,
                                userPath3, userPath4, userPath5
                            )
                        }
                        else -> {
                            Toast.makeText(mActivity, "kindly select images", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the context and the host cast to AppCompatActivity; a host of any other type makes the
     * cast throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    /**
     * Requests slider images from the view model, then for non-pro users preloads a native ad
     * whose two callbacks either redraw the slider or call updateListRemoveAd. The adapter is
     * attached to the pager before the root view is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        viewModel.getProScreenSliderImages()
        activity?.let {
            if (!AdmobApplicationClass.isProVersion) {
                AdmobApplicationClass.native_.preLoadNative(
                    it, {
                        sliderImgAdapter.notifyDataSetChanged()
                    }
                ) {
                    sliderImgAdapter.updateListRemoveAd()
                }
            }
        }

        // sliderImgAdapter is lateinit, so it has to be set before the ad callbacks or the slider
        // observer read it.
        sliderImgAdapter = SliderImgVpAdapter(mActivity, mContext, this)
            .apply { binding.imageSliderVp.adapter = this }

        return binding.root
    }

    /**
     * Unregisters the connectivity receiver created in onViewCreated and drops it, so a later view
     * registers a fresh one, then clears the binding so later binding reads fail at once.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        broadcastReceiver?.let { mActivity?.unregisterReceiver(it) }
        broadcastReceiver = null
        _binding = null
    }

    /**
     * No view ids are matched, so every click passed here is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    /**
     * Only a MainActivity host, which is a Permissions, handles the tap; any other host returns at
     * once. The old listener is cleared and a new one built around the tapped item, then
     * updateAndRequestPermission is called; the listener's methods hold the granted, denied and
     * analytics paths.
     */
    override fun onItemClick(item: Item) {
        val activity = activity
        val permissions: Permissions
        if (activity != null && activity is MainActivity) {
            permissions = activity
        } else {
            return
        }
        permissions.listener = null
        // Reset before each pick; whether it is empty is passed to Matisse.from as a flag.
        ApplicationClass.isFromRewarded = ""
        itemData = item
        permissions.listener = object : Permissions.PermissionCheck {
            override fun isGranted() {
                itemData?.let {
                    // Titles are compared exactly, and any title other than the three named ones
                    // is treated as multiplex.
                    if (it.title.equals("Solo Frames")) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.PAGE_SAVE, "solo", null)
                        firebaseAnalytics.pushEvent(
                            FirebaseEventCodes.FRAME_TAP,
                            "solo", it.id.toString()
                        )
                        permissionGrantedEvent("solo")
                        // Single-image picker; its result comes back to onActivityResult under
                        // soloRequestCode.
                        Matisse.from(
                            this@HomeFragment, "solo",
                            ApplicationClass.isFromRewarded.isEmpty(), "solo_home"
                        )
                            .choose(MimeType.ofImage(), true)
                            .countable(true)
                            .capture(false)
                            .maxSelectable(1)
                            .gridExpectedSize(
                                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
                            )
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(soloRequestCode)
                        itemData = it
                    } else if (it.title.equals("Dual Frames")) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.PAGE_SAVE, "dual", null)
                        firebaseAnalytics.pushEvent(
                            FirebaseEventCodes.FRAME_TAP,
                            "dual", it.id.toString()
                        )
                        permissionGrantedEvent("dual")
                        // Allows up to two images, but onActivityResult still rejects any count
                        // other than two.
                        Matisse.from(
                            this@HomeFragment, "dual",
                            ApplicationClass.isFromRewarded.isEmpty(), "dual_home"
                        )
                            .choose(MimeType.ofImage(), true)
                            .countable(true)
                            .capture(false)
                            .maxSelectable(2)
                            .gridExpectedSize(
                                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
                            )
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(dualRequestCode)
                        itemData = it
                    } else if (it.title.equals("Pip Frames")) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.PAGE_SAVE, "pip", null)
                        firebaseAnalytics.pushEvent(
                            FirebaseEventCodes.FRAME_TAP,
                            "pip", it.id.toString()
                        )
                        permissionGrantedEvent("pip")
                        Matisse.from(
                            this@HomeFragment, "pip",
                            ApplicationClass.isFromRewarded.isEmpty(), "pip_home"
                        )
                            .choose(MimeType.ofImage(), true)
                            .countable(true)
                            .capture(false)
                            .maxSelectable(1)
                            .gridExpectedSize(
                                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
                            )
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(pipRequestCode)
                        itemData = it
                    } else {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.PAGE_SAVE, "mltplx", null)
                        firebaseAnalytics.pushEvent(
                            FirebaseEventCodes.FRAME_TAP,
                            "mltplx", it.id.toString()
                        )
                        permissionGrantedEvent("multiplex")
                        // Without a maskcount no picker opens, though itemData is still set below.
                        if (it.maskcount != null) {
                            Matisse.from(
                                this@HomeFragment, "multiplex",
                                ApplicationClass.isFromRewarded.isEmpty(), "multiplex_home"
                            )
                                .choose(MimeType.ofImage(), true)
                                .countable(true)
                                .capture(false)
                                .maxSelectable(it.maskcount!!.toInt())
                                .gridExpectedSize(
                                    resources.getDimensionPixelSize(R.dimen.grid_expected_size)
                                )
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .thumbnailScale(0.85f)
                                .imageEngine(GlideEngine())
                                .showSingleMediaType(true)
                                .originalEnable(true)
                                .maxOriginalSize(10)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(multiRequestCode)
                        }
                        itemData = it
                    }
                }
            }

            // Hands the request back to MainActivity so the permission is asked for again.
            override fun isNotGranted() {
                val activity = this@HomeFragment.activity
                if (activity != null && activity is MainActivity) {
                    activity.updateAndRequestPermission()
                }
            }

            // Chooses the frame type from the stored item's title with the same title rules as
            // isGranted and sends the denied event once per flag.
            override fun forNotGrantedAnalytics() {
                if (this@HomeFragment.activity != null) {
                    itemData?.let {
                        if (it.title.equals("Solo Frames")) {
                            permissionNotGrantedEvent("solo")
                        } else if (it.title.equals("Dual Frames")) {
                            permissionNotGrantedEvent("dual")
                        } else if (it.title.equals("Pip Frames")) {
                            permissionNotGrantedEvent("pip")
                        } else {
                            permissionNotGrantedEvent("multiplex")
                        }

                    }
                }
            }
        }

        permissions.updateAndRequestPermission()
    }

    /**
     * Each reconnect runs the slider setup again, which refetches images when none are cached.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        /** this is for offline and online */

        if (isConnected) {
            setSliderImagesObserver()
        }
    }

    /**
     * Registers this fragment as the static connectivity listener while resumed and resets the
     * static result flags of the four editor activities.
     */
    override fun onResume() {
        super.onResume()
        ConnectivityReceiver.connectivityReceiverListener = this
        SoloEditorActivity.startActivityForResultCheck = false

        DualEditorActivity.startActivityForFrameResult = false

        PipEditorActivity.startActivityResultCheckPip = false

        MultiplexEditorActivity.startActivityForMultiFrameResult = false
    }

    override fun onPause() {
        super.onPause()
        // clearListener is given this fragment so a paused fragment stops receiving connectivity
        // callbacks.
        ConnectivityReceiver.clearListener(this)
    }

    /**
     * Matches the category title exactly against four names, and any other title does nothing. The
     * Solo branch picks its analytics code by position in FirebaseEventCodes while the others use
     * named codes.
     */
    override fun onSeeAllClick(categoryTitle: String) {
        if (categoryTitle == "Solo Frames") {
            val solo = Intent(mActivity, SoloFramesActivity::class.java)
            try {
                startActivity(solo)
            } catch (e: Exception) {
                Log.e("error", "navigate: $e")
            }
            firebaseAnalytics.pushEvent(FirebaseEventCodes.values()[28], null, null)
        } else if (categoryTitle == "Dual Frames") {
            val dual = Intent(mActivity, DualFramesActivity::class.java)
            try {
                startActivity(dual)
            } catch (e: Exception) {
                Log.e("error", "navigate: $e")
            }
            firebaseAnalytics.pushEvent(FirebaseEventCodes.DUAL_SEE_ALL, null, null)
        } else if (categoryTitle == "PIP Frames") {
            val pip = Intent(mActivity, PipFramesActivity::class.java)
            try {
                startActivity(pip)
            } catch (e: Exception) {
                Log.e("error", "navigate: $e")
            }
            firebaseAnalytics.pushEvent(FirebaseEventCodes.PIP_SEE_ALL, null, null)
        } else if (categoryTitle == "Multiplex Frames") {
            val mtplx = Intent(mActivity, MultiplexFramesActivity::class.java)
            try {
                startActivity(mtplx)
            } catch (e: Exception) {
                Log.e("error", "navigate: $e")
            }
            firebaseAnalytics.pushEvent(FirebaseEventCodes.MULTIPLEX_SEE_ALL, null, null)
        }
    }

    override fun onSliderCoverClick(index: Int) {
        index.let {
            // Indices come from the adapter's list, so they include ad slots still shown. Null
            // entries (ads) and out-of-range indices open nothing.
            val shown = sliderImgAdapter.sliderImgList
            if (shown.size > it && it >= 0) {
                // Any non-null slide opens a frames list chosen by its title: "Solo", "Dual" and
                // "Pip" match exactly, and every other title opens the multiplex list.
                shown[it]?.let { sliderImage ->
                    when (sliderImage.title) {
                        "Solo" -> {
                            val solo = Intent(mActivity, SoloFramesActivity::class.java)
                            try {
                                startActivity(solo)
                            } catch (e: Exception) {
                                Log.e("error", "navigate: $e")
                            }
                        }
                        "Dual" -> {
                            val dual = Intent(mActivity, DualFramesActivity::class.java)
                            try {
                                startActivity(dual)
                            } catch (e: Exception) {
                                Log.e("error", "navigate: $e")
                            }
                        }
                        "Pip" -> {
                            val pip = Intent(mActivity, PipFramesActivity::class.java)
                            try {
                                startActivity(pip)
                            } catch (e: Exception) {
                                Log.e("error", "navigate: $e")
                            }
                        }
                        else -> {
                            val mtplx = Intent(mActivity, MultiplexFramesActivity::class.java)
                            try {
                                startActivity(mtplx)
                            } catch (e: Exception) {
                                Log.e("error", "navigate: $e")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Seeds the two analytics flags, registers the connectivity receiver, attaches the
     * auto-advance pager callback, then starts the slider and category observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedPreferences = mContext.getSharedPreferences("my_app_pref", Context.MODE_PRIVATE)
        sharedPreferences?.let {
            // The getBoolean results are discarded; these branches only write false for a flag
            // that is missing and leave stored values alone.
            if (it.contains("is_permission_allow"))
                it.getBoolean("is_permission_allow", false)
            else
                it.putBoolean("is_permission_allow", false)
            if (!it.contains("is_not_allow_prem"))
                it.putBoolean("is_not_allow_prem", false)
            else
                it.getBoolean("is_not_allow_prem", false)
        }
        mActivity?.apply {
            // Registered on the activity here and unregistered in onDestroyView.
            val receiver = ConnectivityReceiver()
            broadcastReceiver = receiver
            val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(receiver, intentFilter)
        }

        // Registered once per view, so resuming does not stack auto-advance callbacks.
        _binding?.imageSliderVp?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {

                // Each selection captures its own counter, so the posted Runnable advances from
                // the page that was just selected.
                val pageNumber = Ref.IntRef()
                pageNumber.element = position

                // moves the slider on to the next page
                val Update = Runnable {
                    _binding?.imageSliderVp?.setCurrentItem(++pageNumber.element, true)
                }
                // Posts an advance three seconds later for any position below the item count; at
                // position 3 the counter is set to -1 so the increment lands on page 0. Example:
                // selecting page 1 posts a move to page 2, and selecting page 3 posts a move to
                // page 0.
                if ((position < (_binding?.imageSliderVp?.adapter?.itemCount ?: 0)) || pageNumber.element == 3) {
                    if (pageNumber.element == 3)
                        pageNumber.element = -1
                    handler.postDelayed(Update, timerDelay)
                }

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                changeDotsIndicator()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A drag removes the handler's pending messages with what 0, which include the
                // posted Runnables, so a queued advance does not override the user's swipe.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING)
                    handler.removeMessages(0)
                changeDotsIndicator()
            }
        })

        setSliderImagesObserver()
        settingHomeRecyclerView()

    }


    /**
     * Observes requestStates to show the offline placeholder while loading and hide it on failure,
     * sets the state to LOADING, then reuses cached slides or asks the repository to fetch them.
     * Each emitted list is copied into adList with ad slots and given to the adapter.
     */
    fun setSliderImagesObserver() {
        viewModel.requestStates.observe(viewLifecycleOwner) { requestStates ->
            requestStates?.let { value ->
                when (value) {
                    RequestStates.LOADING -> _binding?.offlineSlider?.visibility = View.VISIBLE
                    RequestStates.SUCCESS -> {}
                    RequestStates.FAILED -> _binding?.offlineSlider?.visibility = View.GONE
                }
            }
        }
        viewModel.requestStates.value = RequestStates.LOADING
        val framesDataRepository = viewModel.framesDataRepository
        val sliderImages = framesDataRepository.sliderImages
        // cached slides are reused, otherwise they are fetched again
        if (!sliderImages.value.isNullOrEmpty()) {
            viewModel.requestStates.value = RequestStates.SUCCESS
        } else {
            framesDataRepository.getSliderImages(viewModel.requestStates)
        }
        // Bound to viewLifecycleOwner, so the observer is removed with the view.
        sliderImages.observe(viewLifecycleOwner) { response ->
            response?.let { value ->
                sliderImagesList = value as ArrayList<SliderModelItem>
                adList = ArrayList(sliderImagesList)
                // For lists of three or more slides and users who have not bought every product, a
                // null ad slot is inserted at every eighth index of the original list, starting at
                // 1. Example: ten slides give i = 1 and 9, so adList gets nulls at 1 and then 9
                // and ends with twelve entries. A null activity compares as null == false, which
                // fails, so no ads are inserted.
                if (adList.size > 2) {
                    val list = ArrayList(sliderImagesList)
                    if (activity?.let { isAllProductPurchased(it) } == false) {
                        for (i in 1 until list.size step 8) {
                            adList.add(i, null)
                        }
                    }
                    // The copy only supplies the loop bound, so it is cleared once the slots are
                    // placed.
                    list.clear()
                }
                sliderImgAdapter.sliderImgList = adList
                sliderImgAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Builds the category list only once mContext is set; each emission of the offline frames
     * LiveData creates a new HomeAdapter over a copy of frame_categories and sets it on
     * frameCatRv. Exceptions thrown during setup are logged under a fixed message and dropped.
     */
    fun settingHomeRecyclerView() {
        try {
            if (this::mContext.isInitialized) {
                // This requestStates observer takes no action for any state.
                viewModel.requestStates.observe(viewLifecycleOwner) { requestStates ->
                    requestStates?.let { value ->
                        when (value) {
                            RequestStates.LOADING -> {
                            }
                            RequestStates.SUCCESS -> {
                            }
                            RequestStates.FAILED -> {
                            }
                        }
                    }
                }
                val frameCategoriesCollectionLocal = viewModel.getOfflineFrames(mContext)
                frameCategoriesCollectionLocal.observe(viewLifecycleOwner) { response ->
                    response?.let { value ->
                        val homeList = ArrayList<FrameCategory>()
                        homeList.addAll(value.frame_categories)
                        homeAdapter =
                            HomeAdapter(
                                mContext,
                                homeList,
                                this,
                                activity,
                                firebaseAnalytics
                            )

                        binding.apply {
                            frameCatRv.adapter = homeAdapter
                        }

                    }
                }
            }
        } catch (e: Exception) {
            Log.e("HomeFragment", "IgnoreThisException")
        }
    }

}
