/*
 * Hosts the flip tool panel of ToolsActivity. It puts the flip icon and title in the included
 * header, then routes all four buttons through onClick. Each flip tap builds a mirrored copy of
 * the activity's originalBitmap on an IO coroutine and shows it on the main thread. A flag for
 * each axis makes the next tap on that axis show an unmirrored copy instead. Tick makes
 * processedBitmap the new originalBitmap, close drops it and redisplays originalBitmap, and both
 * then hide the panel through the static flipCallBack.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.FragmentFlipBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class FlipFragment : Hilt_FlipFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * touching it outside that window does nothing.
     */
    private var _binding: FragmentFlipBinding? = null
    /**
     * True means the next horizontal tap mirrors the image; false means the next tap restores an
     * unmirrored copy. It changes only on the main thread, after the new bitmap is shown.
     */
    private var isHorizontallyFlipped = true
    private var isVerticallyFlipped = true
    /**
     * Holds the last bitmap built by a flip or restore, and it is what updateImage receives;
     * onViewCreated first seeds it from the activity's processedBitmap.
     */
    private var flippedBitmap: Bitmap? = null
    @Inject
    lateinit var  firebaseAnalytics:FirebaseAnalyticsService

    companion object {
       /**
        * Static, so every instance shares it. If it is null, tick and close still apply their
        * bitmap changes but nothing hides the container.
        */
       var flipCallBack: FlipCallBack? = null
        /**
         * Copies the full source rectangle with an identity matrix, so the result keeps the
         * original's size and unmirrored pixels. A flip is undone by rebuilding from
         * originalBitmap rather than by flipping the flipped image again.
         */
        fun restoreFlippedBitmap(originalBitmap: Bitmap): Bitmap {
            val matrix = Matrix()
           return Bitmap.createBitmap(
                originalBitmap,
                0,
                0,
                originalBitmap.width,
                originalBitmap.height,
                matrix,
                true
            )
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentFlipBinding.inflate(inflater, container, false)

        _binding?.mIncluded?.currentSelectedIv?.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_tool_flip
            )
        )
        _binding?.mIncluded?.currentItemTitle?.text = getString(R.string.flip)
        _binding?.mIncluded?.tickBtn?.setOnClickListener(this)
        _binding?.mIncluded?.closeBtn?.setOnClickListener(this)
        _binding?.flipVertical?.setOnClickListener(this)
        _binding?.flipHorizontal?.setOnClickListener(this)
        return _binding?.root
    }
    /**
     * Nothing is seeded when the host is not a ToolsActivity.
     */
    override fun onViewCreated(view: View) {
        Matrix()
        val activity = activity
        if (activity is ToolsActivity) {
            flippedBitmap = activity.processedBitmap
        }
    }



    override fun onClick(v: View?) {
        // Get a reference to the hosting activity
        val activity = activity as? ToolsActivity ?: return
        when (v?.id) {
            R.id.close_btn -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_FLIP_CLOSE)
                    activity.resetImage()
                    // The pending result is recycled only when it is a separate, live instance,
                    // because recycling originalBitmap would break the updateImage call below.
                    if (activity.processedBitmap != null && !activity.processedBitmap!!.isRecycled && activity.processedBitmap != activity.originalBitmap) {
                        activity.processedBitmap!!.recycle()
                    }
                    activity.processedBitmap = null
                    activity.originalBitmap?.let { activity.updateImage(it) }
                    flipCallBack?.containerHide()
            }

            R.id.tick_btn -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_FLIP_DONE)
                // Without a pending processedBitmap nothing is committed, but the container is
                // still hidden afterwards.
                activity.processedBitmap?.let {
                    activity.resetImage()
                    // The old original is recycled only when it differs from the new result and is
                    // still live; the reference is then replaced, so originalBitmap holds the
                    // committed result.
                    if (it != activity.originalBitmap && activity.originalBitmap != null && !activity.originalBitmap!!.isRecycled) {
                        activity.originalBitmap!!.recycle()
                    }
                    activity.originalBitmap = it
                    activity.updateImage(it)
                }
                flipCallBack?.containerHide()
            }

            R.id.flip_horizontal -> {
                // Tints the pressed axis icon with the accent color and resets the other icon to
                // white, so only the last-used axis looks selected.
                _binding?.flipImgH?.setColorFilter(Color.parseColor("#48D9FE"))
                _binding?.flipImgV?.setColorFilter(Color.parseColor("#FFFFFF"))
                if (isHorizontallyFlipped) {
                    // Horizontal flip
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The flip always starts from originalBitmap, not from the previous
                        // result. So a horizontal flip followed by a vertical one shows only the
                        // vertical mirror. A null originalBitmap leaves flippedBitmap null, and
                        // nothing is shown.
                        flippedBitmap = activity.originalBitmap?.let { originalBitmap ->
                            val matrix = Matrix()
                            // Scaling x by -1 about the center maps x to width - x. For a 200x100
                            // bitmap the pivot is (100, 50), so a pixel at x=10 lands at x=190 and
                            // the image stays inside its bounds.
                            matrix.postScale(
                                -1f,
                                1f,
                                originalBitmap.width / 2f,
                                originalBitmap.height / 2f
                            )
                            Bitmap.createBitmap(
                                originalBitmap, 0, 0,
                                originalBitmap.width, originalBitmap.height, matrix, true
                            )
                        }
                        // Recycling, the flag change and updateImage run on the main thread once
                        // the IO work is done. lifecycleScope cancels the job if the fragment is
                        // destroyed first.
                        withContext(Dispatchers.Main) {
                            activity.resetImage()

                            // Recycle the previous processed bitmap (unless it's the original)
                            if (activity.processedBitmap != null && !activity.processedBitmap!!.isRecycled) {
                                if (activity.processedBitmap != activity.originalBitmap) {
                                    activity.processedBitmap!!.recycle()
                                }
                            }
                            // The flag is cleared only after the mirrored image is shown, so the
                            // next horizontal tap takes the restore branch.
                            isHorizontallyFlipped = false
                            flippedBitmap?.let { activity.updateImage(it) }
                        }
                    }
                } else {
                    // Restore the original bitmap

                    lifecycleScope.launch(Dispatchers.IO) {
                        // When originalBitmap is null, the restore does nothing and the flag stays
                        // false.
                        activity.originalBitmap?.let {
                            flippedBitmap = restoreFlippedBitmap(it)
                            withContext(Dispatchers.Main) {
                                activity.resetImage()

                                // Recycle the previous processed bitmap (unless it's the original)
                                if (activity.processedBitmap != null && !activity.processedBitmap!!.isRecycled) {
                                    if (activity.processedBitmap != activity.originalBitmap) {
                                        activity.processedBitmap!!.recycle()
                                    }
                                }
                                isHorizontallyFlipped = true
                                flippedBitmap?.let { activity.updateImage(it) }
                            }
                        }
                    }
                }
            }

            R.id.flip_vertical -> {
                _binding?.flipImgV?.setColorFilter(Color.parseColor("#48D9FE"))
                _binding?.flipImgH?.setColorFilter(Color.parseColor("#FFFFFF"))
                if (isVerticallyFlipped) {
                    // Vertical flip
                    lifecycleScope.launch(Dispatchers.IO) {
                        flippedBitmap = activity.originalBitmap?.let { originalBitmap ->
                            val matrix = Matrix()
                            // The pivot is the same as in the horizontal case, but y maps to
                            // height - y; in a 100-pixel-tall image a pixel at y=10 moves to y=90.
                            matrix.postScale(
                                1f,
                                -1f,
                                originalBitmap.width / 2f,
                                originalBitmap.height / 2f
                            )
                            Bitmap.createBitmap(
                                originalBitmap, 0, 0, originalBitmap.width, originalBitmap.height,
                                matrix, true
                            )
                        }
                        withContext(Dispatchers.Main) {
                            activity.resetImage()

                            // Recycle the previous processed bitmap (unless it's the original)
                            if (activity.processedBitmap != null && !activity.processedBitmap!!.isRecycled) {
                                if (activity.processedBitmap != activity.originalBitmap) {
                                    activity.processedBitmap!!.recycle()
                                }
                            }
                            // Vertical state is kept apart from horizontal state, so each axis
                            // alternates between mirror and restore on its own taps.
                            isVerticallyFlipped = false
                            flippedBitmap?.let { activity.updateImage(it) }
                        }
                    }
                } else {
                    // Restore the original bitmap

                    lifecycleScope.launch(Dispatchers.IO) {
                        activity.originalBitmap?.let {
                            flippedBitmap = restoreFlippedBitmap(it)
                            withContext(Dispatchers.Main) {
                                activity.resetImage()

                                // Recycle the previous processed bitmap (unless it's the original)
                                if (activity.processedBitmap != null && !activity.processedBitmap!!.isRecycled) {
                                    if (activity.processedBitmap != activity.originalBitmap) {
                                        activity.processedBitmap!!.recycle()
                                    }
                                }
                                isVerticallyFlipped = true
                                flippedBitmap?.let { activity.updateImage(it) }

                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy; later
        // safe calls on _binding then do nothing.
        _binding = null
    }
}
