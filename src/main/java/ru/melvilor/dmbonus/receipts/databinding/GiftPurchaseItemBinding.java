package ru.melvilor.dmbonus.receipts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of gift_purchase_item: the root item view and the button that opens the gift link.
 * getRoot returns the root as a plain View.
 */
public final class GiftPurchaseItemBinding implements ViewBinding {
  @NonNull
  public final GiftPurchaseItemView rootView;

  @NonNull
  public final Button button;

  public GiftPurchaseItemBinding(@NonNull GiftPurchaseItemView rootView,
      @NonNull Button giftButton) {
    this.rootView = rootView;
    this.button = giftButton;
  }

  /** Inflates gift_purchase_item into the item view itself and binds its children. */
  @NonNull
  public static GiftPurchaseItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull GiftPurchaseItemView parent) {
    inflater.inflate(R.layout.gift_purchase_item, parent);
    return new GiftPurchaseItemBinding(parent,
        parent.findViewById(R.id.button));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
