package com.elrodex.photo.frame.pic.editor.tools.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentRotateBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RotateFragment : Hilt_RotateFragment(),View.OnClickListener {

    lateinit var mActivity: AppCompatActivity
    var mContext: Context? = null
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    var _binding: FragmentRotateBinding? = null
    var matrix: Matrix? = null
    var lastRotatedBitmap: Bitmap? = null
    var angle = 0f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRotateBinding.inflate(inflater,container,false)
        _binding?.mIncluded?.currentSelectedIv?.setImageDrawable(ContextCompat.getDrawable(mActivity,R.drawable.ic_tool_rotate))

        _binding?.mIncluded?.currentItemTitle?.also {
            it.text = getString(R.string.rotate)
        }

        _binding?.mIncluded?.tickBtn?.setOnClickListener(this)
        _binding?.mIncluded?.closeBtn?.setOnClickListener(this)
        _binding?.rotateLeft?.setOnClickListener(this)
        _binding?.rotateRight?.setOnClickListener(this)
        return _binding?.root
    }

    override fun onViewCreated(view: View) {

    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tick_btn -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_ROTATE_DONE, null, null)
                // Apply the previewed view rotation to the bitmap itself
                (activity as? ToolsActivity?)?.apply {
                    val currentRotation = _binding.editImg.rotation
                    _binding.editImg.rotation = 0f
                    processedBitmap?.let { processed ->
                        resetImage()
                        if (processed != originalBitmap) {
                            if (originalBitmap != null && originalBitmap?.isRecycled == false) {
                                originalBitmap?.recycle()
                            }
                        }
                        this@RotateFragment.rotateBitmap(processed, currentRotation)
                            .also { originalBitmap = it }
                            ?.let { updateImage(it) }
                    } ?: originalBitmap?.let {
                        this@RotateFragment.rotateBitmap(it, currentRotation)
                            .also { rotated -> originalBitmap = rotated }
                            ?.let { rotated -> updateImage(rotated) }
                    }
                }

                rotateCallBack?.containerVisibility()
            }
            R.id.close_btn->{
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_ROTATE_CLOSE, null, null)
                (activity as ToolsActivity?)?.apply {
                    resetImage()
                    if (processedBitmap != null && processedBitmap?.isRecycled == false && processedBitmap != originalBitmap) {
                        processedBitmap!!.recycle()
                    }

                    processedBitmap = null
                    if (originalBitmap != null){
                        (this@RotateFragment.activity as? ToolsActivity?)?.apply {
                            originalBitmap?.apply {
                                rotation?.toFloat()?.let {
                                    _binding.editImg.rotation =it
                                    updateImage(this)
                                }

                            }
                        }
                    }


                }

                rotateCallBack?.containerVisibility()
            }
            R.id.rotate_left->{
                _binding?.let { it.rotateImg.setColorFilter(Color.parseColor("#48D9FE")) }
                _binding?.let { it.rotateImgRight.setColorFilter(Color.parseColor("#FFFFFF")) }
                // Wrap back to a quarter turn after a full counter-clockwise rotation
                if (angle == -360f){
                    angle =  -90f
                }else{
                    angle -= 90f
                }
                val targetAngle = angle
                lifecycleScope.launch(Dispatchers.IO) {
                    var rotated: Bitmap? = null
                    (activity as ToolsActivity?)?.apply {

                        rotated = if (originalBitmap != null){
                            this@RotateFragment.rotateBitmap(originalBitmap!!,targetAngle)
                        }else{
                            null
                        }

                    }

                    withContext(Dispatchers.Main){
                        (this@RotateFragment.activity as ToolsActivity?)?.apply {
                            resetImage()
                            if (processedBitmap != null && processedBitmap?.isRecycled == false && processedBitmap != originalBitmap) {
                                processedBitmap!!.recycle()
                            }
                            if (targetAngle == this@RotateFragment.angle) {
                                lastRotatedBitmap = rotated
                            }
                            lastRotatedBitmap?.apply {
                                updateImage(this)
                            }
                        }

                    }
                }

            }
            R.id.rotate_right->{
                _binding?.let { it.rotateImg.setColorFilter(Color.parseColor("#FFFFFF")) }
                _binding?.let { it.rotateImgRight.setColorFilter(Color.parseColor("#48D9FE")) }
                // Wrap back to a quarter turn after a full clockwise rotation
                if (angle == 360f) {
                    angle = 90f
                } else {
                    angle += 90f
                }
                val targetAngle = angle
                lifecycleScope.launch(Dispatchers.IO) {
                    var rotated: Bitmap? = null
                    (activity as ToolsActivity?)?.apply {

                        rotated = if (originalBitmap != null) {
                            this@RotateFragment.rotateBitmap(originalBitmap!!,targetAngle)
                        }else{
                           null
                        }

                    }

                    withContext(Dispatchers.Main){
                        (this@RotateFragment.activity as ToolsActivity?)?.apply {
                            resetImage()
                            if (processedBitmap != null && processedBitmap?.isRecycled == false && processedBitmap != originalBitmap) {
                                processedBitmap!!.recycle()
                            }

                            if (targetAngle == this@RotateFragment.angle) {
                                lastRotatedBitmap = rotated
                            }
                            lastRotatedBitmap?.apply {
                                updateImage(this)
                            }
                        }

                    }
                }
            }
        }
    }

    companion object{
        var rotateCallBack: RotateCallBack? = null
    }
    interface RotateCallBack{
        fun containerVisibility()
    }

    @Synchronized
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap? {
        if (matrix == null) {
            matrix = Matrix()
        } else {
            matrix?.reset()
        }
        matrix?.postRotate(degrees)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
