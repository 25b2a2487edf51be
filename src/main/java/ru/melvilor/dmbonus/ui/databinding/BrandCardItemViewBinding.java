/*
 * Binds a FrameLayout-rooted card layout that exposes an ImageView and two DmTextViews. The root
 * also serves as brandCardContainer, so that field and getRoot return the same object. inflate
 * builds the view tree and passes its root to bind. bind resolves the three children by ID and
 * either constructs the holder or throws naming the first missing ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BrandCardItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout brandCardContainer;

  @NonNull
  public final ImageView brandCardIcon;

  @NonNull
  public final DmTextView brandCardName;

  @NonNull
  public final DmTextView brandCardTitle;

  private BrandCardItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout brandCardContainer, @NonNull ImageView brandCardIcon,
      @NonNull DmTextView brandCardName, @NonNull DmTextView brandCardTitle) {
    this.rootView = rootView;
    this.brandCardContainer = brandCardContainer;
    this.brandCardIcon = brandCardIcon;
    this.brandCardName = brandCardName;
    this.brandCardTitle = brandCardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandCardItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, giving a detached card with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated card root is returned rather than the parent, so bind
    // gets the FrameLayout it casts.
    View root = inflater.inflate(R.layout.brand_card_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandCardItemViewBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only below the given root, so the container is taken
    // by casting the root rather than by lookup; that cast runs first, so a non-FrameLayout root
    // fails before any child is searched.
    missingId: {
      // The root view itself is the card container.
      FrameLayout brandCardContainer = (FrameLayout) rootView;

      // Each failed lookup breaks out with id holding its ID; order here decides which ID the
      // error names when several are absent.
      id = R.ViewIds.brand_card_icon;
      ImageView brandCardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (brandCardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.brand_card_name;
      DmTextView brandCardName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (brandCardName == null) {
        break missingId;
      }

      id = R.ViewIds.brand_card_title;
      DmTextView brandCardTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (brandCardTitle == null) {
        break missingId;
      }

      // brandCardContainer and the root are the same instance, so changes made through either
      // affect the same view.
      return new BrandCardItemViewBinding((FrameLayout) rootView, brandCardContainer, brandCardIcon,
          brandCardName, brandCardTitle);
    }
    // The full resource name makes the exception message point to the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
