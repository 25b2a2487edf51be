/*
 * Binds new_rewies_photo_recycler_item, a FrameLayout root with seven children: an image and its
 * background, a delete icon and its click container, a circular progress indicator, a retry icon
 * and a video indicator. Either inflate overload hands the new root to bind, which resolves the
 * seven children in declaration order and stops at the first one absent. Callers get either a
 * binding with every field set or a NullPointerException naming the missing id, never a partial
 * result.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.newreviews.R;

public final class NewRewiesPhotoRecyclerItemBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to it; getRoot returns it with that type, so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newReviewMediaRecyclerImage;

  @NonNull
  public final FrameLayout newReviewMediaRecyclerImageBackground;

  @NonNull
  public final ImageView newReviewMediaRecyclerImageDelete;

  @NonNull
  public final FrameLayout newReviewMediaRecyclerImageDeleteClickContainer;

  @NonNull
  public final CircularProgressIndicator newReviewMediaRecyclerImageProgress;

  @NonNull
  public final ImageView newReviewMediaRecyclerImageRetry;

  @NonNull
  public final ImageView newReviewMediaRecyclerImageVideoIndicator;

  private NewRewiesPhotoRecyclerItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView newReviewMediaRecyclerImage,
      @NonNull FrameLayout newReviewMediaRecyclerImageBackground,
      @NonNull ImageView newReviewMediaRecyclerImageDelete,
      @NonNull FrameLayout newReviewMediaRecyclerImageDeleteClickContainer,
      @NonNull CircularProgressIndicator newReviewMediaRecyclerImageProgress,
      @NonNull ImageView newReviewMediaRecyclerImageRetry,
      @NonNull ImageView newReviewMediaRecyclerImageVideoIndicator) {
    this.rootView = rootView;
    this.newReviewMediaRecyclerImage = newReviewMediaRecyclerImage;
    this.newReviewMediaRecyclerImageBackground = newReviewMediaRecyclerImageBackground;
    this.newReviewMediaRecyclerImageDelete = newReviewMediaRecyclerImageDelete;
    this.newReviewMediaRecyclerImageDeleteClickContainer = newReviewMediaRecyclerImageDeleteClickContainer;
    this.newReviewMediaRecyclerImageProgress = newReviewMediaRecyclerImageProgress;
    this.newReviewMediaRecyclerImageRetry = newReviewMediaRecyclerImageRetry;
    this.newReviewMediaRecyclerImageVideoIndicator = newReviewMediaRecyclerImageVideoIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewRewiesPhotoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false creates the root without parent layout params and leaves it
    // unattached, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRewiesPhotoRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by the addView below when
    // requested, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_rewies_photo_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewRewiesPhotoRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this fixed order. For example, if the progress indicator is absent, the
    // first four succeed and id becomes new_review_media_recycler_image_progress. The break then
    // skips the remaining two lookups and the constructor.
    missingId: {
      id = R.id.new_review_media_recycler_image;
      ImageView newReviewMediaRecyclerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImage == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_background;
      FrameLayout newReviewMediaRecyclerImageBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageBackground == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_delete;
      ImageView newReviewMediaRecyclerImageDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageDelete == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_delete_click_container;
      FrameLayout newReviewMediaRecyclerImageDeleteClickContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageDeleteClickContainer == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_progress;
      CircularProgressIndicator newReviewMediaRecyclerImageProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageProgress == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_retry;
      ImageView newReviewMediaRecyclerImageRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageRetry == null) {
        break missingId;
      }

      id = R.id.new_review_media_recycler_image_video_indicator;
      ImageView newReviewMediaRecyclerImageVideoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewMediaRecyclerImageVideoIndicator == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every child was found, so a root of another class
      // fails here with ClassCastException rather than with a missing-id error.
      return new NewRewiesPhotoRecyclerItemBinding((FrameLayout) rootView,
          newReviewMediaRecyclerImage, newReviewMediaRecyclerImageBackground,
          newReviewMediaRecyclerImageDelete, newReviewMediaRecyclerImageDeleteClickContainer,
          newReviewMediaRecyclerImageProgress, newReviewMediaRecyclerImageRetry,
          newReviewMediaRecyclerImageVideoIndicator);
    }
    // Reached only through a break; the resource name of the recorded id is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
