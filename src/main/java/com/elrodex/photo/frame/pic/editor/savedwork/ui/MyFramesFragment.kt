/*
 * Shows the user's saved work under four categories as a horizontal category list plus a
 * ViewPager2, keeping the two in step in both directions. onViewCreated starts a banner ad, asks
 * the activity-scoped view model to load saved frames, builds the category models and attaches
 * both adapters. The list and the pager share one highlight value, categorySelectedPosition on the
 * categories adapter. onResume reloads the saved frames and resumes the banner, and onPause pauses
 * it. mContext and mActivity come from onAttach, which runs before the view methods that read
 * them.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentMyFramesBinding
import com.elrodex.photo.frame.pic.editor.savedwork.adapter.MyFramesCategoriesAdapter
import com.elrodex.photo.frame.pic.editor.savedwork.adapter.MyFramesCategoriesAdapter.CategoryCallBack
import com.elrodex.photo.frame.pic.editor.savedwork.adapter.SavedVPagerAdapter
import com.elrodex.photo.frame.pic.editor.savedwork.models.MyFramesCategoriesModel
import com.elrodex.photo.frame.pic.editor.savedwork.models.UserWork
import com.elrodex.photo.frame.pic.editor.savedwork.viewmodal.SavedFilesViewModal
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyFramesFragment : Hilt_MyFramesFragment(), CategoryCallBack {
    /**
     * Assigned in onCreateView; the binding getter and resumeBannerAd read it null-safely, so
     * their calls do nothing while it is null.
     */
    var _binding: FragmentMyFramesBinding? = null
    private val binding: FragmentMyFramesBinding? get() = _binding
    lateinit var savedFramesCatAdapter: MyFramesCategoriesAdapter
    var viewModel: SavedFilesViewModal? = null
    lateinit var mContext: Context
    /**
     * The cast throws ClassCastException if the host context is not an AppCompatActivity.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Holds the four categories built in onViewCreated; a category's index here is also its row in
     * categoriesRv and its page in the pager.
     */
    var categoriesRvList: ArrayList<MyFramesCategoriesModel> = ArrayList()
    /**
     * Passed into the solo, dual and pip category models in onViewCreated.
     */
    val currentListSolo: ArrayList<UserWork> = ArrayList()
    val currentListDual: ArrayList<UserWork> = ArrayList()
    val currentListPip: ArrayList<UserWork> = ArrayList()
    /**
     * Created in onViewCreated and then passed to the pause and resume helpers, so all three act
     * on one banner.
     */
    var banner: Banner? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    /**
     * Jumps without animation; when the page actually changes, the pager's onPageSelected callback
     * then moves the list highlight.
     */
    override fun onCategoryClick(categorySelectedPosition: Int) {
        binding?.categoriesItemVPager?.setCurrentItem(categorySelectedPosition, false)
        binding?.categoriesRv?.scrollToPosition(categorySelectedPosition)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyFramesBinding.inflate(inflater, container, false)
        Log.e("FRAG", "onVCreate")
        // The non-null assertion cannot fail because _binding was assigned on the line above.
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("FRAG", "onVCreated")
        binding?.let {
            banner = Banner()
            showAdaptiveBanner(
                mActivity,
                banner,
                it.smallBannerLayout.adContainer,
                it.smallBannerLayout.shimmerViewContainer
            )
        }

        activity?.let {
            // Scoped to the activity rather than the fragment, so the same view model instance is
            // returned each time this fragment's view is created while the activity lives.
            viewModel = ViewModelProvider(it)[SavedFilesViewModal::class.java]
            viewModel?.getSavedFrames(it)
        }

        // An exception while building categories or adapters is only logged, and the screen is
        // left without adapters.
        try {
            categoriesRvList = ArrayList()
            // The second argument numbers categories from 1 (solo 1 through multiplex 4), while
            // list and pager positions count from 0.
            categoriesRvList.add(
                MyFramesCategoriesModel(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.solo_my_frmaes
                    ),
                    1,
                    resources.getString(R.string.solo),
                    currentListSolo,
                    "solo_pick"
                )
            )
            categoriesRvList.add(
                MyFramesCategoriesModel(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.double_my_frames
                    ),
                    2,
                    resources.getString(R.string.dual),
                    currentListDual,
                    "dual_pick"
                )
            )
            categoriesRvList.add(
                MyFramesCategoriesModel(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.pip_my_frames
                    ),
                    3,
                    resources.getString(R.string.pip),
                    currentListPip,
                    "pip_pick"
                )
            )
            // Multiplex gets a new empty list instead of one of the fields above.
            categoriesRvList.add(
                MyFramesCategoriesModel(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_my_frames_multiplex
                    ),
                    4,
                    resources.getString(R.string.multiplex),
                    ArrayList(),
                    "multiplex_pick"
                )
            )
            savedFramesCatAdapter = MyFramesCategoriesAdapter(
                mContext,
                categoriesRvList,
                this
            )
            binding?.categoriesRv?.adapter = savedFramesCatAdapter
            // The pager's page count is the category count, four here, so page i lines up with
            // category i.
            binding?.categoriesItemVPager?.adapter = SavedVPagerAdapter(categoriesRvList.size, this)
        } catch (ex: Exception) {
            Log.e("error", "settingCategoriesRvData:", ex)
        }
        binding?.categoriesItemVPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Example: highlight at 0 and the user swipes to page 2: row 0 is redrawn first, the
            // position is then set to 2, and row 2 is redrawn. The old row must be notified before
            // the value is overwritten, or it would keep its highlight.
            override fun onPageSelected(categorySelectedPosition: Int) {
                binding?.categoriesRv?.scrollToPosition(categorySelectedPosition)
                savedFramesCatAdapter.notifyItemChanged(savedFramesCatAdapter.categorySelectedPosition)
                savedFramesCatAdapter.categorySelectedPosition = categorySelectedPosition
                savedFramesCatAdapter.notifyItemChanged(categorySelectedPosition)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        Log.e("FRAG", "onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.e("FRAG", "onResume")
        // Runs on every resume, so work saved while this screen was not showing is picked up on
        // return.
        activity?.let { viewModel?.getSavedFrames(it) }
        resumeBannerAd()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the same banner that resumeBannerAd resumes in onResume.
        mActivity.let { onPauseBanner(banner) }
    }


    /**
     * Rebinds the shared banner to the same ad container and shimmer view used in onViewCreated.
     */
    fun resumeBannerAd() {
        // Does nothing while the view binding is null (MainActivity may call it before the view
        // exists).
        _binding?.let {
            onResumeBanner(
                mActivity,
                banner,
                it.smallBannerLayout.adContainer,
                it.smallBannerLayout.shimmerViewContainer
            )
        }
    }

}
