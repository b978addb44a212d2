package utils

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elrodex.photo.frame.pic.editor.R
import com.xiaopo.flying.sticker.StickerView
import fragments.TextStickerFragment

object Utils {
    /** Shows an editor panel in the container, in place of the one shown there before. */
    fun addFragment(containerId: Int, activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Opens the text panel in the editor's container; its text stickers go on the sticker view. */
    fun showFragment(
        stickerView: StickerView, bottomControls: LinearLayout, container: FrameLayout,
        listener: TextStickerFragment.TextStickerListener
    ) = addFragment(
        container.id, container.context as AppCompatActivity,
        TextStickerFragment(stickerView, bottomControls, container, listener)
    )

    /** Shows a tool panel in the Tools screen's fragment container; on the back stack, so the panel can pop itself. */
    fun addFragmentForTools(activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_layout, fragment)
            .addToBackStack(null)
            .commit()
    }
}
