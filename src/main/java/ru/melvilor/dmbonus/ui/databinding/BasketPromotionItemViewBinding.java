/*
 * Binds a promotion row whose root is a FrameLayout. The one-argument inflate delegates with no
 * parent, and the three-argument inflate creates the view and can add it to parent. Both end in
 * bind, which finds the icon and the text below the root and casts the root. The returned object
 * keeps fixed references that callers use to set the icon and the text.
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

public final class BasketPromotionItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView basketPromotionItemIcon;

  @NonNull
  public final DmTextView basketPromotionItemText;

  private BasketPromotionItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView basketPromotionItemIcon, @NonNull DmTextView basketPromotionItemText) {
    this.rootView = rootView;
    this.basketPromotionItemIcon = basketPromotionItemIcon;
    this.basketPromotionItemText = basketPromotionItemText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketPromotionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasketPromotionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the returned root
    // stays the inflated view; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.basket_promotion_item_view, parent, false);
    // Passing true with a null parent throws, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketPromotionItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.basket_promotion_item_icon;
      ImageView basketPromotionItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (basketPromotionItemIcon == null) {
        break missingId;
      }

      id = R.ViewIds.basket_promotion_item_text;
      DmTextView basketPromotionItemText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketPromotionItemText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind receives a FrameLayout, so bind
      // expects the root of this layout and not an arbitrary container.
      return new BasketPromotionItemViewBinding((FrameLayout) rootView, basketPromotionItemIcon,
          basketPromotionItemText);
    }
    // Reached only after a break; if the icon is found but the text is not, id is
    // basket_promotion_item_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
