/*
 * Holds a static image, a Lottie animation view and a rating view under a SelectRatingView root.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingView;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;

public final class ReviewsApiSelectRatingBinding implements ViewBinding {
  @NonNull
  public final SelectRatingView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The animation view and imageView are separate views, and the binding sets the content of
   * neither.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RatingItemView ratingView;

  public ReviewsApiSelectRatingBinding(@NonNull SelectRatingView rootView,
      @NonNull ImageView imageView, @NonNull LottieAnimationView animationView,
      @NonNull RatingItemView ratingView) {
    // LottieAnimationView is itself an ImageView, so passing it as imageView compiles; keep the
    // order image, animation, rating.
    this.rootView = rootView;
    this.imageView = imageView;
    this.animationView = animationView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
