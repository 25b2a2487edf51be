/*
 * Binds a reaction item whose content is attached to a caller's container. inflate puts the layout
 * into parent, and bind then resolves a Lottie animation, an image and two value text views under
 * that parent. The binding keeps the parent itself as its root. Lookups run in a fixed order, and
 * the first ID not found is reported in the exception.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewReactionItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView reviewReactionItemAnimation;

  @NonNull
  public final AppCompatImageView reviewReactionItemImage;

  @NonNull
  public final DmTextView reviewReactionItemValue;

  @NonNull
  public final DmTextView reviewReactionItemValueOld;

  private ReviewReactionItemViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView reviewReactionItemAnimation,
      @NonNull AppCompatImageView reviewReactionItemImage,
      @NonNull DmTextView reviewReactionItemValue, @NonNull DmTextView reviewReactionItemValueOld) {
    this.rootView = rootView;
    this.reviewReactionItemAnimation = reviewReactionItemAnimation;
    this.reviewReactionItemImage = reviewReactionItemImage;
    this.reviewReactionItemValue = reviewReactionItemValue;
    this.reviewReactionItemValueOld = reviewReactionItemValueOld;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewReactionItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the throw after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.review_reaction_item_animation;
      // The animation is searched first; if it is missing, none of the later three lookups run.
      LottieAnimationView reviewReactionItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (reviewReactionItemAnimation == null) {
        break missingId;
      }

      id = R.id.review_reaction_item_image;
      AppCompatImageView reviewReactionItemImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewReactionItemImage == null) {
        break missingId;
      }

      id = R.id.review_reaction_item_value;
      DmTextView reviewReactionItemValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewReactionItemValue == null) {
        break missingId;
      }

      id = R.id.review_reaction_item_value_old;
      // This is the last lookup; reaching the return below means all four views exist.
      DmTextView reviewReactionItemValueOld = ViewBindings.findChildViewById(rootView, id);
      if (reviewReactionItemValueOld == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any view with these children can be
      // bound.
      return new ReviewReactionItemViewBinding(rootView, reviewReactionItemAnimation,
          reviewReactionItemImage, reviewReactionItemValue, reviewReactionItemValueOld);
    }
    // Example: the image is present but review_reaction_item_value is missing. That leaves id on
    // the value ID when the message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ReviewReactionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime guard despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the content and returns parent, which
    // is why bind searches from parent.
    inflater.inflate(R.layout.review_reaction_item_view, parent);
    return bind(parent);
  }
}
