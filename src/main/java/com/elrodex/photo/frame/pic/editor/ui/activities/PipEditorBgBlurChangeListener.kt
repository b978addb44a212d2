/*
 * Reblurs the background bitmap each time the seek bar moves and writes the result into the blur
 * image view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.widget.SeekBar
import com.contentarcade.adnan.shapedblurlibrary.GaussianBlur

class PipEditorBgBlurChangeListener(private val activity: PipEditorActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // No blur starts while bgBitmapPip is null; otherwise each progress change launches a new
        // async blur with radius equal to progress, e.g. progress 12 gives radius 12.
        activity.bgBitmapPip?.let { bitmap ->
            val gaussianBlur = GaussianBlur(activity)
            gaussianBlur.radius = progress
            gaussianBlur.BitmapGaussianAsync(activity._binding.blurBGImg).execute(bitmap)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
