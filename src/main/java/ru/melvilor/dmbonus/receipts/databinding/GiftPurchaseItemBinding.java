package ru.melvilor.dmbonus.receipts.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView;

/**
 * Binding that exposes only the root item view. getRoot returns it as a plain View.
 */
public final class GiftPurchaseItemBinding implements ViewBinding {
  @NonNull
  public final GiftPurchaseItemView rootView;

  public GiftPurchaseItemBinding(@NonNull GiftPurchaseItemView rootView,
      @NonNull Button giftButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
