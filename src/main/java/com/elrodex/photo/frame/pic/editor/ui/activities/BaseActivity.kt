package com.elrodex.photo.frame.pic.editor.ui.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity of the editors.
 */
open class BaseActivity : AppCompatActivity()
