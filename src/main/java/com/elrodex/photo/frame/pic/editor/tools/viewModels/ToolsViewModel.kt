/*
 * Declares a ViewModel subclass that holds no state and defines no members.
 */
package com.elrodex.photo.frame.pic.editor.tools.viewModels

import androidx.lifecycle.ViewModel

class ToolsViewModel: ViewModel() {


}
