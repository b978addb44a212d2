/*
 * Drives a drag-and-swap between user image slots. The first touch event fixes the finger-to-view
 * offset, each ACTION_MOVE repositions the view by that offset, and ACTION_UP looks for another
 * slot overlapping the dragged one. On overlap the two entries of the activity's
 * selectedImagesList exchange paths, and the activity's per-slot Uri field and loader run for both
 * slots. The target slot also gets its selection call. Each view's tag serves as its index into
 * selectedImagesList. On every release the view returns to its start position, rotation and
 * elevation, and the activity handles its clicks again.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Rect
import android.util.Log
import android.view.MotionEvent
import android.view.View
import com.google.android.material.imageview.ShapeableImageView
import kotlin.jvm.internal.Ref

/**
 * Moves a long-pressed image with the finger. On release the picture is swapped with the image it
 * was dropped on and the dragged view goes back to its start position.
 */
class ImageDragTouchListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val imgView: ShapeableImageView,
    val activity: MultiplexEditorActivity,
    val startRotation: Float,
    val startX: Float,
    val startY: Float
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent?): Boolean {
        // -1234 marks an offset that has not been taken yet
        if (downX.element == -1234.0f && downY.element == -1234.0f) {
            // rawX is a screen coordinate while x is relative to the parent, so the stored offset
            // is their difference; a view at x=200 touched at rawX=260 gives downX=-60, and a move
            // to rawX=300 then places it at 240.
            downX.element = imgView.x - event!!.rawX
            downY.element = imgView.y - event.rawY
            Log.i("actions", "touchListener: down")
        }
        val action = event?.action
        if (action == MotionEvent.ACTION_UP) {
            Log.i("swapIndex", "detectBoundaries: calling")
            val location = IntArray(2)
            imgView.getLocationInWindow(location)
            // The dragged view's bounds in window coordinates, compared below with each other
            // slot's bounds.
            val rect = Rect(location[0], location[1], imgView.width + location[0], imgView.height + location[1])
            val selectedImagesList = activity.selectedImagesList
            // Nothing is swapped when the list is empty or the dragged tag is negative.
            if (selectedImagesList.size > 0 && imgView.tag.toString().toInt() >= 0) {
                // The dragged slot's path is kept here because it is overwritten before the target
                // receives it.
                val path = selectedImagesList[imgView.tag.toString().toInt()].path
                for (i in 0 until selectedImagesList.size) {
                    val img = selectedImagesList[i].img
                    // Slots without a view and the dragged view itself are skipped.
                    if (img != null && img != imgView) {
                        val otherLocation = IntArray(2)
                        img.getLocationInWindow(otherLocation)
                        val otherRect = Rect(
                            otherLocation[0],
                            otherLocation[1],
                            img.width + otherLocation[0],
                            img.height + otherLocation[1]
                        )
                        // The first slot whose window bounds overlap the dragged view becomes the
                        // drop target; the break below ends the search after one swap.
                        if (rect.intersect(otherRect)) {
                            Log.i("swapIndex", "detectBoundaries: $i")
                            val draggedIndex = imgView.tag.toString().toInt()
                            if (draggedIndex < selectedImagesList.size && draggedIndex >= 0) {
                                val targetIndex = img.tag.toString().toInt()
                                if (targetIndex < selectedImagesList.size && targetIndex >= 0) {
                                    // Dragging slot 0 holding path A onto slot 2 holding path B
                                    // leaves slot 0 with B and slot 2 with A.
                                    selectedImagesList[draggedIndex].path = selectedImagesList[targetIndex].path
                                    selectedImagesList[targetIndex].path = path
                                    // The target view's tag picks which of the five activity
                                    // fields and loaders receive the new path, and only this slot
                                    // also runs its selection method; tags outside 0 to 4 change
                                    // nothing.
                                    when (selectedImagesList[targetIndex].img?.tag.toString().toInt()) {
                                        0 -> {
                                            activity.userImg1Uri = selectedImagesList[targetIndex].path
                                            activity.loadUserImg1(selectedImagesList[targetIndex].path)
                                            activity.userImageOneSelection()
                                        }
                                        1 -> {
                                            activity.userImg2Uri = selectedImagesList[targetIndex].path
                                            activity.loadUserImg2(selectedImagesList[targetIndex].path)
                                            activity.userImageTwoSelection()
                                        }
                                        2 -> {
                                            activity.userImg3Uri = selectedImagesList[targetIndex].path
                                            activity.loadUserImg3(selectedImagesList[targetIndex].path)
                                            activity.userImageThreeSelection()
                                        }
                                        3 -> {
                                            activity.userImg4Uri = selectedImagesList[targetIndex].path
                                            activity.loadUserImg4(selectedImagesList[targetIndex].path)
                                            activity.userImageFourSelection()
                                        }
                                        4 -> {
                                            activity.userImg5Uri = selectedImagesList[targetIndex].path
                                            activity.loadUserImg5(selectedImagesList[targetIndex].path)
                                            activity.userImageFiveSelection()
                                        }
                                    }
                                    // The dragged slot is reloaded the same way but without a
                                    // selection call.
                                    when (selectedImagesList[draggedIndex].img?.tag.toString().toInt()) {
                                        0 -> {
                                            activity.userImg1Uri = selectedImagesList[draggedIndex].path
                                            activity.loadUserImg1(selectedImagesList[draggedIndex].path)
                                        }
                                        1 -> {
                                            activity.userImg2Uri = selectedImagesList[draggedIndex].path
                                            activity.loadUserImg2(selectedImagesList[draggedIndex].path)
                                        }
                                        2 -> {
                                            activity.userImg3Uri = selectedImagesList[draggedIndex].path
                                            activity.loadUserImg3(selectedImagesList[draggedIndex].path)
                                        }
                                        3 -> {
                                            activity.userImg4Uri = selectedImagesList[draggedIndex].path
                                            activity.loadUserImg4(selectedImagesList[draggedIndex].path)
                                        }
                                        4 -> {
                                            activity.userImg5Uri = selectedImagesList[draggedIndex].path
                                            activity.loadUserImg5(selectedImagesList[draggedIndex].path)
                                        }
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
            // This reset runs on every release, swapped or not.
            imgView.elevation = 0.0f
            Log.i("actions", "touchListener: up")
            imgView.rotation = startRotation
            // A zero-duration animation moves the view back at once.
            imgView.animate().x(startX).y(startY).setDuration(0L).start()
            // Dropping this listener ends the drag, so the next drag needs a new long press.
            imgView.setOnTouchListener(null)
            imgView.setOnClickListener(activity)
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Follows the finger by adding the stored offset to the raw position.
            imgView.animate().x(event!!.rawX + downX.element).y(event.rawY + downY.element).setDuration(0L).start()
        }
        // Returning false reports the event as not consumed.
        return false
    }
}
