/*
 * Gives typed access to the bonus count, radio button and title of the
 * select_bonus_card_list_item_view layout. inflate puts the layout's views directly into the
 * required parent and binds that parent, so the parent serves as the root; bind can also be
 * applied to any view tree that contains the three ids. The first id that is not found ends
 * binding with a NullPointerException naming it.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SelectBonusCardListItemViewBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view bind received, which after inflate is the
   * caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView selectedBonusCardBonusCount;

  @NonNull
  public final RadioButton selectedBonusCardRadioButton;

  @NonNull
  public final DmTextView selectedBonusCardTitle;

  private SelectBonusCardListItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView selectedBonusCardBonusCount,
      @NonNull RadioButton selectedBonusCardRadioButton,
      @NonNull DmTextView selectedBonusCardTitle) {
    this.rootView = rootView;
    this.selectedBonusCardBonusCount = selectedBonusCardBonusCount;
    this.selectedBonusCardRadioButton = selectedBonusCardRadioButton;
    this.selectedBonusCardTitle = selectedBonusCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBonusCardListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check, because the annotation alone does not stop a null, and both inflate
    // and bind depend on parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.select_bonus_card_list_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectBonusCardListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.selected_bonus_card_bonus_count;
      DmTextView selectedBonusCardBonusCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedBonusCardBonusCount == null) {
        break missingId;
      }

      // Checked after the bonus count, so a view missing both is reported as
      // selected_bonus_card_bonus_count.
      id = R.ViewIds.selected_bonus_card_radio_button;
      RadioButton selectedBonusCardRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (selectedBonusCardRadioButton == null) {
        break missingId;
      }

      id = R.ViewIds.selected_bonus_card_title;
      DmTextView selectedBonusCardTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedBonusCardTitle == null) {
        break missingId;
      }

      return new SelectBonusCardListItemViewBinding(rootView, selectedBonusCardBonusCount,
          selectedBonusCardRadioButton, selectedBonusCardTitle);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
