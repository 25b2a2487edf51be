/*
 * Binds a region row whose root is a ConstraintLayout, holding an icon and a name text. Both
 * inflate overloads produce the root without attaching it, then add it to parent when asked and
 * pass it to bind. bind looks up the two children in order and fails on the first one missing.
 * Callers keep the binding to update the name and icon of one region row.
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

public final class BasketRegionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView basketRegionIcon;

  @NonNull
  public final DmTextView basketRegionName;

  private BasketRegionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView basketRegionIcon, @NonNull DmTextView basketRegionName) {
    this.rootView = rootView;
    this.basketRegionIcon = basketRegionIcon;
    this.basketRegionName = basketRegionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketRegionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketRegionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the new ConstraintLayout, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.basket_region_view, parent, false);
    // This call requires a non-null parent; the one-argument inflate never reaches it because it
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketRegionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names the icon.
      id = R.ViewIds.basket_region_icon;
      ImageView basketRegionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basketRegionIcon == null) {
        break missingId;
      }

      id = R.ViewIds.basket_region_name;
      DmTextView basketRegionName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketRegionName == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root, which is what getRoot is declared to
      // return.
      return new BasketRegionViewBinding((ConstraintLayout) rootView, basketRegionIcon,
          basketRegionName);
    }
    // id still holds the failed lookup's ID because it was set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
