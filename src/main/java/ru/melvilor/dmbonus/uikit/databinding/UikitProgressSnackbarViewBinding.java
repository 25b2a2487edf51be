/*
 * Gives typed access to the four identified children of the progress snackbar layout: a progress
 * circle, its container and two images. inflate attaches the layout to a caller-supplied parent
 * and binds that parent, while bind alone can wrap any view that already contains the children.
 * Every lookup must succeed before an object is built; otherwise bind throws, naming the absent
 * id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleView;

public final class UikitProgressSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressCircleView progressSnackbarProgressBar;

  @NonNull
  public final FrameLayout progressSnackbarProgressBarContainer;

  @NonNull
  public final ImageView progressSnackbarProgressBarImage;

  @NonNull
  public final ImageView progressSnackbarProgressBarImageSuccess;

  private UikitProgressSnackbarViewBinding(@NonNull View rootView,
      @NonNull ProgressCircleView progressSnackbarProgressBar,
      @NonNull FrameLayout progressSnackbarProgressBarContainer,
      @NonNull ImageView progressSnackbarProgressBarImage,
      @NonNull ImageView progressSnackbarProgressBarImageSuccess) {
    this.rootView = rootView;
    this.progressSnackbarProgressBar = progressSnackbarProgressBar;
    this.progressSnackbarProgressBarContainer = progressSnackbarProgressBarContainer;
    this.progressSnackbarProgressBarImage = progressSnackbarProgressBarImage;
    this.progressSnackbarProgressBarImageSuccess = progressSnackbarProgressBarImageSuccess;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitProgressSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check, since the annotation alone does not stop a null parent from reaching the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so the returned binding's root is the parent itself.
    inflater.inflate(R.layout.uikit_progress_snackbar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitProgressSnackbarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Lookups run in field order, and the first null leaves the block with id set to that lookup.
    // Example: a missing success image reports progress_snackbar_progress_bar_image_success even
    // though the other three were found.
    missingId: {
      id = R.id.progress_snackbar_progress_bar;
      // The result is cast to ProgressCircleView, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      ProgressCircleView progressSnackbarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSnackbarProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_snackbar_progress_bar_container;
      FrameLayout progressSnackbarProgressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressSnackbarProgressBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_snackbar_progress_bar_image;
      ImageView progressSnackbarProgressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressSnackbarProgressBarImage == null) {
        break missingId;
      }

      id = R.id.progress_snackbar_progress_bar_image_success;
      ImageView progressSnackbarProgressBarImageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (progressSnackbarProgressBarImageSuccess == null) {
        break missingId;
      }

      // The two ImageView arguments are adjacent and share a type, so swapping them would compile
      // but bind the wrong images.
      return new UikitProgressSnackbarViewBinding(rootView, progressSnackbarProgressBar,
          progressSnackbarProgressBarContainer, progressSnackbarProgressBarImage,
          progressSnackbarProgressBarImageSuccess);
    }
    // Converts the id recorded at the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
