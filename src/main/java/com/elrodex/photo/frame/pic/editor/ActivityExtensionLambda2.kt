/*
 * Handles the cropping screen's next button: it logs an analytics event, then, only when the
 * fragment is hosted by a ToolsActivity, runs the fragment's onCreateView1_1_1 work on the IO
 * dispatcher.
 */
package com.elrodex.photo.frame.pic.editor

import android.view.View

import androidx.lifecycle.lifecycleScope

import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragment
import com.elrodex.photo.frame.pic.editor.tools.ui.CroppingFragmentOnCreateView1_1_1
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityExtensionLambda2(private val croppingFragment: CroppingFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        croppingFragment.firebaseAnalytics.pushEvent(FirebaseManager.CROPPING_FRAGMENT_NEXT_BUTTON, null, null)
        val activity = croppingFragment.activity
        // The event is already logged before this check, and the is-check also smart-casts
        // activity to ToolsActivity for the call below.
        if (activity == null || activity !is ToolsActivity) {
            return
        }
        // The fragment's lifecycleScope cancels this coroutine when the fragment is destroyed.
        croppingFragment.lifecycleScope
            .launch(Dispatchers.IO) {
                croppingFragment.onCreateView1_1_1(
                    activity,
                    croppingFragment
                )
            }
    }
}
