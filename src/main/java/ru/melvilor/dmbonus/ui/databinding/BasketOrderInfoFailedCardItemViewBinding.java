/*
 * Binds the views of the failed-order card layout to typed fields. inflate adds the layout
 * straight into a required parent and then calls bind on that parent. bind looks up four
 * descendant views by ID and stores them, with the root, in an object whose fields never change.
 * getRoot returns whatever view bind received, so after inflate it is the caller's parent rather
 * than a separate inflated view.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BasketOrderInfoFailedCardItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OrderManagementButtonsItemView basketOrderInfoFailedButtons;

  @NonNull
  public final DmTextView basketOrderInfoFailedOrderNumber;

  @NonNull
  public final BasketGoodsPreviewItemView basketOrderInfoFailedPreview;

  @NonNull
  public final DmTextView basketOrderInfoFailedTitle;

  private BasketOrderInfoFailedCardItemViewBinding(@NonNull View rootView,
      @NonNull OrderManagementButtonsItemView basketOrderInfoFailedButtons,
      @NonNull DmTextView basketOrderInfoFailedOrderNumber,
      @NonNull BasketGoodsPreviewItemView basketOrderInfoFailedPreview,
      @NonNull DmTextView basketOrderInfoFailedTitle) {
    this.rootView = rootView;
    this.basketOrderInfoFailedButtons = basketOrderInfoFailedButtons;
    this.basketOrderInfoFailedOrderNumber = basketOrderInfoFailedOrderNumber;
    this.basketOrderInfoFailedPreview = basketOrderInfoFailedPreview;
    this.basketOrderInfoFailedTitle = basketOrderInfoFailedTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketOrderInfoFailedCardItemViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the ID of the
    // lookup that failed and the message below can name it.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported; if only the title is absent, id equals basket_order_info_failed_title when control
    // reaches the throw.
    missingId: {
      id = R.ViewIds.basket_order_info_failed_buttons;
      // If a view with this ID exists but has another type, the cast throws ClassCastException
      // instead of the NullPointerException below.
      OrderManagementButtonsItemView basketOrderInfoFailedButtons =
          (OrderManagementButtonsItemView) ViewBindings.findChildViewById(rootView, id);
      if (basketOrderInfoFailedButtons == null) {
        break missingId;
      }

      id = R.ViewIds.basket_order_info_failed_order_number;
      DmTextView basketOrderInfoFailedOrderNumber = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketOrderInfoFailedOrderNumber == null) {
        break missingId;
      }

      id = R.ViewIds.basket_order_info_failed_preview;
      BasketGoodsPreviewItemView basketOrderInfoFailedPreview =
          (BasketGoodsPreviewItemView) ViewBindings.findChildViewById(rootView, id);
      if (basketOrderInfoFailedPreview == null) {
        break missingId;
      }

      id = R.ViewIds.basket_order_info_failed_title;
      DmTextView basketOrderInfoFailedTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (basketOrderInfoFailedTitle == null) {
        break missingId;
      }

      return new BasketOrderInfoFailedCardItemViewBinding(rootView, basketOrderInfoFailedButtons,
          basketOrderInfoFailedOrderNumber, basketOrderInfoFailedPreview,
          basketOrderInfoFailedTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BasketOrderInfoFailedCardItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone enforces nothing at run time, so this check gives a null parent a
    // NullPointerException that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so there is no separate root to
    // return. bind then searches all of parent's children, and if parent already holds views with
    // the same IDs, the first one found in child order is bound.
    inflater.inflate(R.layout.basket_order_info_failed_card_item_view, parent);
    return bind(parent);
  }
}
