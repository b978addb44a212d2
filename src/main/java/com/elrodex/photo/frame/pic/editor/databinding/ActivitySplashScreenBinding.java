package com.elrodex.photo.frame.pic.editor.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the splash root, its inner container and the Lottie view, stored as given with no lookup
 * or check.
 */
public final class ActivitySplashScreenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainerSplash;

  @NonNull
  public final LottieAnimationView splashAnimView;

  public ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainerSplash,
      @NonNull LottieAnimationView splashAnimView) {
    this.rootView = rootView;
    this.mainContainerSplash = mainContainerSplash;
    this.splashAnimView = splashAnimView;
  }

}
