/*
 * Declares the injection method that Hilt_StickersFragment calls on first attach.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface StickersFragment_GeneratedInjector {
    void injectStickersFragment(StickersFragment stickersFragment);
}
