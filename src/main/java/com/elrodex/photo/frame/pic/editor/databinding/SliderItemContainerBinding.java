package com.elrodex.photo.frame.pic.editor.databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root ImageView is the only view, so the caller passes it as both rootView and sliderImg.
 */
public final class SliderItemContainerBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView sliderImg;

  public SliderItemContainerBinding(@NonNull ImageView rootView, @NonNull ImageView sliderImg) {
    this.rootView = rootView;
    this.sliderImg = sliderImg;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
