/*
 * Holds the views of one review media item rooted in ReviewMediaItemView. These are the image and
 * video layouts, the media image with play and delete icons, a progress layout with loading, retry
 * and upload indicators, and an error layout with icon and text plus a retry icon and text. There
 * is no lookup; the caller supplies every view to the constructor.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.melvilor.dmbonus.reviews_api.ui.media.media.ReviewMediaItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiMediaItemBinding implements ViewBinding {
  @NonNull
  public final ReviewMediaItemView rootView;

  @NonNull
  public final FrameLayout errorLayout;

  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView retryIcon;

  @NonNull
  public final AppCompatImageView mediaImage;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * progressLoading, progressRetry and progressUpload are three distinct indicators, so showing
   * one does not hide the others.
   */
  @NonNull
  public final CircularProgressIndicator progressLoading;

  @NonNull
  public final CircularProgressIndicator progressRetry;

  @NonNull
  public final DmTextView errorText;

  @NonNull
  public final FrameLayout reviewMediaLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final CircularProgressIndicator progressUpload;

  @NonNull
  public final DmTextView retryText;

  @NonNull
  public final FrameLayout videoLayout;

  /**
   * Stores fifteen child views in field order. Four parameters are FrameLayouts and three are
   * progress indicators, so a swapped argument within those groups compiles and binds the wrong
   * view.
   */
  public ReviewsApiMediaItemBinding(@NonNull ReviewMediaItemView rootView,
      @NonNull FrameLayout errorLayout, @NonNull FrameLayout imageLayout,
      @NonNull ImageView errorIcon, @NonNull ImageView retryIcon,
      @NonNull AppCompatImageView mediaImage, @NonNull LinearLayout progressLayout,
      @NonNull CircularProgressIndicator progressLoading,
      @NonNull CircularProgressIndicator progressRetry, @NonNull DmTextView errorText,
      @NonNull FrameLayout reviewMediaLayout, @NonNull ImageView playIcon,
      @NonNull ImageView deleteIcon, @NonNull CircularProgressIndicator progressUpload,
      @NonNull DmTextView retryText, @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.imageLayout = imageLayout;
    this.errorIcon = errorIcon;
    this.retryIcon = retryIcon;
    this.mediaImage = mediaImage;
    this.progressLayout = progressLayout;
    this.progressLoading = progressLoading;
    this.progressRetry = progressRetry;
    this.errorText = errorText;
    this.reviewMediaLayout = reviewMediaLayout;
    this.playIcon = playIcon;
    this.deleteIcon = deleteIcon;
    this.progressUpload = progressUpload;
    this.retryText = retryText;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ReviewMediaItemView itself, so the root is the custom item view rather than a
    // plain layout.
    return rootView;
  }
}
