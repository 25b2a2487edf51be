/*
 * Holds direct references to the views of the map_store_info_view layout, so callers can reach
 * them without repeated lookups. inflate inflates the layout into a required parent and hands that
 * parent to bind, so the parent itself becomes the root this binding reports. bind looks up each
 * child by resource ID beneath that root in a fixed order. It stops at the first one not found and
 * throws a NullPointerException naming that ID. Only when every lookup succeeds does it call the
 * private constructor, which stores the views in final public fields that later code uses as
 * handles; nothing here sets text, listeners or adapters.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.label.LabelItemView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;

/**
 * Instances come only from bind, since the constructor is private. Each instance is tied to one
 * view tree, and its fields never change after construction.
 */
public final class MapStoreInfoViewBinding implements ViewBinding {
  /**
   * When built by inflate, this is the parent ViewGroup passed there, not a view declared in the
   * layout, so getRoot hands back the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView mapStoreInfoAddress;

  /**
   * bind assigns the found view to a local of this type. A view of another class under this ID
   * therefore fails with a ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final NotificationItemView mapStoreInfoAnotherStore;

  /**
   * Both dividers are typed only as View, so any view class declared under their IDs is accepted.
   */
  @NonNull
  public final View mapStoreInfoAvailabilityGoodsAdditionalDivider;

  @NonNull
  public final View mapStoreInfoAvailabilityGoodsDivider;

  @NonNull
  public final DmTextView mapStoreInfoAvailableTitle;

  @NonNull
  public final ImageView mapStoreInfoClose;

  /**
   * Both error lists are only found here. No layout manager or adapter is set in this class, so
   * the code using the binding must supply them before any items can show.
   */
  @NonNull
  public final RecyclerView mapStoreInfoDeliveryAdditionalErrorList;

  @NonNull
  public final RecyclerView mapStoreInfoDeliveryErrorList;

  @NonNull
  public final DmTextView mapStoreInfoDeliveryInfoTitle;

  @NonNull
  public final DmTextView mapStoreInfoDeliveryInfoValue;

  /**
   * This container and mapStoreInfoDeliveryMinThresholdText are each found by searching the whole
   * tree under the root. The text view is therefore located whether or not it sits inside this
   * container.
   */
  @NonNull
  public final ConstraintLayout mapStoreInfoDeliveryMinThresholdContent;

  @NonNull
  public final DmTextView mapStoreInfoDeliveryMinThresholdText;

  @NonNull
  public final LabelItemView mapStoreInfoDeliveryState;

  @NonNull
  public final DmTextView mapStoreInfoDescription;

  @NonNull
  public final DmTextView mapStoreInfoDescriptionTitle;

  /**
   * A ConstraintLayout helper that is itself a View, which is why it can be looked up like the
   * other children. Like every other field it is required, so removing it from the layout makes
   * bind throw.
   */
  @NonNull
  public final Barrier mapStoreInfoErrorBarrier;

  @NonNull
  public final NotificationItemView mapStoreInfoExtendedError;

  @NonNull
  public final ImageView mapStoreInfoFavoriteShop;

  /**
   * This item view type comes from the basket preview package, not the uikit package the other
   * custom views use. It is still resolved through the same generic lookup and cast.
   */
  @NonNull
  public final BasketGoodsPreviewItemView mapStoreInfoGoodsAvailable;

  @NonNull
  public final LinearLayout mapStoreInfoInfoBlocksContainer;

  @NonNull
  public final LinearLayout mapStoreInfoMetroContainer;

  @NonNull
  public final DmTextView mapStoreInfoMoreInfo;

  @NonNull
  public final LinearLayout mapStoreInfoMoreInfoContainer;

  @NonNull
  public final LinearLayout mapStoreInfoMoreInfoDeliveryAvailability;

  @NonNull
  public final DmTextView mapStoreInfoProductAdditionalErrorTitle;

  @NonNull
  public final DmTextView mapStoreInfoProductErrorTitle;

  @NonNull
  public final DmTextView mapStoreInfoServiceFittingAvailable;

  @NonNull
  public final DmTextView mapStoreInfoServicePartialCheckoutAvailable;

  @NonNull
  public final DmTextView mapStoreInfoServiceReturnAvailable;

  @NonNull
  public final DmTextView mapStoreInfoStoragePeriodTitle;

  @NonNull
  public final DmTextView mapStoreInfoStoragePeriodValue;

  @NonNull
  public final DmTextView mapStoreInfoTitle;

  @NonNull
  public final DmTextView mapStoreInfoWorkingHours;

  /**
   * Its ID uses a different prefix from the rest, but it is searched in the same tree and is just
   * as required.
   */
  @NonNull
  public final View selectDeliveryBottomSheetStoreInfoDragger;

  /**
   * A ConstraintLayout found among the descendants, so it is a different object from rootView even
   * when the layout's outer element is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout shopInfoStoreContainer;

  /**
   * Only stores the views bind has already found and performs no checks of its own. The non-null
   * promise on every field rests on bind never reaching this call when a lookup fails.
   */
  private MapStoreInfoViewBinding(@NonNull View rootView,
      @NonNull DmTextView mapStoreInfoAddress, @NonNull NotificationItemView mapStoreInfoAnotherStore,
      @NonNull View mapStoreInfoAvailabilityGoodsAdditionalDivider,
      @NonNull View mapStoreInfoAvailabilityGoodsDivider,
      @NonNull DmTextView mapStoreInfoAvailableTitle, @NonNull ImageView mapStoreInfoClose,
      @NonNull RecyclerView mapStoreInfoDeliveryAdditionalErrorList,
      @NonNull RecyclerView mapStoreInfoDeliveryErrorList,
      @NonNull DmTextView mapStoreInfoDeliveryInfoTitle,
      @NonNull DmTextView mapStoreInfoDeliveryInfoValue,
      @NonNull ConstraintLayout mapStoreInfoDeliveryMinThresholdContent,
      @NonNull DmTextView mapStoreInfoDeliveryMinThresholdText,
      @NonNull LabelItemView mapStoreInfoDeliveryState, @NonNull DmTextView mapStoreInfoDescription,
      @NonNull DmTextView mapStoreInfoDescriptionTitle, @NonNull Barrier mapStoreInfoErrorBarrier,
      @NonNull NotificationItemView mapStoreInfoExtendedError,
      @NonNull ImageView mapStoreInfoFavoriteShop,
      @NonNull BasketGoodsPreviewItemView mapStoreInfoGoodsAvailable,
      @NonNull LinearLayout mapStoreInfoInfoBlocksContainer,
      @NonNull LinearLayout mapStoreInfoMetroContainer, @NonNull DmTextView mapStoreInfoMoreInfo,
      @NonNull LinearLayout mapStoreInfoMoreInfoContainer,
      @NonNull LinearLayout mapStoreInfoMoreInfoDeliveryAvailability,
      @NonNull DmTextView mapStoreInfoProductAdditionalErrorTitle,
      @NonNull DmTextView mapStoreInfoProductErrorTitle,
      @NonNull DmTextView mapStoreInfoServiceFittingAvailable,
      @NonNull DmTextView mapStoreInfoServicePartialCheckoutAvailable,
      @NonNull DmTextView mapStoreInfoServiceReturnAvailable,
      @NonNull DmTextView mapStoreInfoStoragePeriodTitle,
      @NonNull DmTextView mapStoreInfoStoragePeriodValue, @NonNull DmTextView mapStoreInfoTitle,
      @NonNull DmTextView mapStoreInfoWorkingHours,
      @NonNull View selectDeliveryBottomSheetStoreInfoDragger,
      @NonNull ConstraintLayout shopInfoStoreContainer) {
    this.rootView = rootView;
    this.mapStoreInfoAddress = mapStoreInfoAddress;
    this.mapStoreInfoAnotherStore = mapStoreInfoAnotherStore;
    this.mapStoreInfoAvailabilityGoodsAdditionalDivider = mapStoreInfoAvailabilityGoodsAdditionalDivider;
    this.mapStoreInfoAvailabilityGoodsDivider = mapStoreInfoAvailabilityGoodsDivider;
    this.mapStoreInfoAvailableTitle = mapStoreInfoAvailableTitle;
    this.mapStoreInfoClose = mapStoreInfoClose;
    this.mapStoreInfoDeliveryAdditionalErrorList = mapStoreInfoDeliveryAdditionalErrorList;
    this.mapStoreInfoDeliveryErrorList = mapStoreInfoDeliveryErrorList;
    this.mapStoreInfoDeliveryInfoTitle = mapStoreInfoDeliveryInfoTitle;
    this.mapStoreInfoDeliveryInfoValue = mapStoreInfoDeliveryInfoValue;
    this.mapStoreInfoDeliveryMinThresholdContent = mapStoreInfoDeliveryMinThresholdContent;
    this.mapStoreInfoDeliveryMinThresholdText = mapStoreInfoDeliveryMinThresholdText;
    this.mapStoreInfoDeliveryState = mapStoreInfoDeliveryState;
    this.mapStoreInfoDescription = mapStoreInfoDescription;
    this.mapStoreInfoDescriptionTitle = mapStoreInfoDescriptionTitle;
    this.mapStoreInfoErrorBarrier = mapStoreInfoErrorBarrier;
    this.mapStoreInfoExtendedError = mapStoreInfoExtendedError;
    this.mapStoreInfoFavoriteShop = mapStoreInfoFavoriteShop;
    this.mapStoreInfoGoodsAvailable = mapStoreInfoGoodsAvailable;
    this.mapStoreInfoInfoBlocksContainer = mapStoreInfoInfoBlocksContainer;
    this.mapStoreInfoMetroContainer = mapStoreInfoMetroContainer;
    this.mapStoreInfoMoreInfo = mapStoreInfoMoreInfo;
    this.mapStoreInfoMoreInfoContainer = mapStoreInfoMoreInfoContainer;
    this.mapStoreInfoMoreInfoDeliveryAvailability = mapStoreInfoMoreInfoDeliveryAvailability;
    this.mapStoreInfoProductAdditionalErrorTitle = mapStoreInfoProductAdditionalErrorTitle;
    this.mapStoreInfoProductErrorTitle = mapStoreInfoProductErrorTitle;
    this.mapStoreInfoServiceFittingAvailable = mapStoreInfoServiceFittingAvailable;
    this.mapStoreInfoServicePartialCheckoutAvailable = mapStoreInfoServicePartialCheckoutAvailable;
    this.mapStoreInfoServiceReturnAvailable = mapStoreInfoServiceReturnAvailable;
    this.mapStoreInfoStoragePeriodTitle = mapStoreInfoStoragePeriodTitle;
    this.mapStoreInfoStoragePeriodValue = mapStoreInfoStoragePeriodValue;
    this.mapStoreInfoTitle = mapStoreInfoTitle;
    this.mapStoreInfoWorkingHours = mapStoreInfoWorkingHours;
    this.selectDeliveryBottomSheetStoreInfoDragger = selectDeliveryBottomSheetStoreInfoDragger;
    this.shopInfoStoreContainer = shopInfoStoreContainer;
  }

  /**
   * Returns the view bind was given. After inflate, this is the parent passed there, so detaching
   * or reusing it moves the caller's whole container, not just this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is attached to parent during inflation, and bind is then run on parent rather than
   * on a separate inflated view, which is why parent is mandatory. Calling this twice on one
   * parent adds the layout's views twice; bind then takes, for each ID, the match under the
   * earliest child of parent that contains it.
   */
  @NonNull
  public static MapStoreInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime, so this check rejects a null parent up
    // front with the message parent. Without a parent, the inflated views would have nowhere to
    // attach for bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the new views to parent. Its return
    // value is not kept because parent is what bind needs.
    inflater.inflate(R.layout.map_store_info_view, parent);
    return bind(parent);
  }

  /**
   * Works on any view tree that holds these IDs, not only one made by inflate. Lookups search the
   * descendants of rootView and never match rootView itself, so the root cannot stand in for any
   * listed view; a rootView that is not a ViewGroup finds nothing and fails at the first ID.
   */
  @NonNull
  public static MapStoreInfoViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed and the code below the block can name it.
    int id;
    // A break from any check skips construction and jumps past the block. The block's normal end
    // is a return, so the code after it runs only on a failure.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first missing view
      // ends the search. If both map_store_info_close and map_store_info_title are absent, only
      // the close ID appears in the error; the title is reported only after close is restored.
      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_address;
      DmTextView mapStoreInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoAddress == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_another_store;
      NotificationItemView mapStoreInfoAnotherStore = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoAnotherStore == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_availability_goods_additional_divider;
      View mapStoreInfoAvailabilityGoodsAdditionalDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoAvailabilityGoodsAdditionalDivider == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_availability_goods_divider;
      View mapStoreInfoAvailabilityGoodsDivider = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoAvailabilityGoodsDivider == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_available_title;
      DmTextView mapStoreInfoAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoAvailableTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_close;
      ImageView mapStoreInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoClose == null) {
        break missingId;
      }

      // Neither error list is optional: bind treats no view as optional, so both must be declared
      // in the layout even if one is never filled.
      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_additional_error_list;
      RecyclerView mapStoreInfoDeliveryAdditionalErrorList = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryAdditionalErrorList == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_error_list;
      RecyclerView mapStoreInfoDeliveryErrorList = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryErrorList == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_info_title;
      DmTextView mapStoreInfoDeliveryInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryInfoTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_info_value;
      DmTextView mapStoreInfoDeliveryInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryInfoValue == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_min_threshold_content;
      ConstraintLayout mapStoreInfoDeliveryMinThresholdContent = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryMinThresholdContent == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_min_threshold_text;
      DmTextView mapStoreInfoDeliveryMinThresholdText = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryMinThresholdText == null) {
        break missingId;
      }

      // The label view is cast on assignment like the rest, so its declared class in the layout
      // must be LabelItemView or a subclass of it.
      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_delivery_state;
      LabelItemView mapStoreInfoDeliveryState = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDeliveryState == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_description;
      DmTextView mapStoreInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDescription == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_description_title;
      DmTextView mapStoreInfoDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoDescriptionTitle == null) {
        break missingId;
      }

      // The barrier is searched like any child, so it must carry this ID directly, not only be
      // referenced from other constraints.
      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_error_barrier;
      Barrier mapStoreInfoErrorBarrier = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoErrorBarrier == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_extended_error;
      NotificationItemView mapStoreInfoExtendedError = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoExtendedError == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_favorite_shop;
      ImageView mapStoreInfoFavoriteShop = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoFavoriteShop == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_goods_available;
      BasketGoodsPreviewItemView mapStoreInfoGoodsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoGoodsAvailable == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_info_blocks_container;
      LinearLayout mapStoreInfoInfoBlocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoInfoBlocksContainer == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_metro_container;
      LinearLayout mapStoreInfoMetroContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoMetroContainer == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_more_info;
      DmTextView mapStoreInfoMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoMoreInfo == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_more_info_container;
      LinearLayout mapStoreInfoMoreInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoMoreInfoContainer == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_more_info_delivery_availability;
      LinearLayout mapStoreInfoMoreInfoDeliveryAvailability = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoMoreInfoDeliveryAvailability == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_product_additional_error_title;
      DmTextView mapStoreInfoProductAdditionalErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoProductAdditionalErrorTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_product_error_title;
      DmTextView mapStoreInfoProductErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoProductErrorTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_service_fitting_available;
      DmTextView mapStoreInfoServiceFittingAvailable = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoServiceFittingAvailable == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_service_partial_checkout_available;
      DmTextView mapStoreInfoServicePartialCheckoutAvailable = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoServicePartialCheckoutAvailable == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_service_return_available;
      DmTextView mapStoreInfoServiceReturnAvailable = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoServiceReturnAvailable == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_storage_period_title;
      DmTextView mapStoreInfoStoragePeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoStoragePeriodTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_storage_period_value;
      DmTextView mapStoreInfoStoragePeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoStoragePeriodValue == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_title;
      DmTextView mapStoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoTitle == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.map_store_info_working_hours;
      DmTextView mapStoreInfoWorkingHours = ViewBindings.findChildViewById(rootView, id);
      if (mapStoreInfoWorkingHours == null) {
        break missingId;
      }

      id = ru.melvilor.dmbonus.ui.R.id.select_delivery_bottom_sheet_store_info_dragger;
      View selectDeliveryBottomSheetStoreInfoDragger = ViewBindings.findChildViewById(rootView, id);
      if (selectDeliveryBottomSheetStoreInfoDragger == null) {
        break missingId;
      }

      // This is the last lookup. When it succeeds, every local above is non-null and control falls
      // through to the return.
      id = ru.melvilor.dmbonus.ui.R.id.shop_info_store_container;
      ConstraintLayout shopInfoStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoStoreContainer == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Many neighbours share the
      // DmTextView type, so a swap would still compile but wire a field to the wrong view.
      return new MapStoreInfoViewBinding(rootView, mapStoreInfoAddress, mapStoreInfoAnotherStore,
          mapStoreInfoAvailabilityGoodsAdditionalDivider, mapStoreInfoAvailabilityGoodsDivider,
          mapStoreInfoAvailableTitle, mapStoreInfoClose, mapStoreInfoDeliveryAdditionalErrorList,
          mapStoreInfoDeliveryErrorList, mapStoreInfoDeliveryInfoTitle, mapStoreInfoDeliveryInfoValue,
          mapStoreInfoDeliveryMinThresholdContent, mapStoreInfoDeliveryMinThresholdText,
          mapStoreInfoDeliveryState, mapStoreInfoDescription, mapStoreInfoDescriptionTitle,
          mapStoreInfoErrorBarrier, mapStoreInfoExtendedError, mapStoreInfoFavoriteShop,
          mapStoreInfoGoodsAvailable, mapStoreInfoInfoBlocksContainer, mapStoreInfoMetroContainer,
          mapStoreInfoMoreInfo, mapStoreInfoMoreInfoContainer, mapStoreInfoMoreInfoDeliveryAvailability,
          mapStoreInfoProductAdditionalErrorTitle, mapStoreInfoProductErrorTitle,
          mapStoreInfoServiceFittingAvailable, mapStoreInfoServicePartialCheckoutAvailable,
          mapStoreInfoServiceReturnAvailable, mapStoreInfoStoragePeriodTitle,
          mapStoreInfoStoragePeriodValue, mapStoreInfoTitle, mapStoreInfoWorkingHours,
          selectDeliveryBottomSheetStoreInfoDragger, shopInfoStoreContainer);
    }
    // getResourceName turns the numeric ID into its full name in the form package:id/entry. For
    // example, if the working-hours view were absent, the name would end in
    // id/map_store_info_working_hours.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a fixed prefix followed by that resource name, so a log shows exactly which
    // layout entry is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
