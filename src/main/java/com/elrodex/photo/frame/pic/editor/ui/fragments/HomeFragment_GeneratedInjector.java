/*
 * Declares one method that injects members into a given HomeFragment.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments;

public interface HomeFragment_GeneratedInjector {
    void injectHomeFragment(HomeFragment homeFragment);
}
