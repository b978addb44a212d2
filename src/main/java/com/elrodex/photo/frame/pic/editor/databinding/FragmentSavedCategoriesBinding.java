package com.elrodex.photo.frame.pic.editor.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.elrodex.photo.frame.pic.editor.utils.NestedScrollableHost;

/**
 * Exposes the saved item list, the lyNoImages layout and tryNowBtn. This layout's root type is
 * NestedScrollableHost.
 */
public final class FragmentSavedCategoriesBinding {
  @NonNull
  public final RecyclerView categoriesItemRv;

  @NonNull
  public final FrameLayout lyNoImages;

  @NonNull
  public final MaterialButton tryNowBtn;

  public FragmentSavedCategoriesBinding(@NonNull NestedScrollableHost rootView,
      @NonNull RecyclerView categoriesItemRv, @NonNull FrameLayout lyNoImages,
      @NonNull MaterialButton tryNowBtn) {
    this.categoriesItemRv = categoriesItemRv;
    this.lyNoImages = lyNoImages;
    this.tryNowBtn = tryNowBtn;
  }

}
