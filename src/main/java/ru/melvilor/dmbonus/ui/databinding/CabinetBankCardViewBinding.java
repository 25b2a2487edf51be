/*
 * Binds a layout that has no root of its own and exposes five descendants: three DmTextViews, an
 * AppCompatImageView and a ButtonIconItemView. inflate adds the content into the supplied parent
 * and binds against that parent, so getRoot returns the parent. bind resolves the five IDs in
 * order and throws a NullPointerException naming the first one not found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetBankCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView bankCardBankType;

  @NonNull
  public final DmTextView bankCardDivider;

  @NonNull
  public final AppCompatImageView bankCardIcon;

  @NonNull
  public final DmTextView bankCardNumber;

  @NonNull
  public final ButtonIconItemView bankCardNumberButton;

  private CabinetBankCardViewBinding(@NonNull View rootView,
      @NonNull DmTextView bankCardBankType, @NonNull DmTextView bankCardDivider,
      @NonNull AppCompatImageView bankCardIcon, @NonNull DmTextView bankCardNumber,
      @NonNull ButtonIconItemView bankCardNumberButton) {
    this.rootView = rootView;
    this.bankCardBankType = bankCardBankType;
    this.bankCardDivider = bankCardDivider;
    this.bankCardIcon = bankCardIcon;
    this.bankCardNumber = bankCardNumber;
    this.bankCardNumberButton = bankCardNumberButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetBankCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the content is added into it; null is rejected with the
    // message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content attaches to parent, and the return value is ignored; the lookups in
    // bind then search the parent's descendants and take the first view with each ID.
    inflater.inflate(R.layout.cabinet_bank_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CabinetBankCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID; because the lookups run
    // in order, the bank-type ID is reported first if several views are missing.
    missingId: {
      id = R.ViewIds.bank_card_bank_type;
      DmTextView bankCardBankType = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardBankType == null) {
        break missingId;
      }

      id = R.ViewIds.bank_card_divider;
      DmTextView bankCardDivider = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardDivider == null) {
        break missingId;
      }

      id = R.ViewIds.bank_card_icon;
      AppCompatImageView bankCardIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardIcon == null) {
        break missingId;
      }

      id = R.ViewIds.bank_card_number;
      DmTextView bankCardNumber = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumber == null) {
        break missingId;
      }

      id = R.ViewIds.bank_card_number_button;
      ButtonIconItemView bankCardNumberButton = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, id);
      if (bankCardNumberButton == null) {
        break missingId;
      }

      // rootView is stored without a cast, since it is whatever container the caller passed to
      // inflate or bind.
      return new CabinetBankCardViewBinding(rootView, bankCardBankType, bankCardDivider,
          bankCardIcon, bankCardNumber, bankCardNumberButton);
    }
    // The full resource name in the message identifies which of the five IDs was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
