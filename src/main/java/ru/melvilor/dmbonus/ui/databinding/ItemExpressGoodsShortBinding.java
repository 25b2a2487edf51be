/*
 * Binds an order card layout that is added straight into a caller's container, exposing six text
 * views, a RecyclerView and a BigButtItemView under typed fields. inflate attaches the layout's
 * views to the given parent and runs bind on that parent, so getRoot returns the caller's
 * container rather than a view created here. bind looks up the eight children by id and returns a
 * binding only when every one is present. The first absent id ends the search and is named in a
 * NullPointerException. Each inflate call adds another copy of the layout's views to parent, and
 * bind then searches the whole parent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ItemExpressGoodsShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView itemExpressGoodsShortChooseTime;

  @NonNull
  public final DmTextView itemExpressGoodsShortDesc;

  @NonNull
  public final RecyclerView itemExpressGoodsShortList;

  @NonNull
  public final DmTextView itemExpressGoodsShortNotify;

  @NonNull
  public final BigButtItemView itemExpressGoodsShortOrder;

  @NonNull
  public final DmTextView itemExpressGoodsShortOrderId;

  @NonNull
  public final DmTextView itemExpressGoodsShortPaid;

  @NonNull
  public final DmTextView itemExpressGoodsShortTitle;

  private ItemExpressGoodsShortBinding(@NonNull View rootView,
      @NonNull DmTextView itemExpressGoodsShortChooseTime,
      @NonNull DmTextView itemExpressGoodsShortDesc,
      @NonNull RecyclerView itemExpressGoodsShortList,
      @NonNull DmTextView itemExpressGoodsShortNotify,
      @NonNull BigButtItemView itemExpressGoodsShortOrder,
      @NonNull DmTextView itemExpressGoodsShortOrderId,
      @NonNull DmTextView itemExpressGoodsShortPaid,
      @NonNull DmTextView itemExpressGoodsShortTitle) {
    this.rootView = rootView;
    this.itemExpressGoodsShortChooseTime = itemExpressGoodsShortChooseTime;
    this.itemExpressGoodsShortDesc = itemExpressGoodsShortDesc;
    this.itemExpressGoodsShortList = itemExpressGoodsShortList;
    this.itemExpressGoodsShortNotify = itemExpressGoodsShortNotify;
    this.itemExpressGoodsShortOrder = itemExpressGoodsShortOrder;
    this.itemExpressGoodsShortOrderId = itemExpressGoodsShortOrderId;
    this.itemExpressGoodsShortPaid = itemExpressGoodsShortPaid;
    this.itemExpressGoodsShortTitle = itemExpressGoodsShortTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpressGoodsShortBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so a break leaves id pointing at the missing
    // view. For example, if every view up to item_express_goods_short_notify exists but
    // item_express_goods_short_order does not, the exception names the order resource and the last
    // two ids are never searched.
    missingId: {
      id = R.id.item_express_goods_short_choose_time;
      DmTextView itemExpressGoodsShortChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortChooseTime == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_desc;
      DmTextView itemExpressGoodsShortDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortDesc == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_list;
      RecyclerView itemExpressGoodsShortList = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortList == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_notify;
      DmTextView itemExpressGoodsShortNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortNotify == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_order;
      BigButtItemView itemExpressGoodsShortOrder = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortOrder == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_order_id;
      DmTextView itemExpressGoodsShortOrderId = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortOrderId == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_paid;
      DmTextView itemExpressGoodsShortPaid = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortPaid == null) {
        break missingId;
      }

      id = R.id.item_express_goods_short_title;
      DmTextView itemExpressGoodsShortTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemExpressGoodsShortTitle == null) {
        break missingId;
      }

      return new ItemExpressGoodsShortBinding(rootView, itemExpressGoodsShortChooseTime,
          itemExpressGoodsShortDesc, itemExpressGoodsShortList, itemExpressGoodsShortNotify,
          itemExpressGoodsShortOrder, itemExpressGoodsShortOrderId, itemExpressGoodsShortPaid,
          itemExpressGoodsShortTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ItemExpressGoodsShortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null argument at run time. This check fails fast
    // with "parent" as the message before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the layout's views to parent.
    // bind(parent) then finds them as descendants of that container.
    inflater.inflate(R.layout.item_express_goods_short, parent);
    return bind(parent);
  }
}
