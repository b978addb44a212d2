/*
 * Hosts the app's main screen: a drawer, a four-tab bottom navigation bar and cross-promotion
 * views. Tabs switch by hiding and showing fragments that all stay attached to one container.
 * onCreate sets things up in order: it starts interstitial loading for non-pro users who have a
 * network, asks for notification permission, builds the drawer and bottom bar, and adds the tab
 * fragments. Unless all products are bought, it also creates the cross-promo adapter and observes
 * promo data from CrossPromoViewModel. The field active records the visible tab, and tab clicks,
 * back presses and the offline check read or replace it. Purchase flags from InAppDataStore are
 * checked on creation, after a pro-screen purchase and on resume, to hide promo views and refresh
 * the fragments.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.example.analytics.FirebaseAnalyticsService
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.crosspromo.adapter.CrossPromoAppsRV
import com.example.mobileads.crosspromo.api.retrofit.helper.Response
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.crosspromo.helper.setAnimation
import com.example.mobileads.crosspromo.viewModel.CrossPromoViewModel
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.isNetworkAvailable
import com.google.android.gms.ads.MobileAds
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.custombottomnav.CbnMenuItem
import com.elrodex.photo.frame.pic.editor.customdrawer.CustomDrawerAdapter
import com.elrodex.photo.frame.pic.editor.customdrawer.CustomDrawerModel
import com.elrodex.photo.frame.pic.editor.databinding.DrawerLayoutBinding
import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.openUrl
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.savedwork.ui.MyFramesFragment
import com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel
import java.util.Locale
import javax.inject.Inject

class MainActivity :
    Hilt_MainActivity(),
    AppExitDialog.AppExitDialogListener,
    CustomDrawerAdapter.CustomDrawerCallBack,
    ProFragment.OnProScreenListener {

    /**
     * Tab fragments are created with the activity and reused for its whole life. onCreate adds
     * them once under fixed tags, and tab switches only hide and show them.
     */
    private val homeFragment = HomeFragment()
    private val myFramesFragment = MyFramesFragment()
    /**
     * This instance is the pro tab, tagged "3". It is separate from any ProFragment that
     * onProScreenCancel looks up by class name.
     */
    private val proFragment =
        ProFragment().apply {
            arguments =
                Bundle().apply {
                    // Tells the pro fragment it was opened from the main screen's tab rather than
                    // from another entry point.
                    putString("nav_from", "fromMain")
                }
        }
    private val featureFragment = FeatureScreenFragment()
    /**
     * The tab fragment now shown. Every tab switch hides this one before showing the next, so it
     * must always point at one of the four added fragments. It starts as the featured tab, which
     * matches bottom-bar index 0.
     */
    var active: Fragment = featureFragment
    private var requestPermissionLauncher:
        ActivityResultLauncher<String>? = null
    private var fm: FragmentManager? = null
    /**
     * Holds the settings-panel promo icons. The observer clears and refills it, then hands it to
     * crossPromoAdapter.
     */
    private val iconList = arrayListOf<CrossPromoItem>()
    private val crossPromoVModel: CrossPromoViewModel by viewModels()
    /**
     * Created in onCreate only when not all products are purchased, so any other use must check
     * isInitialized first.
     */
    lateinit var crossPromoAdapter: CrossPromoAppsRV

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    /**
     * Lazy, so the layout is inflated on first access in onCreate, when layoutInflater is ready.
     * After that the same binding is reused for the activity's life.
     */
    val _binding by lazy { DrawerLayoutBinding.inflate(layoutInflater) }

    @SuppressLint("RestrictedApi", "RtlHardcoded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // Interstitials are only prepared for users who are online and not on the pro version.
        if (isNetworkAvailable(this) && (!AdmobApplicationClass.isProVersion)) {
            // If the ads SDK has already finished initializing, loading starts at once. Otherwise
            // the load runs in the initialization callback, so it never starts before the SDK is
            // ready.
            if (AdmobApplicationClass.ADS_INITIALIZATION_COMPLETED) {
                AdmobApplicationClass.interstitial.loadInterstitial(this)
            } else {
                MobileAds.initialize(application) {
                    AdmobApplicationClass.interstitial.loadInterstitial(this)
                }
            }
        }
        try {
            fm = supportFragmentManager
        } catch (_: Exception) { }

        requestPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
            ) {
            }

        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions nothing
        // is requested. When it is not granted, the request is made again on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.d("permission", "checking self permission for notification")
                } else {
                    requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } catch (e: Exception) {
                Log.e("error", "onCreate: $e ")
            }

        }

        // Fetching these ties FeatureViewModel and SavedFilesViewModal to this activity's scope
        // now. The returned instances are not kept here.
        ViewModelProvider(this)[FeatureViewModel::class.java]
        ViewModelProvider(this)[SavedFilesViewModal::class.java]

        _binding.mainActivity.menuIc.setOnClickListener{
            firebaseAnalytics.pushEvent(Constant.HOME_SIDE_MENU,null,null)
            _binding.drawerLayoutMain.open()
        }
        // The header image toggles the start drawer: it closes the drawer if open and opens it
        // otherwise.
        _binding.navigationHeaderImg.setOnClickListener {
            if (_binding.drawerLayoutMain.isDrawerOpen(GravityCompat.START)) {
                _binding.drawerLayoutMain.closeDrawer(GravityCompat.START)
            } else {
                _binding.drawerLayoutMain.open()
            }
        }
        drawerRecyclerSetting()
        // Passing null lets initViews choose the first selected tab from network state, matching
        // the offline switch made just below.
        initViews(null)
        fm?.let {
            try {
                // Tab fragments restored after recreation are removed, so only this instance's
                // copies below are in the container.
                listOf("1", "2", "3", "4").mapNotNull { tag -> it.findFragmentByTag(tag) }.forEach { old ->
                    it.beginTransaction().remove(old).commit()
                }
                // The three added tabs are hidden in the same transaction that adds them. The
                // featured tab is added last without hiding, so it is the only one visible. Each
                // commit is asynchronous, but they run in the order committed.
                it.beginTransaction().add(R.id.main_container, homeFragment, "2").hide(homeFragment).commit()
                it.beginTransaction().add(R.id.main_container, proFragment, "3").hide(proFragment).commit()
                it.beginTransaction().add(R.id.main_container, myFramesFragment, "4").hide(myFramesFragment).commit()
                it.beginTransaction().add(R.id.main_container, featureFragment, "1").commit()
                // With no network the featured tab is swapped for home right away. initViews(null)
                // also selects index 1 in that case, so the bar and the shown fragment agree.
                if (!isNetworkAvailable(this) && active is FeatureScreenFragment) {
                    it.beginTransaction().hide(active).show(homeFragment).commit()
                    active = homeFragment
                }
            } catch (e: Exception) {
                Log.e("MainActivity", "It's Exception because of transaction begin")
            }
        }

        _binding.mainActivity.crossPromoIv.setOnClickListener{
        }
        // When everything is bought, the promo layout is removed from layout and the list is made
        // invisible while keeping its space. No observer or adapter is created in that case.
        if (!isAllProductPurchased(this)) {
            _binding.mainActivity.lyCrossPromo.isVisible = true
            _binding.crossPromoRv.isVisible = true
            setCrossPromoObserver()

            // The adapter starts with an empty list. Icons arrive later through the observer's
            // settings-panel branch. A tapped item's string is opened as a URI through openUrl,
            // and failures are only logged.
            crossPromoAdapter = CrossPromoAppsRV(
                firebaseAnalytics,
                PanelConstants.SETTING_PANEL.lowercase(),
                getString(R.string.app_name),
                arrayListOf()
            ) {
                try {
                    openUrl(this, it.toUri())
                } catch (e: Exception) {
                    Log.i("AppExitDialog", "onIconClick: ")
                }
            }
            _binding.crossPromoRv.adapter = crossPromoAdapter
        } else {
            _binding.mainActivity.lyCrossPromo.isVisible = false
            _binding.crossPromoRv.isInvisible = true
        }
        setInAppDataObserver()
        // Opens the Google Mobile Ads ad inspector
        MobileAds.openAdInspector(this) { }

    }

    private fun updateToolState(value: Int) {

        // Only View.VISIBLE shows the title bar and menu icon. Any other value, such as the GONE
        // the pro tab passes, hides both.
        _binding.mainActivity.tittleBar?.isVisible = value == View.VISIBLE
        _binding.mainActivity.menuIc.isVisible = value == View.VISIBLE
    }

    private fun setCrossPromoObserver() {
        Log.i("main", "setCrossPromoObserver: ")
        // Acts only on Response.Success. A null data list stops the callback early, and other
        // response types are ignored.
        val observer =
            Observer<Response<*>?> {
                if (it is Response.Success<*>) {
                    try {
                        val data = it.data as List<CrossPromo>? ?: return@Observer
                        // Keeps the full promo list in a shared static so other screens can read
                        // it without another request.
                        Constant.crossPromo = data as ArrayList<CrossPromo>

                        // Each item has its own try, so a failing item is logged and the rest of
                        // the list still gets processed.
                        data.forEach { item ->
                            try {
                                // Both sides are lowercased with Locale.ROOT, so placement
                                // matching ignores case and does not depend on the device locale.
                                // Items with a null placement are skipped.
                                val placement = item.placement?.lowercase(Locale.ROOT)
                                if (placement != null) {
                                    if (placement
                                            == (PanelConstants.MAIN_MENU.lowercase(Locale.ROOT))
                                    ) {
                                        // Main-menu items animate their icons onto crossPromoIv in
                                        // the top bar.
                                        item.ads?.icon?.let { itemIcon ->
                                            setAnimation(
                                                this,
                                                firebaseAnalytics,
                                                _binding.mainActivity.crossPromoIv,
                                                PanelConstants.MAIN_MENU.lowercase(Locale.ROOT),
                                                itemIcon,
                                                null
                                            )
                                        }
                                    }
                                    else if (placement
                                            == (PanelConstants.SETTING_PANEL.lowercase(Locale.ROOT))
                                    ) {
                                        item.ads?.icon?.let { itemIcon ->
                                            try {
                                                // The list is cleared before adding, so a repeated
                                                // Success replaces the settings-panel icons instead
                                                // of appending duplicates.
                                                iconList.apply {
                                                    clear()
                                                    addAll(itemIcon)
                                                }
                                                // The adapter is lateinit and only created when not
                                                // all products are bought, so the check avoids
                                                // touching it uninitialized.
                                                if (::crossPromoAdapter.isInitialized) {
                                                    crossPromoAdapter.dataList = iconList
                                                    crossPromoAdapter.notifyDataSetChanged()
                                                } else {
                                                    Log.i("else", "setCrossPromoObserver: ")
                                                }
                                            } catch (e: Exception) {
                                                Log.i("error", "setCrossPromoObserver: ")
                                            }
                                        }

                                    } else {
                                        Log.i("else", "setCrossPromoObserver:")
                                    }
                                }
                            } catch (e: Exception) {
                                Log.i("crossPromo", "setCrossPromoObserver:$e ")
                            }
                        }
                    } catch (ex: Exception) {
                        Log.i("crossPromo", "setCrossPromoObserver:$ex ")
                    }
                }
            }

        // Observation follows this activity's lifecycle, so callbacks start after onStart and stop
        // when it is destroyed.
        crossPromoVModel.crossPromoCallRepo.crossPromoBody.observe(this, observer)
    }

    //<editor-fold desc="initViews">
    private fun initViews(value: Int?) {
        val bottomNavigation = _binding.mainActivity.bottomNav
        val items = arrayOf(
            CbnMenuItem(
                R.drawable.ic_feature_unselected,
                R.drawable.ic_feature_filled,
                resources.getString(R.string.featured)
            ),
            CbnMenuItem(
                R.drawable.ic_home,
                R.drawable.ic_home_filled,
                resources.getString(R.string.home)
            ),
            CbnMenuItem(
                R.drawable.ic_pro,
                R.drawable.ic_pro_filled,
                resources.getString(R.string.pro)
            ),
            CbnMenuItem(
                R.drawable.ic_my_frames,
                R.drawable.ic_work_filled,
                resources.getString(R.string.my_framess)
            )
        )
        // A non-null value always selects index 0. With null, index 1 (home) is chosen when
        // offline and index 0 (featured) when online.
        value?.let { bottomNavigation.setMenuItems(items, 0) }?:run {
            if (!isNetworkAvailable(this@MainActivity)) {
                bottomNavigation.setMenuItems(items, 1)
            } else {
                bottomNavigation.setMenuItems(items, 0)
            }
        }
        // Indices here follow the items array: 0 featured, 1 home, 2 pro, 3 my frames. Each branch
        // hides active, shows its fragment and then records it as active. Clicking the current tab
        // hides and re-shows the same fragment, which leaves it visible.
        bottomNavigation.onMenuItemClickListener = { _: CbnMenuItem, i: Int ->
            when (i) {
                0 -> {
                    try {
                        firebaseAnalytics.pushEvent(Constant.FEATURED_SCREEN,null,null)
                        _binding.mainActivity.lyCrossPromo.setBackgroundResource(R.drawable.bg_promo_unselected)
                        updateToolState(View.VISIBLE)
                        fm?.beginTransaction()?.hide(active)?.show(featureFragment)
                            ?.commit()
                        active = featureFragment
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Ignore Add Fragment exception")
                    }

                }

                1 -> {
                    try {
                        firebaseAnalytics.pushEvent(Constant.HOME_BOTTOM_NAV__CLICKED,null,null)
                        _binding.mainActivity.lyCrossPromo.setBackgroundResource(R.drawable.bg_promo_unselected)
                        updateToolState(View.VISIBLE)
                        fm?.beginTransaction()?.hide(active)?.show(homeFragment)?.commit()
                        active = homeFragment
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Ignore Add Fragment exception")
                    }
                }

                2 -> {
                    try {
                        firebaseAnalytics.pushEvent(Constant.PRO_BOTTOM_NAV__CLICKED,null,null)
                        _binding.mainActivity.lyCrossPromo.setBackgroundResource(R.drawable.bg_promo_unselected)
                        // The pro tab alone hides the title bar and menu icon.
                        updateToolState(View.GONE)
                        fm?.beginTransaction()?.hide(active)?.show(proFragment)?.commit()
                        active = proFragment
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Ignore Add Fragment exception")
                    }
                }

                3 -> {
                    try {
                        firebaseAnalytics.pushEvent(Constant.WORK_BOTTOM_NAV__CLICKED,null,null)
                        firebaseAnalytics.pushEvent(Constant.work_ON_TOP_BANNER_CALL,null,null)
                        updateToolState(View.VISIBLE)
                        // Only the my-frames tab gives the promo layout the selected background.
                        // The other three reset it to the unselected one.
                        _binding.mainActivity.lyCrossPromo.setBackgroundResource(R.drawable.bg_promo)
                        fm?.beginTransaction()?.hide(active)?.show(myFramesFragment)?.commit()
                        active = myFramesFragment
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Ignore Add Fragment exception")
                    }
                }
            }

        }
    }

    /**
     * The cases 0 to 3 follow the order of the first four rows built in drawerRecyclerSetting:
     * share, rate us, pro version, privacy.
     */
    override fun onDrawerItemClick(position: Int) {
        when (position) {
            0 -> {
                // Shares a plain-text store link built from this app's packageName. If no app can
                // handle the share, the error is only logged.
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Hey check out my app at: https://play.google.com/store/apps/details?id=$packageName",
                )
                sendIntent.type = "text/plain"
                try {
                    startActivity(sendIntent)
                } catch (e: Exception) {
                    Log.e("error", "navigateToDualEditor: ${e.message}")
                }
                firebaseAnalytics.pushEvent(Constant.SHARE_CLICKED,null,null)
            }

            1 -> {
                // Opens the app's store page. If no activity can view it,
                // ActivityNotFoundException is caught and logged, and the analytics event is still
                // sent.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "https://play.google.com/store/apps/details?id=$packageName".toUri(),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                "https://play.google.com/store/apps/details?id=$packageName".toUri(),
                            ),
                        )
                    } catch (ex: ActivityNotFoundException) {
                        Log.e("error", "rateUs: ${ex.message}")
                    }
                }
                firebaseAnalytics.pushEvent(Constant.RATE_US_CLICKED,null,null)
            }

            2 -> {
                showProScreen(this)
                // The drawer is closed only if it is open, so closeDrawer is not called on a closed
                // drawer.
                if (_binding.drawerLayoutMain.isDrawerOpen(GravityCompat.START)) {
                    _binding.drawerLayoutMain.closeDrawer(GravityCompat.START)
                }
                firebaseAnalytics.pushEvent(Constant.PROVERSION_BTN_IN_DRAWER_CLICKED,null,null)
            }

            3 -> {
                // The privacy URL comes from a string resource, so it can change without code
                // edits.
                val url = getString(R.string.privacy_link)
                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e("error", "navigateToDualEditor: ${e.message}")
                }
                firebaseAnalytics.pushEvent(Constant.PRIVACY_POLICY_CLICKED,null,null)
            }

        }
    }

    //</editor-fold>

    override fun onBackPressed() {
        // Back steps through layers in order: hide an open pro-screen container, else close the
        // drawer, else leave the current tab. Only on the home tab does it ask whether to exit.
        if (_binding.mainActivity.containerProScreen.isVisible) {
            _binding.mainActivity.containerProScreen.hide()
        } else {
            if (_binding.drawerLayoutMain.isDrawerOpen(GravityCompat.START)) {
                _binding.drawerLayoutMain.closeDrawer(GravityCompat.START)
                return
            }

            if (active is MyFramesFragment) {
                firebaseAnalytics.pushEvent(Constant.NATIVE_BACK_CLICKED_CALL,null,null)
            }

            if (active is HomeFragment) {
                AppExitDialog().show(
                    supportFragmentManager,
                    "AppExitDialog",
                )
            } else {
                // From any tab other than home, back selects bottom-bar item 1, which initViews
                // maps to the home tab.
                _binding.mainActivity.bottomNav.onMenuItemClick(1)
            }
        }
    }

    override fun onAppExit(appExitDialog: AppExitDialog) {
        appExitDialog.dismiss()
        // finishAffinity ends this activity and those below it in the task with the same affinity,
        // so the app closes rather than returning to an earlier screen.
        finishAffinity()
    }

    override fun rateUsClick(appExitDialog: AppExitDialog) {
        appExitDialog.dismiss()
    }

    /**
     * Runs a one-time check rather than registering an observer. It acts only when the pro version
     * is bought and isNeedHomeUpdated is set. It refreshes the tabs, hides promo views and
     * rebuilds the drawer, then clears isNeedHomeUpdated so the refresh is not repeated.
     */
    private fun setInAppDataObserver() {
        if (InAppDataStore.IS_PRO_VERSION_PURCHASED) {
            Log.e("InAppPurchase", "SingleFramesSelectionActivity: isAnyProductPurchased -true")
            if (InAppDataStore.isNeedHomeUpdated) {
                if (InAppDataStore.IS_REMOVE_ADS_PURCHASED ||
                    InAppDataStore.IS_PRO_VERSION_PURCHASED ||
                    InAppDataStore.IS_IN_APP_ASSETS_PURCHASED
                ) {
                    homeFragment.let {
                        it.setSliderImagesObserver()
                        it.settingHomeRecyclerView()
                    }
                    featureFragment.setObserver()
                    myFramesFragment.resumeBannerAd()

                    _binding.mainActivity.lyCrossPromo.isVisible = false
                    _binding.mainActivity.bottomNav.invalidate()
                    // The notify is posted so the menu adapter refreshes after the invalidate has
                    // been handled in the view's next pass.
                    _binding.mainActivity.bottomNav.post {
                        _binding.mainActivity.bottomNav.menuAdapter.notifyDataSetChanged()
                    }

                    _binding.crossPromoRv.isInvisible = true
                    // Rebuilding the drawer re-evaluates isInAppAssetsPurchased, which can drop
                    // the more-apps row.
                    drawerRecyclerSetting()

                }
                // postValue sets the LiveData asynchronously on the main thread. Observers see
                // false on a later frame, not at once.
                InAppDataStore.isAnyProductPurchased.postValue(false)
                InAppDataStore.isNeedHomeUpdated = false
            }
        }
    }

    private fun drawerRecyclerSetting() {
        try {
            val list =
                java.util.ArrayList<CustomDrawerModel>().apply {
                    add(
                        CustomDrawerModel(1, R.drawable.ic_share, resources.getString(R.string.share)),
                    )
                    add(
                        CustomDrawerModel(1, R.drawable.ic_rate_us, resources.getString(R.string.rate_us)),
                    )
                    add(
                        CustomDrawerModel(
                            1,
                            R.drawable.ic_pro_drawer,
                            resources.getString(R.string.pro_version),
                        ),
                    )
                    add(
                        CustomDrawerModel(1, R.drawable.ic_privacy, resources.getString(R.string.privacy)),
                    )
                    // The fifth row, with type 2 and no icon, is added only when in-app assets are
                    // not bought, so the list has four or five rows.
                    if (!isInAppAssetsPurchased(this@MainActivity)) {
                        add(
                            CustomDrawerModel(
                                2,
                                0,
                                resources.getString(R.string.more_apps),
                            ),
                        )
                    }
                }
            // The activity is passed as the callback, so row taps reach onDrawerItemClick.
            val drawerAdapter = CustomDrawerAdapter(this@MainActivity, list, this@MainActivity)
            _binding.navigationRv.adapter = drawerAdapter
        } catch (ex: Exception) {
            Log.e("error", "drawerRecyclerSetting: $ex ")
        }
    }

    /**
     * After a purchase from the pro screen, the container is hidden and the purchase refresh runs
     * at once instead of waiting for recreation.
     */
    override fun onProScreenPurchase() {
        _binding.mainActivity.containerProScreen.hide()
        setInAppDataObserver()
    }

    override fun onProScreenCancel() {
        try {
            // This looks up a ProFragment tagged with its class name, not the pro tab tagged "3",
            // so the tab instance stays attached.
            val fragment = supportFragmentManager.findFragmentByTag(ProFragment::class.java.name)
            fragment?.let {
                supportFragmentManager.beginTransaction().remove(it).commit()
            }
            _binding.mainActivity.containerProScreen.hide()
        } catch (ex: Exception) {
            return
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            val fragment =
                (
                    supportFragmentManager
                        .findFragmentByTag(
                            "AppExitDialog",
                        ) as? AppExitDialog
                )
            // An exit dialog still showing when the activity pauses is dismissed, so it is not
            // shown again on return.
            if (fragment?.isVisible == true) {
                fragment.dismiss()
            }
        } catch (e: Exception) {
            return
        }
    }
    override fun onResume() {
        super.onResume()
        // Purchases finished while the activity was paused hide the promo layout on return. The
        // cross-promo list is not touched here.
        if (isInAppAssetsPurchased(this)) {
            Log.e("MainActivity", "OnResumeWithPurchase")
            _binding.mainActivity.lyCrossPromo.isVisible = false
        }
    }

}
