/*
 * Builds a binding for a layout rooted in a ConstraintLayout that holds an image and a title.
 * inflate creates the tree, attaches it to the parent only when asked, and passes the root to
 * bind. bind finds both children and fails with a NullPointerException naming the first missing
 * id.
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

public final class PopularCategoryItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up as a child: bind stores the cast root here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout popularCategoryBackground;

  @NonNull
  public final ImageView popularCategoryImage;

  @NonNull
  public final DmTextView popularCategoryTitle;

  private PopularCategoryItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popularCategoryBackground, @NonNull ImageView popularCategoryImage,
      @NonNull DmTextView popularCategoryTitle) {
    this.rootView = rootView;
    this.popularCategoryBackground = popularCategoryBackground;
    this.popularCategoryImage = popularCategoryImage;
    this.popularCategoryTitle = popularCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params and
    // nothing is attached; the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the layout's own root, not parent.
    View root = inflater.inflate(R.layout.popular_category_item_view, parent, false);
    if (attachToParent) {
      // With a null parent this is reached only if attachToParent is true, and it then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularCategoryItemViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, the id left in 'id' is reported.
    int id;
    missingId: {
      ConstraintLayout popularCategoryBackground = (ConstraintLayout) rootView;

      id = R.id.popular_category_image;
      ImageView popularCategoryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryImage == null) {
        break missingId;
      }

      id = R.id.popular_category_title;
      DmTextView popularCategoryTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (popularCategoryTitle == null) {
        break missingId;
      }

      return new PopularCategoryItemViewBinding((ConstraintLayout) rootView,
          popularCategoryBackground, popularCategoryImage, popularCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
