/*
 * Binds the card, icon, switch and title of the electronic_receipts_toggle_item_view layout. bind
 * finds each view by id under the given root and throws a NullPointerException naming the first
 * missing id. inflate adds the layout's views to a required parent and binds that parent. The card
 * is therefore a child found by id, not the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class ElectronicReceiptsToggleItemViewBinding implements ViewBinding {
  /**
   * Plain View type: after inflate it is the caller's parent, which may be any ViewGroup, while
   * the ConstraintLayout is held separately in card.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by id under the root like the other fields, so it is a separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final SwitchItemView switchItem;

  @NonNull
  public final DmTextView tvTitle;

  private ElectronicReceiptsToggleItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout card, @NonNull AppCompatImageView ivIcon,
      @NonNull SwitchItemView switchItem, @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.card = card;
    this.ivIcon = ivIcon;
    this.switchItem = switchItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronicReceiptsToggleItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are short names such as card and tv_title. When the layout is inflated into a
      // parent that already contains views with the same ids, the first match in the parent's
      // child order is the one that gets bound.
      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SwitchItemView switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DmTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ElectronicReceiptsToggleItemViewBinding(rootView, card, ivIcon, switchItem,
          tvTitle);
    }
    // Example: if card and iv_icon are found but switch_item is not, the labelled block is left
    // with id equal to switch_item, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ElectronicReceiptsToggleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, so bind below searches parent and stores it as the
    // root.
    inflater.inflate(R.layout.electronic_receipts_toggle_item_view, parent);
    return ElectronicReceiptsToggleItemViewBinding.bind(parent);
  }
}
