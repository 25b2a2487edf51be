/*
 * Holds typed references to the switch and its background from the uikit_switcher_item_view
 * layout. inflate adds the layout's views into a required parent and then binds against that
 * parent, so the parent itself becomes the binding's root. bind looks up both children by ID and
 * throws NullPointerException naming the first that is missing.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.switcher.UiKitInternalMaterialSwitch;

public final class UikitSwitcherItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final UiKitInternalMaterialSwitch uikitSwitcher;

  @NonNull
  public final ConstraintLayout uikitSwitcherBackground;

  private UikitSwitcherItemViewBinding(@NonNull View rootView,
      @NonNull UiKitInternalMaterialSwitch uikitSwitcher,
      @NonNull ConstraintLayout uikitSwitcherBackground) {
    this.rootView = rootView;
    this.uikitSwitcher = uikitSwitcher;
    this.uikitSwitcherBackground = uikitSwitcherBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitSwitcherItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because the layout is inflated straight into it. A null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.uikit_switcher_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UikitSwitcherItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last ID tried, so after a break it identifies the missing view. For example,
    // it holds uikit_switcher_background when only the switch was found.
    missingId: {
      id = R.id.uikit_switcher;
      UiKitInternalMaterialSwitch uikitSwitcher = (UiKitInternalMaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (uikitSwitcher == null) {
        break missingId;
      }

      id = R.id.uikit_switcher_background;
      ConstraintLayout uikitSwitcherBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (uikitSwitcherBackground == null) {
        break missingId;
      }

      return new UikitSwitcherItemViewBinding(rootView, uikitSwitcher, uikitSwitcherBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
