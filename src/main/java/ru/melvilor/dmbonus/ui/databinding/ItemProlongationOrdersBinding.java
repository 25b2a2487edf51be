/*
 * Wraps a ConstraintLayout-rooted layout with three children: two DmTextView texts and a
 * BasketGoodsPreviewItemView. Each inflate overload creates a fresh root, optionally adds it to a
 * parent, and passes it to bind. bind resolves the children in the order extra items, goods,
 * title, and then casts the root. A missing child stops binding with an exception that names the
 * first id not found.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ItemProlongationOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView prolongationOrderExtraItems;

  @NonNull
  public final BasketGoodsPreviewItemView prolongationOrderGoods;

  @NonNull
  public final DmTextView prolongationOrderTitle;

  private ItemProlongationOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView prolongationOrderExtraItems,
      @NonNull BasketGoodsPreviewItemView prolongationOrderGoods,
      @NonNull DmTextView prolongationOrderTitle) {
    this.rootView = rootView;
    this.prolongationOrderExtraItems = prolongationOrderExtraItems;
    this.prolongationOrderGoods = prolongationOrderGoods;
    this.prolongationOrderTitle = prolongationOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProlongationOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params; the caller must add it to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProlongationOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, and parent only provides
    // layout params. If attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.item_prolongation_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProlongationOrdersBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The lookups run in a fixed order, so when several views are missing the error names only the
    // earliest one, e.g. extra items before title.
    missingId: {
      id = R.id.prolongation_order_extra_items;
      DmTextView prolongationOrderExtraItems = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (prolongationOrderExtraItems == null) {
        break missingId;
      }

      id = R.id.prolongation_order_goods;
      // The cast throws ClassCastException if the view found under prolongation_order_goods is not
      // a BasketGoodsPreviewItemView.
      BasketGoodsPreviewItemView prolongationOrderGoods = (BasketGoodsPreviewItemView) ViewBindings.findChildViewById(rootView, id);
      if (prolongationOrderGoods == null) {
        break missingId;
      }

      id = R.id.prolongation_order_title;
      DmTextView prolongationOrderTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (prolongationOrderTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found; a root that is not a
      // ConstraintLayout fails here.
      return new ItemProlongationOrdersBinding((ConstraintLayout) rootView,
          prolongationOrderExtraItems, prolongationOrderGoods, prolongationOrderTitle);
    }
    // getResourceName turns the int id into its full resource name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
