package com.elrodex.photo.frame.pic.editor.tools.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentCroppingBinding
import com.elrodex.photo.frame.pic.editor.tools.adapter.CropAdapter
import com.elrodex.photo.frame.pic.editor.tools.model.CropModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class CroppingFragment : Hilt_CroppingFragment(), CropAdapter.CropAdapterCallBack {
    private var _binding: FragmentCroppingBinding? = null
    private var cropModelList: ArrayList<CropModel>? = null
    private lateinit var mContext: Context

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    companion object {
        var croppingCallBack: CroppingCallBack? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host is expected to be an AppCompatActivity
        context as AppCompatActivity
    }

    @SuppressLint("ResourceType")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCroppingBinding.inflate(inflater, container, false)

        _binding?.mIncluded?.currentSelectedIv?.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_tool_crop))
        _binding?.mIncluded?.currentItemTitle?.text = getString(R.string.crop)

        _binding?.mIncluded?.tickBtn?.setOnClickListener {
            activity?.let {
                lifecycleScope.launch {
                    val toolsActivity = it as ToolsActivity
                    val viewBinding = toolsActivity._binding
                    val croppedImage = viewBinding.cropViewImage.croppedImage
                    withContext(Dispatchers.Main) {
                        croppedImage?.let { bitmap ->
                            toolsActivity.resetImage()
                            // Check if we need to clean up previous bitmaps
                            // Only recycle if they are not the same bitmap and not the new cropped image
                            val oldProcessed = toolsActivity.processedBitmap
                            val oldOriginal = toolsActivity.originalBitmap

                            if (oldProcessed != oldOriginal && oldOriginal != bitmap) {
                                // Recycle original if it exists and is different from new image
                                oldOriginal?.takeIf { !it.isRecycled }?.recycle()

                                // Recycle processed if it exists
                                oldProcessed?.takeIf { !it.isRecycled }?.recycle()
                            }

                            // Update the display with the new cropped image
                            toolsActivity.updateImage(bitmap)

                            // Set the new cropped bitmap as the original
                            toolsActivity.originalBitmap = bitmap

                            // Hide crop view and show edit image view
                            if (viewBinding.cropViewImage.isShown)
                                viewBinding.cropViewImage.visibility = View.GONE
                            toolsActivity.show(viewBinding.editImg)
                        }

                        croppingCallBack?.setVisibility(View.GONE)

                        if (parentFragmentManager.backStackEntryCount > 0) {
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }
        _binding?.mIncluded?.closeBtn?.apply {
            setOnClickListener {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_CROP_CLOSE, null, null)
                (activity as ToolsActivity?)?.let {
                    if (it._binding.cropViewImage.isShown) {
                        it._binding.cropViewImage.visibility = View.GONE
                    }
                    it.show(it._binding.editImg)
                }
                (activity as ToolsActivity?)?.run {
                    _binding.cropViewImage.setImageBitmap(null)
                    originalBitmap?.let { updateImage(it) }
                    // Clean up processed bitmap if it's different from original
                    processedBitmap?.let { processed ->
                        if (!processed.isRecycled && processed != originalBitmap) {
                            processed.recycle()
                        }
                    }
                    processedBitmap = null
                }
                croppingCallBack?.setVisibility(View.GONE)
                if ((parentFragmentManager.backStackEntryCount) > 0) {
                    parentFragmentManager.popBackStack()
                }
            }
        }
        return _binding?.root
    }

    override fun onCropOptionClick(titleText: String) {
        activity?.let {
            if (it is ToolsActivity) {
                when (titleText) {
                    "Free" -> it._binding.cropViewImage.apply {
                        mCropOverlayView?.setAspectRatioX(1)
                        mCropOverlayView?.setAspectRatioY(1)
                        setFixedAspectRatio(false)
                    }
                    "Ins 1:1" -> it.setCropperRatio(1, 1)
                    "Ins 4:5" -> it.setCropperRatio(4, 5)
                    "Story" -> it.setCropperRatio(9, 16)
                    "Post" -> it.setCropperRatio(4, 5)
                    "4:3" -> it.setCropperRatio(4, 3)
                    "3:4" -> it.setCropperRatio(3, 4)
                    "9:16" -> it.setCropperRatio(9, 16)
                    "3:2" -> it.setCropperRatio(3, 2)
                    "Cover" -> it.setCropperRatio(2, 1)
                    "5:4" -> it.setCropperRatio(5, 4)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? ToolsActivity)?.run {
            originalBitmap?.let { bitmap ->
                this@CroppingFragment.lifecycleScope.launch(Dispatchers.IO) {
                    updateCropperImage(bitmap)
                    withContext(Dispatchers.Main) {
                        if (_binding.editImg.isShown) {
                            _binding.editImg.visibility = View.GONE
                        }
                        show(_binding.cropViewImage)
                    }
                }
            }
        }

        val modelList = try {
            ArrayList<CropModel>().apply {
                cropModelList = this
                add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_free_crop), resources.getString(R.string.free_crop)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ins_1_1), resources.getString(R.string.ins1_1)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ins_4_5), resources.getString(R.string.ins4_5)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_story), resources.getString(R.string.story)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_5_4), resources.getString(R.string.ratio_5_4)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_3_4), resources.getString(R.string.ratio_3_4)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_4_3), resources.getString(R.string.ratio_4_3)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_9_16), resources.getString(R.string.post)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_16_9), resources.getString(R.string.cover)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio1_2), resources.getString(R.string.ratio_3_2)))
                cropModelList?.add(CropModel(ContextCompat.getDrawable(mContext, R.drawable.ic_ratio_9_16), resources.getString(R.string.ratio_19_16)))
            }
            cropModelList as ArrayList<CropModel>
        } catch (e: Exception) {
            Log.d("erro", "initAdapterModelList:$e");
            null
        }
        if (modelList != null) {
            _binding?.cropRecycler?.adapter = CropAdapter(mContext, modelList, this)
            onCropOptionClick("Free")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
