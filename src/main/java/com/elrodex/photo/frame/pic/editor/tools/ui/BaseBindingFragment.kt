package com.elrodex.photo.frame.pic.editor.tools.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the tool fragments that hold a view binding of type VB; a subclass sets up its views in
 * onViewCreated(view), called once the view exists.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    abstract fun onViewCreated(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }
}
