/*
 * Binds the write-review bottom sheet layout: a close image, a RecyclerView and a title text under
 * a ConstraintLayout root. The inflate overload without a parent forwards with a null parent and
 * no attachment. The three-argument inflate inflates detached, attaches to the parent only on
 * request, and binds the new root. The bind method verifies the three children in order, and the
 * first absent one triggers a NullPointerException naming its resource, so the returned binding
 * never holds a null view.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class WriteReviewBottomSheetBinding implements ViewBinding {
  /**
   * The ConstraintLayout type lets getRoot return the concrete layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView writeReviewBottomSheetClose;

  @NonNull
  public final RecyclerView writeReviewBottomSheetRecycler;

  @NonNull
  public final DmTextView writeReviewBottomSheetTitle;

  private WriteReviewBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView writeReviewBottomSheetClose,
      @NonNull RecyclerView writeReviewBottomSheetRecycler,
      @NonNull DmTextView writeReviewBottomSheetTitle) {
    this.rootView = rootView;
    this.writeReviewBottomSheetClose = writeReviewBottomSheetClose;
    this.writeReviewBottomSheetRecycler = writeReviewBottomSheetRecycler;
    this.writeReviewBottomSheetTitle = writeReviewBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteReviewBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false sizes the root from parent's layout params but
    // leaves adding it to the check below.
    View root = inflater.inflate(R.layout.write_review_bottom_sheet, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteReviewBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // At a break, id holds the identifier just tried. For example, if the close image is present
    // but the recycler is not, the message reports R.id.write_review_bottom_sheet_recycler, and
    // the title is never looked up.
    missingId: {
      id = R.id.write_review_bottom_sheet_close;
      ImageView writeReviewBottomSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.write_review_bottom_sheet_recycler;
      RecyclerView writeReviewBottomSheetRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewBottomSheetRecycler == null) {
        break missingId;
      }

      id = R.id.write_review_bottom_sheet_title;
      DmTextView writeReviewBottomSheetTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (writeReviewBottomSheetTitle == null) {
        break missingId;
      }

      // Reached only when all three children exist. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new WriteReviewBottomSheetBinding((ConstraintLayout) rootView,
          writeReviewBottomSheetClose, writeReviewBottomSheetRecycler, writeReviewBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
