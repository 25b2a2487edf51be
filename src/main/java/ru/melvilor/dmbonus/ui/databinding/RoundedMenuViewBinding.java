/*
 * Gives typed access to the image, progress bar, subtitle and title of the rounded_menu_view
 * layout, plus its ConstraintLayout root. The inflate overloads create the tree and hand it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind looks up four children by id in a
 * fixed order, takes the root itself for roundedMenuTop, and throws a NullPointerException naming
 * the first child it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class RoundedMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView roundedMenuImage;

  @NonNull
  public final ProgressBar roundedMenuProgress;

  @NonNull
  public final DmTextView roundedMenuSubTitle;

  @NonNull
  public final DmTextView roundedMenuTitle;

  /**
   * Refers to the same view as rootView and getRoot, because bind casts the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout roundedMenuTop;

  private RoundedMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView roundedMenuImage, @NonNull ProgressBar roundedMenuProgress,
      @NonNull DmTextView roundedMenuSubTitle, @NonNull DmTextView roundedMenuTitle,
      @NonNull ConstraintLayout roundedMenuTop) {
    this.rootView = rootView;
    this.roundedMenuImage = roundedMenuImage;
    this.roundedMenuProgress = roundedMenuProgress;
    this.roundedMenuSubTitle = roundedMenuSubTitle;
    this.roundedMenuTitle = roundedMenuTitle;
    this.roundedMenuTop = roundedMenuTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rounded_menu_view, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedMenuViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, a tree with the image and progress bar but no subtitle breaks at the subtitle
    // check, so the message names rounded_menu_sub_title even if the title is missing too.
    missingId: {
      id = R.ViewIds.rounded_menu_image;
      ImageView roundedMenuImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedMenuImage == null) {
        break missingId;
      }

      id = R.ViewIds.rounded_menu_progress;
      ProgressBar roundedMenuProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (roundedMenuProgress == null) {
        break missingId;
      }

      id = R.ViewIds.rounded_menu_sub_title;
      DmTextView roundedMenuSubTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (roundedMenuSubTitle == null) {
        break missingId;
      }

      id = R.ViewIds.rounded_menu_title;
      DmTextView roundedMenuTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (roundedMenuTitle == null) {
        break missingId;
      }

      // If the root is some other type, this cast throws ClassCastException, and it does so only
      // after all four lookups have succeeded.
      ConstraintLayout roundedMenuTop = (ConstraintLayout) rootView;

      return new RoundedMenuViewBinding((ConstraintLayout) rootView, roundedMenuImage,
          roundedMenuProgress, roundedMenuSubTitle, roundedMenuTitle, roundedMenuTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
