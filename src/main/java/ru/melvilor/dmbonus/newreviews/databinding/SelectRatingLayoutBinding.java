/*
 * Binds the rating selector layout: a static image, an animated Lottie image, a constraint barrier
 * and a RatingItemView. The inflate method inflates the layout into the given parent and binds the
 * parent itself, so the binding's root is the container the caller supplied. The bind method
 * resolves the four children in a fixed order and returns only when every one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first absent view.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.rating.RatingItemView;

public final class SelectRatingLayoutBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectRatingViewImage;

  @NonNull
  public final LottieAnimationView selectRatingViewImageAnimated;

  /**
   * A layout helper rather than a drawn widget, yet it is still required: a layout that lacks it
   * fails to bind like any other missing child.
   */
  @NonNull
  public final Barrier selectRatingViewImageBottomEdge;

  @NonNull
  public final RatingItemView selectRatingViewRatingBar;

  private SelectRatingLayoutBinding(@NonNull View rootView, @NonNull ImageView selectRatingViewImage,
      @NonNull LottieAnimationView selectRatingViewImageAnimated,
      @NonNull Barrier selectRatingViewImageBottomEdge,
      @NonNull RatingItemView selectRatingViewRatingBar) {
    this.rootView = rootView;
    this.selectRatingViewImage = selectRatingViewImage;
    this.selectRatingViewImageAnimated = selectRatingViewImageAnimated;
    this.selectRatingViewImageBottomEdge = selectRatingViewImageBottomEdge;
    this.selectRatingViewRatingBar = selectRatingViewRatingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard, because the non-null annotation is not enforced at run time and a null
    // parent would leave no container to inflate into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches the inflated views to parent, so parent is what gets bound.
    inflater.inflate(R.layout.select_rating_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectRatingLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // The id is overwritten before each lookup, so at a break it holds the failing identifier. If
    // the image and the animation are found but the barrier is not, the message names
    // R.id.select_rating_view_image_bottom_edge.
    missingId: {
      id = R.id.select_rating_view_image;
      ImageView selectRatingViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectRatingViewImage == null) {
        break missingId;
      }

      id = R.id.select_rating_view_image_animated;
      // The cast assumes the view with this id is a LottieAnimationView; a view of another type
      // throws ClassCastException instead of falling through to the missing-view message.
      LottieAnimationView selectRatingViewImageAnimated = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (selectRatingViewImageAnimated == null) {
        break missingId;
      }

      id = R.id.select_rating_view_image_bottom_edge;
      Barrier selectRatingViewImageBottomEdge = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (selectRatingViewImageBottomEdge == null) {
        break missingId;
      }

      id = R.id.select_rating_view_rating_bar;
      RatingItemView selectRatingViewRatingBar = (RatingItemView) ViewBindings.findChildViewById(rootView, id);
      if (selectRatingViewRatingBar == null) {
        break missingId;
      }

      // Only reached when all four children were found.
      return new SelectRatingLayoutBinding(rootView, selectRatingViewImage,
          selectRatingViewImageAnimated, selectRatingViewImageBottomEdge,
          selectRatingViewRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
