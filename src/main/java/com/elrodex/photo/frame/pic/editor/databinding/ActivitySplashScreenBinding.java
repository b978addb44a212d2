/*
 * Wraps the splash layout's root ConstraintLayout together with its main container and its Lottie
 * animation view. inflate produces the root and passes it to bind, which looks up the two children
 * by ID. If either is absent, bind throws with the resource name of the first one missing, so a
 * constructed binding never holds a null view.
 */
package com.elrodex.photo.frame.pic.editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.elrodex.photo.frame.pic.editor.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainerSplash;

  /**
   * Typed as LottieAnimationView, so the view under splash_anim_view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView splashAnimView;

  public ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainContainerSplash,
      @NonNull LottieAnimationView splashAnimView) {
    this.rootView = rootView;
    this.mainContainerSplash = mainContainerSplash;
    this.splashAnimView = splashAnimView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // main_container_splash is checked before splash_anim_view, so when both are absent the error
    // names main_container_splash.
    missingId: {
      id = R.id.main_container_splash;
      ConstraintLayout mainContainerSplash = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerSplash == null) {
        break missingId;
      }

      id = R.id.splash_anim_view;
      LottieAnimationView splashAnimView = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, mainContainerSplash,
          splashAnimView);
    }
    // id still holds the ID whose lookup returned null, so the resolved name identifies that exact
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
