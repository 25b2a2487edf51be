/*
 * Binds a layout with no own root and exposes four descendants: an ImageView, two DmTextViews and
 * a FrameLayout. inflate adds the content into the given parent and calls bind on that parent, so
 * getRoot returns the caller's container. bind resolves the IDs in order and throws, naming the
 * first missing ID, if any is not found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetGiftCardItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cabinetGiftCardAction;

  @NonNull
  public final DmTextView cabinetGiftCardDescription;

  @NonNull
  public final FrameLayout cabinetGiftCardQr;

  @NonNull
  public final DmTextView cabinetGiftCardTitle;

  private CabinetGiftCardItemViewBinding(@NonNull View rootView,
      @NonNull ImageView cabinetGiftCardAction, @NonNull DmTextView cabinetGiftCardDescription,
      @NonNull FrameLayout cabinetGiftCardQr, @NonNull DmTextView cabinetGiftCardTitle) {
    this.rootView = rootView;
    this.cabinetGiftCardAction = cabinetGiftCardAction;
    this.cabinetGiftCardDescription = cabinetGiftCardDescription;
    this.cabinetGiftCardQr = cabinetGiftCardQr;
    this.cabinetGiftCardTitle = cabinetGiftCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetGiftCardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", since the content has nowhere to attach
    // without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches the content directly to parent and discards the return value; bind then
    // searches the parent's whole subtree, taking the first view that matches each ID.
    inflater.inflate(R.layout.cabinet_gift_card_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CabinetGiftCardItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming the view just tried, so the action ID is reported
    // first when several views are missing.
    missingId: {
      id = R.ViewIds.cabinet_gift_card_action;
      ImageView cabinetGiftCardAction = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetGiftCardAction == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_gift_card_description;
      DmTextView cabinetGiftCardDescription = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetGiftCardDescription == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_gift_card_qr;
      FrameLayout cabinetGiftCardQr = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cabinetGiftCardQr == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_gift_card_title;
      DmTextView cabinetGiftCardTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetGiftCardTitle == null) {
        break missingId;
      }

      // The root is passed uncast, since any container the caller supplied is accepted.
      return new CabinetGiftCardItemViewBinding(rootView, cabinetGiftCardAction,
          cabinetGiftCardDescription, cabinetGiftCardQr, cabinetGiftCardTitle);
    }
    // The resource name turns the failing integer ID into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
