package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The root CardView is also the row card, so the caller passes it as both rootView and cardView.
 */
public final class OframeCatItemRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ShapeableImageView thumbIv;

  public OframeCatItemRowBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ShapeableImageView thumbIv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.thumbIv = thumbIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
