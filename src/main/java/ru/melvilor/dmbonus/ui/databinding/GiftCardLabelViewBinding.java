/*
 * Binds the gift card label block, inflated directly into a container. The block holds an add
 * FrameLayout, a text input field, a RecyclerView and a LinearLayout container. inflate attaches
 * the layout's views to parent and binds parent, so getRoot returns the caller's container. bind
 * resolves the four children in a fixed order, add view first, and throws with the first missing
 * ID. The constructor is private, so every binding has all four views found under its root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class GiftCardLabelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout giftCardItemAdd;

  /**
   * TextFieldItemView comes from the uikit package. The cast in bind requires this ID to be that
   * class or a subclass.
   */
  @NonNull
  public final TextFieldItemView giftCardItemViewInput;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView giftCardItemViewRecycler;

  @NonNull
  public final LinearLayout giftCardRecyclerViewContainer;

  private GiftCardLabelViewBinding(@NonNull View rootView, @NonNull FrameLayout giftCardItemAdd,
      @NonNull TextFieldItemView giftCardItemViewInput,
      @NonNull RecyclerView giftCardItemViewRecycler,
      @NonNull LinearLayout giftCardRecyclerViewContainer) {
    this.rootView = rootView;
    this.giftCardItemAdd = giftCardItemAdd;
    this.giftCardItemViewInput = giftCardItemViewInput;
    this.giftCardItemViewRecycler = giftCardItemViewRecycler;
    this.giftCardRecyclerViewContainer = giftCardRecyclerViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCardLabelViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out so its ID is reported.
    int id;
    missingId: {
      id = R.id.gift_card_item_add;
      FrameLayout giftCardItemAdd = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemAdd == null) {
        break missingId;
      }

      id = R.id.gift_card_item_view_input;
      TextFieldItemView giftCardItemViewInput = (TextFieldItemView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemViewInput == null) {
        break missingId;
      }

      id = R.id.gift_card_item_view_recycler;
      RecyclerView giftCardItemViewRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftCardItemViewRecycler == null) {
        break missingId;
      }

      // This container is looked up by ID like the others, so it is required even though the
      // RecyclerView is bound separately. A layout without it fails with
      // gift_card_recycler_view_container in the message.
      id = R.id.gift_card_recycler_view_container;
      LinearLayout giftCardRecyclerViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftCardRecyclerViewContainer == null) {
        break missingId;
      }

      return new GiftCardLabelViewBinding(rootView, giftCardItemAdd, giftCardItemViewInput,
          giftCardItemViewRecycler, giftCardRecyclerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GiftCardLabelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", because the inflate call below needs a
    // container to attach to and bind needs one to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.gift_card_label_view, parent);
    return bind(parent);
  }
}
