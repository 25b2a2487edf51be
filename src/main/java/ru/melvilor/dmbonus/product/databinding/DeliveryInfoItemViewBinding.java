/*
 * Gives typed access to the views of the delivery_info_item_view layout, so callers do not repeat
 * id lookups. inflate adds that layout's views into a given parent and then calls bind on that
 * parent. bind resolves every required id under the root in a fixed order and either reaches the
 * private constructor or throws a NullPointerException that names the first id it could not find.
 * All fields are final and set once, so a binding keeps the view references found at bind time; a
 * rebuilt view tree needs a fresh bind call.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Instances come only from bind or inflate because the constructor is private, so every public
 * field below has passed a non-null check before assignment.
 */
public final class DeliveryInfoItemViewBinding implements ViewBinding {
  /**
   * The view given to bind; when the binding comes from inflate this is the caller's parent
   * ViewGroup itself, not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up first in bind, so if it is absent the exception names delivery_info_error and no
   * other id is checked.
   */
  @NonNull
  public final MaterialButton deliveryInfoError;

  /**
   * Express row: this shimmer layout plus its container, check, date, price and title texts;
   * Express and SuperExpress are the only rows with a check text field.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoExpress;

  @NonNull
  public final DmTextView deliveryInfoExpressCheck;

  @NonNull
  public final LinearLayout deliveryInfoExpressContainer;

  @NonNull
  public final DmTextView deliveryInfoExpressDate;

  @NonNull
  public final DmTextView deliveryInfoExpressPrice;

  @NonNull
  public final DmTextView deliveryInfoExpressTitle;

  /**
   * FromStore row with the same shape as the express row minus the check text: shimmer layout,
   * container, date, price and title.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoFromStore;

  @NonNull
  public final LinearLayout deliveryInfoFromStoreContainer;

  @NonNull
  public final DmTextView deliveryInfoFromStoreDate;

  @NonNull
  public final DmTextView deliveryInfoFromStorePrice;

  @NonNull
  public final DmTextView deliveryInfoFromStoreTitle;

  /**
   * Six icon views follow, one per name suffix; bind requires all six to be present, whether or
   * not a caller later hides any of them.
   */
  @NonNull
  public final ImageView deliveryInfoIcExpress;

  @NonNull
  public final ImageView deliveryInfoIcPickPoint;

  @NonNull
  public final ImageView deliveryInfoIcShop;

  @NonNull
  public final ImageView deliveryInfoIcSuperExpress;

  @NonNull
  public final ImageView deliveryInfoIcToStore;

  @NonNull
  public final ImageView deliveryInfoIcWarehouse;

  /**
   * Looked up between the icons and the perishable-goods note, matching the alphabetical order of
   * the id names.
   */
  @NonNull
  public final LinearLayout deliveryInfoMethodsContainer;

  @NonNull
  public final DmTextView deliveryInfoPerishableGoodsNote;

  /**
   * PickPoint row: shimmer layout, container, date, price and title, in the same shape as the
   * FromStore row.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoPickPoint;

  @NonNull
  public final LinearLayout deliveryInfoPickPointContainer;

  @NonNull
  public final DmTextView deliveryInfoPickPointDate;

  @NonNull
  public final DmTextView deliveryInfoPickPointPrice;

  @NonNull
  public final DmTextView deliveryInfoPickPointTitle;

  /**
   * Typed as BigProgressErrorView, so the view with id delivery_info_progress must be of that
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final BigProgressErrorView deliveryInfoProgress;

  @NonNull
  public final LinearLayout deliveryInfoSizeRequiredContainer;

  /**
   * SuperExpress row, which carries a check text like the Express row.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoSuperExpress;

  @NonNull
  public final DmTextView deliveryInfoSuperExpressCheck;

  @NonNull
  public final LinearLayout deliveryInfoSuperExpressContainer;

  @NonNull
  public final DmTextView deliveryInfoSuperExpressDate;

  @NonNull
  public final DmTextView deliveryInfoSuperExpressPrice;

  @NonNull
  public final DmTextView deliveryInfoSuperExpressTitle;

  /**
   * ToStore row: shimmer layout, container, date, price and title.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoToStore;

  @NonNull
  public final LinearLayout deliveryInfoToStoreContainer;

  @NonNull
  public final DmTextView deliveryInfoToStoreDate;

  @NonNull
  public final DmTextView deliveryInfoToStorePrice;

  @NonNull
  public final DmTextView deliveryInfoToStoreTitle;

  /**
   * Warehouse row; its title is the last id bind checks, so reaching the return means all earlier
   * ids were found.
   */
  @NonNull
  public final ShimmerFrameLayout deliveryInfoWarehouse;

  @NonNull
  public final LinearLayout deliveryInfoWarehouseContainer;

  @NonNull
  public final DmTextView deliveryInfoWarehouseDate;

  @NonNull
  public final DmTextView deliveryInfoWarehousePrice;

  @NonNull
  public final DmTextView deliveryInfoWarehouseTitle;

  /**
   * Parameter order must match the argument order in bind's return statement exactly; many
   * neighbours share a type (DmTextView, LinearLayout, ShimmerFrameLayout), so a swapped pair
   * would still compile and silently store the wrong view in a field.
   */
  private DeliveryInfoItemViewBinding(@NonNull View rootView,
      @NonNull MaterialButton deliveryInfoError, @NonNull ShimmerFrameLayout deliveryInfoExpress,
      @NonNull DmTextView deliveryInfoExpressCheck,
      @NonNull LinearLayout deliveryInfoExpressContainer,
      @NonNull DmTextView deliveryInfoExpressDate, @NonNull DmTextView deliveryInfoExpressPrice,
      @NonNull DmTextView deliveryInfoExpressTitle,
      @NonNull ShimmerFrameLayout deliveryInfoFromStore,
      @NonNull LinearLayout deliveryInfoFromStoreContainer,
      @NonNull DmTextView deliveryInfoFromStoreDate, @NonNull DmTextView deliveryInfoFromStorePrice,
      @NonNull DmTextView deliveryInfoFromStoreTitle, @NonNull ImageView deliveryInfoIcExpress,
      @NonNull ImageView deliveryInfoIcPickPoint, @NonNull ImageView deliveryInfoIcShop,
      @NonNull ImageView deliveryInfoIcSuperExpress, @NonNull ImageView deliveryInfoIcToStore,
      @NonNull ImageView deliveryInfoIcWarehouse,
      @NonNull LinearLayout deliveryInfoMethodsContainer,
      @NonNull DmTextView deliveryInfoPerishableGoodsNote,
      @NonNull ShimmerFrameLayout deliveryInfoPickPoint,
      @NonNull LinearLayout deliveryInfoPickPointContainer,
      @NonNull DmTextView deliveryInfoPickPointDate, @NonNull DmTextView deliveryInfoPickPointPrice,
      @NonNull DmTextView deliveryInfoPickPointTitle,
      @NonNull BigProgressErrorView deliveryInfoProgress,
      @NonNull LinearLayout deliveryInfoSizeRequiredContainer,
      @NonNull ShimmerFrameLayout deliveryInfoSuperExpress,
      @NonNull DmTextView deliveryInfoSuperExpressCheck,
      @NonNull LinearLayout deliveryInfoSuperExpressContainer,
      @NonNull DmTextView deliveryInfoSuperExpressDate,
      @NonNull DmTextView deliveryInfoSuperExpressPrice,
      @NonNull DmTextView deliveryInfoSuperExpressTitle,
      @NonNull ShimmerFrameLayout deliveryInfoToStore,
      @NonNull LinearLayout deliveryInfoToStoreContainer, @NonNull DmTextView deliveryInfoToStoreDate,
      @NonNull DmTextView deliveryInfoToStorePrice, @NonNull DmTextView deliveryInfoToStoreTitle,
      @NonNull ShimmerFrameLayout deliveryInfoWarehouse,
      @NonNull LinearLayout deliveryInfoWarehouseContainer,
      @NonNull DmTextView deliveryInfoWarehouseDate,
      @NonNull DmTextView deliveryInfoWarehousePrice,
      @NonNull DmTextView deliveryInfoWarehouseTitle) {
    // Plain assignments with no checks of their own; the non-null guarantee rests on bind having
    // left early on any null lookup.
    this.rootView = rootView;
    this.deliveryInfoError = deliveryInfoError;
    this.deliveryInfoExpress = deliveryInfoExpress;
    this.deliveryInfoExpressCheck = deliveryInfoExpressCheck;
    this.deliveryInfoExpressContainer = deliveryInfoExpressContainer;
    this.deliveryInfoExpressDate = deliveryInfoExpressDate;
    this.deliveryInfoExpressPrice = deliveryInfoExpressPrice;
    this.deliveryInfoExpressTitle = deliveryInfoExpressTitle;
    this.deliveryInfoFromStore = deliveryInfoFromStore;
    this.deliveryInfoFromStoreContainer = deliveryInfoFromStoreContainer;
    this.deliveryInfoFromStoreDate = deliveryInfoFromStoreDate;
    this.deliveryInfoFromStorePrice = deliveryInfoFromStorePrice;
    this.deliveryInfoFromStoreTitle = deliveryInfoFromStoreTitle;
    this.deliveryInfoIcExpress = deliveryInfoIcExpress;
    this.deliveryInfoIcPickPoint = deliveryInfoIcPickPoint;
    this.deliveryInfoIcShop = deliveryInfoIcShop;
    this.deliveryInfoIcSuperExpress = deliveryInfoIcSuperExpress;
    this.deliveryInfoIcToStore = deliveryInfoIcToStore;
    this.deliveryInfoIcWarehouse = deliveryInfoIcWarehouse;
    this.deliveryInfoMethodsContainer = deliveryInfoMethodsContainer;
    this.deliveryInfoPerishableGoodsNote = deliveryInfoPerishableGoodsNote;
    this.deliveryInfoPickPoint = deliveryInfoPickPoint;
    this.deliveryInfoPickPointContainer = deliveryInfoPickPointContainer;
    this.deliveryInfoPickPointDate = deliveryInfoPickPointDate;
    this.deliveryInfoPickPointPrice = deliveryInfoPickPointPrice;
    this.deliveryInfoPickPointTitle = deliveryInfoPickPointTitle;
    this.deliveryInfoProgress = deliveryInfoProgress;
    this.deliveryInfoSizeRequiredContainer = deliveryInfoSizeRequiredContainer;
    this.deliveryInfoSuperExpress = deliveryInfoSuperExpress;
    this.deliveryInfoSuperExpressCheck = deliveryInfoSuperExpressCheck;
    this.deliveryInfoSuperExpressContainer = deliveryInfoSuperExpressContainer;
    this.deliveryInfoSuperExpressDate = deliveryInfoSuperExpressDate;
    this.deliveryInfoSuperExpressPrice = deliveryInfoSuperExpressPrice;
    this.deliveryInfoSuperExpressTitle = deliveryInfoSuperExpressTitle;
    this.deliveryInfoToStore = deliveryInfoToStore;
    this.deliveryInfoToStoreContainer = deliveryInfoToStoreContainer;
    this.deliveryInfoToStoreDate = deliveryInfoToStoreDate;
    this.deliveryInfoToStorePrice = deliveryInfoToStorePrice;
    this.deliveryInfoToStoreTitle = deliveryInfoToStoreTitle;
    this.deliveryInfoWarehouse = deliveryInfoWarehouse;
    this.deliveryInfoWarehouseContainer = deliveryInfoWarehouseContainer;
    this.deliveryInfoWarehouseDate = deliveryInfoWarehouseDate;
    this.deliveryInfoWarehousePrice = deliveryInfoWarehousePrice;
    this.deliveryInfoWarehouseTitle = deliveryInfoWarehouseTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which after inflate is the parent passed
   * in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Checks 43 ids in the order written, which is alphabetical by id name, and returns a binding
   * only when every one is found. The first missing id ends the search, so later ids are never
   * looked up.
   */
  @NonNull
  public static DeliveryInfoItemViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // A break out of this block skips the return at its end and falls through to the
    // error-building code after it.
    missingId: {
      id = R.id.delivery_info_error;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but another class throws ClassCastException here rather than the missing-id error.
      MaterialButton deliveryInfoError = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found under rootView.
      if (deliveryInfoError == null) {
        break missingId;
      }

      id = R.id.delivery_info_express;
      ShimmerFrameLayout deliveryInfoExpress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpress == null) {
        break missingId;
      }

      // Example: if the layout lacks delivery_info_express_check, error and express have already
      // been found, id is set to this value, the break fires here, and the message names
      // delivery_info_express_check.
      id = R.id.delivery_info_express_check;
      DmTextView deliveryInfoExpressCheck = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpressCheck == null) {
        break missingId;
      }

      id = R.id.delivery_info_express_container;
      LinearLayout deliveryInfoExpressContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpressContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_express_date;
      DmTextView deliveryInfoExpressDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpressDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_express_price;
      DmTextView deliveryInfoExpressPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpressPrice == null) {
        break missingId;
      }

      id = R.id.delivery_info_express_title;
      DmTextView deliveryInfoExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoExpressTitle == null) {
        break missingId;
      }

      id = R.id.delivery_info_from_store;
      ShimmerFrameLayout deliveryInfoFromStore = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoFromStore == null) {
        break missingId;
      }

      id = R.id.delivery_info_from_store_container;
      LinearLayout deliveryInfoFromStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoFromStoreContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_from_store_date;
      DmTextView deliveryInfoFromStoreDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoFromStoreDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_from_store_price;
      DmTextView deliveryInfoFromStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoFromStorePrice == null) {
        break missingId;
      }

      id = R.id.delivery_info_from_store_title;
      DmTextView deliveryInfoFromStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoFromStoreTitle == null) {
        break missingId;
      }

      // The six icon lookups run back to back; a missing icon stops bind before the methods
      // container and any later row is examined.
      id = R.id.delivery_info_ic_express;
      ImageView deliveryInfoIcExpress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcExpress == null) {
        break missingId;
      }

      id = R.id.delivery_info_ic_pick_point;
      ImageView deliveryInfoIcPickPoint = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcPickPoint == null) {
        break missingId;
      }

      id = R.id.delivery_info_ic_shop;
      ImageView deliveryInfoIcShop = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcShop == null) {
        break missingId;
      }

      id = R.id.delivery_info_ic_super_express;
      ImageView deliveryInfoIcSuperExpress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcSuperExpress == null) {
        break missingId;
      }

      id = R.id.delivery_info_ic_to_store;
      ImageView deliveryInfoIcToStore = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcToStore == null) {
        break missingId;
      }

      id = R.id.delivery_info_ic_warehouse;
      ImageView deliveryInfoIcWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoIcWarehouse == null) {
        break missingId;
      }

      id = R.id.delivery_info_methods_container;
      LinearLayout deliveryInfoMethodsContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoMethodsContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_perishable_goods_note;
      DmTextView deliveryInfoPerishableGoodsNote = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPerishableGoodsNote == null) {
        break missingId;
      }

      id = R.id.delivery_info_pick_point;
      ShimmerFrameLayout deliveryInfoPickPoint = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPickPoint == null) {
        break missingId;
      }

      id = R.id.delivery_info_pick_point_container;
      LinearLayout deliveryInfoPickPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPickPointContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_pick_point_date;
      DmTextView deliveryInfoPickPointDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPickPointDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_pick_point_price;
      DmTextView deliveryInfoPickPointPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPickPointPrice == null) {
        break missingId;
      }

      id = R.id.delivery_info_pick_point_title;
      DmTextView deliveryInfoPickPointTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoPickPointTitle == null) {
        break missingId;
      }

      // This custom view comes from another module; removing or retyping it in the layout breaks
      // bind for the whole item.
      id = R.id.delivery_info_progress;
      BigProgressErrorView deliveryInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoProgress == null) {
        break missingId;
      }

      // Checked right after the progress view and before the SuperExpress row, following the
      // alphabetical id order.
      id = R.id.delivery_info_size_required_container;
      LinearLayout deliveryInfoSizeRequiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSizeRequiredContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express;
      ShimmerFrameLayout deliveryInfoSuperExpress = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpress == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express_check;
      DmTextView deliveryInfoSuperExpressCheck = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpressCheck == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express_container;
      LinearLayout deliveryInfoSuperExpressContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpressContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express_date;
      DmTextView deliveryInfoSuperExpressDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpressDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express_price;
      DmTextView deliveryInfoSuperExpressPrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpressPrice == null) {
        break missingId;
      }

      id = R.id.delivery_info_super_express_title;
      DmTextView deliveryInfoSuperExpressTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoSuperExpressTitle == null) {
        break missingId;
      }

      id = R.id.delivery_info_to_store;
      ShimmerFrameLayout deliveryInfoToStore = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoToStore == null) {
        break missingId;
      }

      id = R.id.delivery_info_to_store_container;
      LinearLayout deliveryInfoToStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoToStoreContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_to_store_date;
      DmTextView deliveryInfoToStoreDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoToStoreDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_to_store_price;
      DmTextView deliveryInfoToStorePrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoToStorePrice == null) {
        break missingId;
      }

      id = R.id.delivery_info_to_store_title;
      DmTextView deliveryInfoToStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoToStoreTitle == null) {
        break missingId;
      }

      id = R.id.delivery_info_warehouse;
      ShimmerFrameLayout deliveryInfoWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoWarehouse == null) {
        break missingId;
      }

      id = R.id.delivery_info_warehouse_container;
      LinearLayout deliveryInfoWarehouseContainer = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoWarehouseContainer == null) {
        break missingId;
      }

      id = R.id.delivery_info_warehouse_date;
      DmTextView deliveryInfoWarehouseDate = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoWarehouseDate == null) {
        break missingId;
      }

      id = R.id.delivery_info_warehouse_price;
      DmTextView deliveryInfoWarehousePrice = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoWarehousePrice == null) {
        break missingId;
      }

      // Last lookup; if this succeeds, control reaches the return and never the exception code
      // after the block.
      id = R.id.delivery_info_warehouse_title;
      DmTextView deliveryInfoWarehouseTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoWarehouseTitle == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor parameters; adding a view means
      // editing the field list, the constructor and this call together, in matching positions.
      return new DeliveryInfoItemViewBinding(rootView, deliveryInfoError, deliveryInfoExpress,
          deliveryInfoExpressCheck, deliveryInfoExpressContainer, deliveryInfoExpressDate,
          deliveryInfoExpressPrice, deliveryInfoExpressTitle, deliveryInfoFromStore,
          deliveryInfoFromStoreContainer, deliveryInfoFromStoreDate, deliveryInfoFromStorePrice,
          deliveryInfoFromStoreTitle, deliveryInfoIcExpress, deliveryInfoIcPickPoint,
          deliveryInfoIcShop, deliveryInfoIcSuperExpress, deliveryInfoIcToStore,
          deliveryInfoIcWarehouse, deliveryInfoMethodsContainer, deliveryInfoPerishableGoodsNote,
          deliveryInfoPickPoint, deliveryInfoPickPointContainer, deliveryInfoPickPointDate,
          deliveryInfoPickPointPrice, deliveryInfoPickPointTitle, deliveryInfoProgress,
          deliveryInfoSizeRequiredContainer, deliveryInfoSuperExpress,
          deliveryInfoSuperExpressCheck, deliveryInfoSuperExpressContainer,
          deliveryInfoSuperExpressDate, deliveryInfoSuperExpressPrice, deliveryInfoSuperExpressTitle,
          deliveryInfoToStore, deliveryInfoToStoreContainer, deliveryInfoToStoreDate,
          deliveryInfoToStorePrice, deliveryInfoToStoreTitle, deliveryInfoWarehouse,
          deliveryInfoWarehouseContainer, deliveryInfoWarehouseDate, deliveryInfoWarehousePrice,
          deliveryInfoWarehouseTitle);
    }
    // Reached only through a break; converts the numeric id into its resource name, in
    // package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only the two-argument form exists: the views are always added to a parent, and that parent
   * becomes the binding's root.
   */
  @NonNull
  public static DeliveryInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check in addition to the annotation, because Java callers can still pass null; it
    // fails with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent; the
    // returned view is not used.
    inflater.inflate(R.layout.delivery_info_item_view, parent);
    // Binds parent rather than an inflated view, so the lookups cover every child of parent, not
    // only the views this call just added.
    return DeliveryInfoItemViewBinding.bind(parent);
  }
}
