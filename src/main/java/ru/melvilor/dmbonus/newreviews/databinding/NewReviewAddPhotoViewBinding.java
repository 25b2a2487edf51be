/*
 * Binds the new_review_add_photo_view layout, whose views are inflated directly into a
 * caller-supplied parent that then serves as the binding's root. inflate delegates to bind. bind
 * looks up the description container, the label and the max-number text in that order and throws
 * naming the first one not found.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NewReviewAddPhotoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout newReviewAddPhotoDesc;

  @NonNull
  public final DmTextView newReviewAddPhotoLabel;

  @NonNull
  public final DmTextView newReviewAddPhotoMaxNum;

  private NewReviewAddPhotoViewBinding(@NonNull View rootView,
      @NonNull FrameLayout newReviewAddPhotoDesc, @NonNull DmTextView newReviewAddPhotoLabel,
      @NonNull DmTextView newReviewAddPhotoMaxNum) {
    this.rootView = rootView;
    this.newReviewAddPhotoDesc = newReviewAddPhotoDesc;
    this.newReviewAddPhotoLabel = newReviewAddPhotoLabel;
    this.newReviewAddPhotoMaxNum = newReviewAddPhotoMaxNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewReviewAddPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time, so this check fails early with the
    // bare message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the layout's views into it. So parent, not a
    // new root, is what bind receives and what getRoot later returns.
    inflater.inflate(R.layout.new_review_add_photo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static NewReviewAddPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw, with id still holding the id that was
    // missing.
    missingId: {
      id = R.id.new_review_add_photo_desc;
      FrameLayout newReviewAddPhotoDesc = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newReviewAddPhotoDesc == null) {
        break missingId;
      }

      id = R.id.new_review_add_photo_label;
      DmTextView newReviewAddPhotoLabel = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewAddPhotoLabel == null) {
        break missingId;
      }

      id = R.id.new_review_add_photo_max_num;
      DmTextView newReviewAddPhotoMaxNum = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (newReviewAddPhotoMaxNum == null) {
        break missingId;
      }

      // No cast here, unlike bindings with a typed root, so any View is accepted as root.
      return new NewReviewAddPhotoViewBinding(rootView, newReviewAddPhotoDesc, newReviewAddPhotoLabel,
          newReviewAddPhotoMaxNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
