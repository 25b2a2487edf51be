/*
 * Binds product_feedback_photos_item_view, whose views are inflated into the caller's parent,
 * which the binding keeps as its root. Three views are looked up: a ShapeableImageView background,
 * a FrameLayout container and a DmTextView value, all named for a "more" element. bind checks them
 * in that order and throws naming the first one missing, so no field of a returned binding is
 * null.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductFeedbackPhotosItemViewBinding implements ViewBinding {
  /**
   * Plain View because the root is the caller-supplied parent or view, accepted without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView productFeedbackPhotosMoreBackground;

  @NonNull
  public final FrameLayout productFeedbackPhotosMoreContainer;

  @NonNull
  public final DmTextView productFeedbackPhotosMoreValue;

  private ProductFeedbackPhotosItemViewBinding(@NonNull View rootView,
      @NonNull ShapeableImageView productFeedbackPhotosMoreBackground,
      @NonNull FrameLayout productFeedbackPhotosMoreContainer,
      @NonNull DmTextView productFeedbackPhotosMoreValue) {
    this.rootView = rootView;
    this.productFeedbackPhotosMoreBackground = productFeedbackPhotosMoreBackground;
    this.productFeedbackPhotosMoreContainer = productFeedbackPhotosMoreContainer;
    this.productFeedbackPhotosMoreValue = productFeedbackPhotosMoreValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFeedbackPhotosItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces at run time what the annotation only declares; the null message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it, so parent is what bind searches
    // and what getRoot returns.
    inflater.inflate(R.layout.product_feedback_photos_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProductFeedbackPhotosItemViewBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break jumps to the throw with id still naming the view that failed.
    missingId: {
      id = R.id.product_feedback_photos_more_background;
      ShapeableImageView productFeedbackPhotosMoreBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackPhotosMoreBackground == null) {
        break missingId;
      }

      id = R.id.product_feedback_photos_more_container;
      FrameLayout productFeedbackPhotosMoreContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackPhotosMoreContainer == null) {
        break missingId;
      }

      id = R.id.product_feedback_photos_more_value;
      DmTextView productFeedbackPhotosMoreValue = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (productFeedbackPhotosMoreValue == null) {
        break missingId;
      }

      // Returned only after all three lookups succeed.
      return new ProductFeedbackPhotosItemViewBinding(rootView, productFeedbackPhotosMoreBackground,
          productFeedbackPhotosMoreContainer, productFeedbackPhotosMoreValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
