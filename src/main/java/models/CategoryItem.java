/*
 * Immutable pairing of a drawable and a name, with both fields fixed once by the constructor.
 */
package models;

import android.graphics.drawable.Drawable;

/** @noinspection ALL*/
public final class CategoryItem {
    public final Drawable mCategoryDrawable;
    public final String mCategoryName;

    /**
     * Stores both arguments exactly as given, null included, without checking them.
     */
    public CategoryItem(Drawable mCategoryDrawable, String mCategoryName) {
        this.mCategoryDrawable = mCategoryDrawable;
        this.mCategoryName = mCategoryName;
    }
}
