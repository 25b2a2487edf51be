/*
 * Binds the fifteen views of the review_new_photo_item layout: four FrameLayouts, four ImageViews,
 * one AppCompatImageView, one LinearLayout, three CircularProgressIndicators and two DmTextViews.
 * inflate places the layout's views inside the caller's parent and binds that parent, so the
 * parent becomes the root. bind checks each id in declaration order, stops at the first view it
 * cannot find and throws with that view's resource name. Only when all fifteen are found does it
 * build the holder.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewNewPhotoItemBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent; getRoot hands it back unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout reviewBackgroundImage;

  @NonNull
  public final FrameLayout reviewDashBackground;

  @NonNull
  public final ImageView reviewMedia;

  @NonNull
  public final ImageView reviewMediaDelete;

  /**
   * Declared as AppCompatImageView, unlike the plain ImageView fields, so the cast in bind for
   * this id is stricter.
   */
  @NonNull
  public final AppCompatImageView reviewMediaRetryVersion2;

  @NonNull
  public final LinearLayout reviewPhotoEmptyColumn;

  /**
   * The photo side has two CircularProgressIndicator fields under different ids, and bind requires
   * both.
   */
  @NonNull
  public final CircularProgressIndicator reviewPhotoProgress;

  @NonNull
  public final CircularProgressIndicator reviewPhotoProgressIndicator;

  @NonNull
  public final DmTextView reviewPhotoProgressText;

  /**
   * The photo and video version2 groups are FrameLayouts found under their own ids, separate from
   * the other progress views, and each is required.
   */
  @NonNull
  public final FrameLayout reviewPhotoProgressVersion2;

  @NonNull
  public final ImageView reviewPhotoRetry;

  @NonNull
  public final ImageView reviewVideoIndicator;

  /**
   * The video side has its own indicator and text, parallel to the photo ones, so the two sides
   * use separate view instances.
   */
  @NonNull
  public final CircularProgressIndicator reviewVideoProgressIndicator;

  @NonNull
  public final DmTextView reviewVideoProgressText;

  @NonNull
  public final FrameLayout reviewVideoProgressVersion2;

  /**
   * Takes the fifteen children in declaration order; four FrameLayouts, four ImageViews and three
   * progress indicators share types, so a misordered argument would still compile but store a view
   * in the wrong field.
   */
  private ReviewNewPhotoItemBinding(@NonNull View rootView,
      @NonNull FrameLayout reviewBackgroundImage, @NonNull FrameLayout reviewDashBackground,
      @NonNull ImageView reviewMedia, @NonNull ImageView reviewMediaDelete,
      @NonNull AppCompatImageView reviewMediaRetryVersion2,
      @NonNull LinearLayout reviewPhotoEmptyColumn,
      @NonNull CircularProgressIndicator reviewPhotoProgress,
      @NonNull CircularProgressIndicator reviewPhotoProgressIndicator,
      @NonNull DmTextView reviewPhotoProgressText,
      @NonNull FrameLayout reviewPhotoProgressVersion2, @NonNull ImageView reviewPhotoRetry,
      @NonNull ImageView reviewVideoIndicator,
      @NonNull CircularProgressIndicator reviewVideoProgressIndicator,
      @NonNull DmTextView reviewVideoProgressText,
      @NonNull FrameLayout reviewVideoProgressVersion2) {
    this.rootView = rootView;
    this.reviewBackgroundImage = reviewBackgroundImage;
    this.reviewDashBackground = reviewDashBackground;
    this.reviewMedia = reviewMedia;
    this.reviewMediaDelete = reviewMediaDelete;
    this.reviewMediaRetryVersion2 = reviewMediaRetryVersion2;
    this.reviewPhotoEmptyColumn = reviewPhotoEmptyColumn;
    this.reviewPhotoProgress = reviewPhotoProgress;
    this.reviewPhotoProgressIndicator = reviewPhotoProgressIndicator;
    this.reviewPhotoProgressText = reviewPhotoProgressText;
    this.reviewPhotoProgressVersion2 = reviewPhotoProgressVersion2;
    this.reviewPhotoRetry = reviewPhotoRetry;
    this.reviewVideoIndicator = reviewVideoIndicator;
    this.reviewVideoProgressIndicator = reviewVideoProgressIndicator;
    this.reviewVideoProgressText = reviewVideoProgressText;
    this.reviewVideoProgressVersion2 = reviewVideoProgressVersion2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Runs the fifteen lookups top to bottom; the shared id variable always holds the id of the
   * lookup in progress, which is what the code after the labeled block reports.
   */
  @NonNull
  public static ReviewNewPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.review_background_image;
      FrameLayout reviewBackgroundImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewBackgroundImage == null) {
        break missingId;
      }

      id = R.id.review_dash_background;
      FrameLayout reviewDashBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewDashBackground == null) {
        break missingId;
      }

      id = R.id.review_media;
      ImageView reviewMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMedia == null) {
        break missingId;
      }

      id = R.id.review_media_delete;
      ImageView reviewMediaDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaDelete == null) {
        break missingId;
      }

      id = R.id.review_media_retry_version2;
      AppCompatImageView reviewMediaRetryVersion2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewMediaRetryVersion2 == null) {
        break missingId;
      }

      id = R.id.review_photo_empty_column;
      LinearLayout reviewPhotoEmptyColumn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoEmptyColumn == null) {
        break missingId;
      }

      // Example: with only review_photo_progress absent, six lookups succeed, this seventh one
      // returns null with id set to R.id.review_photo_progress, and the remaining eight are
      // skipped.
      id = R.id.review_photo_progress;
      CircularProgressIndicator reviewPhotoProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoProgress == null) {
        break missingId;
      }

      id = R.id.review_photo_progress_indicator;
      CircularProgressIndicator reviewPhotoProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoProgressIndicator == null) {
        break missingId;
      }

      id = R.id.review_photo_progress_text;
      DmTextView reviewPhotoProgressText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoProgressText == null) {
        break missingId;
      }

      id = R.id.review_photo_progress_version2;
      FrameLayout reviewPhotoProgressVersion2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoProgressVersion2 == null) {
        break missingId;
      }

      id = R.id.review_photo_retry;
      ImageView reviewPhotoRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewPhotoRetry == null) {
        break missingId;
      }

      id = R.id.review_video_indicator;
      ImageView reviewVideoIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reviewVideoIndicator == null) {
        break missingId;
      }

      id = R.id.review_video_progress_indicator;
      CircularProgressIndicator reviewVideoProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (reviewVideoProgressIndicator == null) {
        break missingId;
      }

      id = R.id.review_video_progress_text;
      DmTextView reviewVideoProgressText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewVideoProgressText == null) {
        break missingId;
      }

      id = R.id.review_video_progress_version2;
      FrameLayout reviewVideoProgressVersion2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewVideoProgressVersion2 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null, as the constructor's
      // annotations state.
      return new ReviewNewPhotoItemBinding(rootView, reviewBackgroundImage, reviewDashBackground,
          reviewMedia, reviewMediaDelete, reviewMediaRetryVersion2, reviewPhotoEmptyColumn,
          reviewPhotoProgress, reviewPhotoProgressIndicator, reviewPhotoProgressText,
          reviewPhotoProgressVersion2, reviewPhotoRetry, reviewVideoIndicator,
          reviewVideoProgressIndicator, reviewVideoProgressText, reviewVideoProgressVersion2);
    }
    // Resolves the stored id to its package:type/entry name for the message; the exception type is
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required: the layout is inflated into it and bind runs on parent, so the holder's
   * root is the parent and not a new view.
   */
  @NonNull
  public static ReviewNewPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so a null parent is turned away here, with the
    // message parent, before inflate runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.review_new_photo_item, parent);
    // bind searches parent, which now holds the freshly added views.
    return ReviewNewPhotoItemBinding.bind(parent);
  }
}
