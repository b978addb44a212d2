/*
 * Shows the terms-of-use screen and makes the view_back view close it, like the system back
 * action.
 */
package com.elrodex.photo.frame.pic.editor.proscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrodex.photo.frame.pic.editor.R

class TermOfUseActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_term_of_use)
        // The !! throws at startup if the layout has no view_back view.
        val viewBack = findViewById<View>(R.id.view_back)!!
        viewBack.setOnClickListener { v: View? -> onBackPressed() }
    }
}
