/*
 * Shows the pro terms-of-use screen and makes the view_back view act like the system back action,
 * closing the screen.
 */
package com.elrodex.photo.frame.pic.editor.proscreen

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.elrodex.photo.frame.pic.editor.R

class ProTermOfUseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_term_of_use)

        // The !! throws as the screen opens if the layout has no view_back view.
        val viewBack = findViewById<View>(R.id.view_back)!!
        viewBack.setOnClickListener {
            onBackPressed();
        }
    }
}
