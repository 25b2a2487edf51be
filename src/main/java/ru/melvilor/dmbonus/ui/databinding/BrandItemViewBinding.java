/*
 * Wraps a ConstraintLayout-rooted layout, exposing its logo ImageView and its name DmTextView.
 * Both inflate overloads produce a detached root and, when asked, add it to the parent. Then they
 * call bind. bind looks up the two children by ID, logo first, and constructs the holder or throws
 * a NullPointerException naming the missing ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BrandItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandLogoImage;

  @NonNull
  public final DmTextView brandNameTextView;

  private BrandItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandLogoImage, @NonNull DmTextView brandNameTextView) {
    this.rootView = rootView;
    this.brandLogoImage = brandLogoImage;
    this.brandNameTextView = brandNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, yielding a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ConstraintLayout itself, which is what bind
    // casts; the parent only provides layout params.
    View root = inflater.inflate(R.layout.brand_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandItemViewBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup control leaves the block with id still naming that view, so the logo ID
    // is reported if both children are missing.
    missingId: {
      id = R.ViewIds.brand_logo_image;
      ImageView brandLogoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandLogoImage == null) {
        break missingId;
      }

      id = R.ViewIds.brand_name_text_view;
      DmTextView brandNameTextView = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (brandNameTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a wrong root type
      // produces ClassCastException.
      return new BrandItemViewBinding((ConstraintLayout) rootView, brandLogoImage, brandNameTextView);
    }
    // getResourceName turns the integer ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
