/*
 * Gives the basket item layout good_item_basket_new_view typed handles on thirty-three of its
 * descendant views, plus the view they were found under, so callers read fields instead of
 * repeating id lookups. Control enters through inflate, which adds the layout to a parent and
 * binds that parent, or through bind on a view that is already built. bind fetches each id in a
 * fixed sequence and constructs the binding only when every lookup succeeds. The first absent id
 * stops the sequence and is reported in a NullPointerException. The fields are final and are set
 * once in the private constructor.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView;
import ru.melvilor.dmbonus.ui.priceview.PriceItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.counter.CounterItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView;

public final class GoodItemBasketNewViewBinding implements ViewBinding {
  /**
   * All lookups ran under this view, and getRoot hands it back; when the binding is built through
   * inflate it is the caller's parent group.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field is final and annotated non-null, and bind enforces this by not
   * constructing the binding until each lookup has returned a view.
   */
  @NonNull
  public final DmTextView goodBasketAppliedPromoCode;

  @NonNull
  public final DmTextView goodBasketMinOrderDesc;

  /**
   * Barrier is a ConstraintLayout helper rather than a drawn widget, but it is bound like the
   * others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier goodBasketNewItemBarrier;

  /**
   * Three fields share the ButtonIconItemView type (complete delete, delete and favorite), so only
   * their ids keep them apart.
   */
  @NonNull
  public final ButtonIconItemView goodBasketNewItemCompleteDelete;

  @NonNull
  public final ConstraintLayout goodBasketNewItemContent;

  @NonNull
  public final CounterItemView goodBasketNewItemCounter;

  @NonNull
  public final ButtonIconItemView goodBasketNewItemDelete;

  @NonNull
  public final DmTextView goodBasketNewItemDeliveryHint;

  @NonNull
  public final DmTextView goodBasketNewItemDesc;

  @NonNull
  public final ButtonIconItemView goodBasketNewItemFavorite;

  @NonNull
  public final ImageView goodBasketNewItemImage;

  @NonNull
  public final FrameLayout goodBasketNewItemImageContainer;

  @NonNull
  public final DmTextView goodBasketNewItemNotAvailable;

  /**
   * Typed as AppCompatCheckBox, so callers can read and set the checked state directly, with no
   * cast.
   */
  @NonNull
  public final AppCompatCheckBox goodBasketNewItemPostpone;

  @NonNull
  public final ConstraintLayout goodBasketNewItemPostponeContainer;

  /**
   * This field and goodBasketNewItemRestoreProgress are both ProgressBar; bind fetches each by its
   * own id.
   */
  @NonNull
  public final ProgressBar goodBasketNewItemPostponeProgress;

  @NonNull
  public final PriceItemView goodBasketNewItemPrice;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; whoever uses the binding
   * must supply what it needs to show items.
   */
  @NonNull
  public final RecyclerView goodBasketNewItemPriceOneRecycler;

  @NonNull
  public final DmTextView goodBasketNewItemRestore;

  @NonNull
  public final ProgressBar goodBasketNewItemRestoreProgress;

  @NonNull
  public final WidgetLabelsItemView goodBasketNewItemTags;

  @NonNull
  public final DmTextView goodBasketNewItemTitle;

  @NonNull
  public final DmTextView goodBasketNewItemTitleGray;

  @NonNull
  public final ConstraintLayout goodBasketNewItemZombieContainer;

  @NonNull
  public final PersonalPriceItemView goodBasketNewPersonalPriceItem;

  @NonNull
  public final DmTextView goodBasketPossiblePromocode;

  /**
   * Declared as a plain View, so a widget of any class that carries this id satisfies bind.
   */
  @NonNull
  public final View goodBasketPossiblePromocodeClickArea;

  @NonNull
  public final DmTextView goodBasketPossiblePromocodeDescription;

  @NonNull
  public final ImageView goodBasketPossiblePromocodeIcon;

  @NonNull
  public final Barrier goodBasketPriceBottomBarrier;

  /**
   * Space is an Android view that takes up room but draws nothing.
   */
  @NonNull
  public final Space goodBasketPriceBottomSpace;

  @NonNull
  public final ImageView goodBasketPromoCodeIcon;

  @NonNull
  public final Barrier goodBasketPromocodeBarrier;

  /**
   * The constructor is private, so bind is the only way in. Parameters are assigned by position,
   * and ten of them are DmTextView, so swapping two such arguments at the call still compiles but
   * wires those fields to the wrong views.
   */
  private GoodItemBasketNewViewBinding(@NonNull View rootView,
      @NonNull DmTextView goodBasketAppliedPromoCode, @NonNull DmTextView goodBasketMinOrderDesc,
      @NonNull Barrier goodBasketNewItemBarrier,
      @NonNull ButtonIconItemView goodBasketNewItemCompleteDelete,
      @NonNull ConstraintLayout goodBasketNewItemContent,
      @NonNull CounterItemView goodBasketNewItemCounter,
      @NonNull ButtonIconItemView goodBasketNewItemDelete,
      @NonNull DmTextView goodBasketNewItemDeliveryHint, @NonNull DmTextView goodBasketNewItemDesc,
      @NonNull ButtonIconItemView goodBasketNewItemFavorite,
      @NonNull ImageView goodBasketNewItemImage,
      @NonNull FrameLayout goodBasketNewItemImageContainer,
      @NonNull DmTextView goodBasketNewItemNotAvailable,
      @NonNull AppCompatCheckBox goodBasketNewItemPostpone,
      @NonNull ConstraintLayout goodBasketNewItemPostponeContainer,
      @NonNull ProgressBar goodBasketNewItemPostponeProgress,
      @NonNull PriceItemView goodBasketNewItemPrice,
      @NonNull RecyclerView goodBasketNewItemPriceOneRecycler,
      @NonNull DmTextView goodBasketNewItemRestore,
      @NonNull ProgressBar goodBasketNewItemRestoreProgress,
      @NonNull WidgetLabelsItemView goodBasketNewItemTags,
      @NonNull DmTextView goodBasketNewItemTitle, @NonNull DmTextView goodBasketNewItemTitleGray,
      @NonNull ConstraintLayout goodBasketNewItemZombieContainer,
      @NonNull PersonalPriceItemView goodBasketNewPersonalPriceItem,
      @NonNull DmTextView goodBasketPossiblePromocode,
      @NonNull View goodBasketPossiblePromocodeClickArea,
      @NonNull DmTextView goodBasketPossiblePromocodeDescription,
      @NonNull ImageView goodBasketPossiblePromocodeIcon,
      @NonNull Barrier goodBasketPriceBottomBarrier, @NonNull Space goodBasketPriceBottomSpace,
      @NonNull ImageView goodBasketPromoCodeIcon, @NonNull Barrier goodBasketPromocodeBarrier) {
    // The assignments do no checks of their own; the values are non-null only because bind tested
    // each one before calling here.
    this.rootView = rootView;
    this.goodBasketAppliedPromoCode = goodBasketAppliedPromoCode;
    this.goodBasketMinOrderDesc = goodBasketMinOrderDesc;
    this.goodBasketNewItemBarrier = goodBasketNewItemBarrier;
    this.goodBasketNewItemCompleteDelete = goodBasketNewItemCompleteDelete;
    this.goodBasketNewItemContent = goodBasketNewItemContent;
    this.goodBasketNewItemCounter = goodBasketNewItemCounter;
    this.goodBasketNewItemDelete = goodBasketNewItemDelete;
    this.goodBasketNewItemDeliveryHint = goodBasketNewItemDeliveryHint;
    this.goodBasketNewItemDesc = goodBasketNewItemDesc;
    this.goodBasketNewItemFavorite = goodBasketNewItemFavorite;
    this.goodBasketNewItemImage = goodBasketNewItemImage;
    this.goodBasketNewItemImageContainer = goodBasketNewItemImageContainer;
    this.goodBasketNewItemNotAvailable = goodBasketNewItemNotAvailable;
    this.goodBasketNewItemPostpone = goodBasketNewItemPostpone;
    this.goodBasketNewItemPostponeContainer = goodBasketNewItemPostponeContainer;
    this.goodBasketNewItemPostponeProgress = goodBasketNewItemPostponeProgress;
    this.goodBasketNewItemPrice = goodBasketNewItemPrice;
    this.goodBasketNewItemPriceOneRecycler = goodBasketNewItemPriceOneRecycler;
    this.goodBasketNewItemRestore = goodBasketNewItemRestore;
    this.goodBasketNewItemRestoreProgress = goodBasketNewItemRestoreProgress;
    this.goodBasketNewItemTags = goodBasketNewItemTags;
    this.goodBasketNewItemTitle = goodBasketNewItemTitle;
    this.goodBasketNewItemTitleGray = goodBasketNewItemTitleGray;
    this.goodBasketNewItemZombieContainer = goodBasketNewItemZombieContainer;
    this.goodBasketNewPersonalPriceItem = goodBasketNewPersonalPriceItem;
    this.goodBasketPossiblePromocode = goodBasketPossiblePromocode;
    this.goodBasketPossiblePromocodeClickArea = goodBasketPossiblePromocodeClickArea;
    this.goodBasketPossiblePromocodeDescription = goodBasketPossiblePromocodeDescription;
    this.goodBasketPossiblePromocodeIcon = goodBasketPossiblePromocodeIcon;
    this.goodBasketPriceBottomBarrier = goodBasketPriceBottomBarrier;
    this.goodBasketPriceBottomSpace = goodBasketPriceBottomSpace;
    this.goodBasketPromoCodeIcon = goodBasketPromoCodeIcon;
    this.goodBasketPromocodeBarrier = goodBasketPromocodeBarrier;
  }

  /**
   * Satisfies ViewBinding by returning the stored root unchanged, the same object bind received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodItemBasketNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is annotated non-null yet is checked at runtime, so a null argument fails at once
    // with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null parent to this two-argument inflate attaches the inflated views to it, so
    // the next call binds by searching the parent.
    inflater.inflate(R.layout.good_item_basket_new_view, parent);
    return bind(parent);
  }

  /**
   * Works on any view, whether it was just inflated or built elsewhere. Nothing is created, only
   * located, and a failure leaves no partial binding behind.
   */
  @NonNull
  public static GoodItemBasketNewViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several ids are absent only the first one in this
    // sequence is reported, and the later ones are never searched.
    missingId: {
      // Each assignment to id comes before its lookup, so at the moment of any break id equals the
      // id that failed.
      id = R.id.good_basket_applied_promo_code;
      DmTextView goodBasketAppliedPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketAppliedPromoCode == null) {
        break missingId;
      }

      id = R.id.good_basket_min_order_desc;
      DmTextView goodBasketMinOrderDesc = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketMinOrderDesc == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to Barrier on assignment. A view with
      // this id but another class throws ClassCastException here instead of reaching the
      // missing-id message.
      id = R.id.good_basket_new_item_barrier;
      Barrier goodBasketNewItemBarrier = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemBarrier == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_complete_delete;
      ButtonIconItemView goodBasketNewItemCompleteDelete = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemCompleteDelete == null) {
        break missingId;
      }

      // The three ConstraintLayout fields are fetched independently; bind checks only that each id
      // exists under rootView, not how these containers nest.
      id = R.id.good_basket_new_item_content;
      ConstraintLayout goodBasketNewItemContent = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemContent == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_counter;
      CounterItemView goodBasketNewItemCounter = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemCounter == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_delete;
      ButtonIconItemView goodBasketNewItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemDelete == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_delivery_hint;
      DmTextView goodBasketNewItemDeliveryHint = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemDeliveryHint == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_desc;
      DmTextView goodBasketNewItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemDesc == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_favorite;
      ButtonIconItemView goodBasketNewItemFavorite = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemFavorite == null) {
        break missingId;
      }

      // The image and its FrameLayout container are separate lookups, and bind does not check that
      // one holds the other.
      id = R.id.good_basket_new_item_image;
      ImageView goodBasketNewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemImage == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_image_container;
      FrameLayout goodBasketNewItemImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemImageContainer == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_not_available;
      DmTextView goodBasketNewItemNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemNotAvailable == null) {
        break missingId;
      }

      // The checkbox, its container and its progress bar are looked up as separate ids, so if any
      // one of them is absent the whole binding is aborted.
      id = R.id.good_basket_new_item_postpone;
      AppCompatCheckBox goodBasketNewItemPostpone = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemPostpone == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_postpone_container;
      ConstraintLayout goodBasketNewItemPostponeContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemPostponeContainer == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_postpone_progress;
      ProgressBar goodBasketNewItemPostponeProgress = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemPostponeProgress == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_price;
      PriceItemView goodBasketNewItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemPrice == null) {
        break missingId;
      }

      // Reaching this lookup means the first seventeen ids were all found.
      id = R.id.good_basket_new_item_price_one_recycler;
      RecyclerView goodBasketNewItemPriceOneRecycler = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemPriceOneRecycler == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_restore;
      DmTextView goodBasketNewItemRestore = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemRestore == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_restore_progress;
      ProgressBar goodBasketNewItemRestoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemRestoreProgress == null) {
        break missingId;
      }

      // This is the same WidgetLabelsItemView class used for the labels in
      // GoodInfoItemViewBinding, found here under its own id.
      id = R.id.good_basket_new_item_tags;
      WidgetLabelsItemView goodBasketNewItemTags = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemTags == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_title;
      DmTextView goodBasketNewItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemTitle == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_title_gray;
      DmTextView goodBasketNewItemTitleGray = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemTitleGray == null) {
        break missingId;
      }

      id = R.id.good_basket_new_item_zombie_container;
      ConstraintLayout goodBasketNewItemZombieContainer = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewItemZombieContainer == null) {
        break missingId;
      }

      id = R.id.good_basket_new_personal_price_item;
      PersonalPriceItemView goodBasketNewPersonalPriceItem = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketNewPersonalPriceItem == null) {
        break missingId;
      }

      id = R.id.good_basket_possible_promocode;
      DmTextView goodBasketPossiblePromocode = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPossiblePromocode == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup can fail only when the view is absent,
      // never through a class mismatch.
      id = R.id.good_basket_possible_promocode_click_area;
      View goodBasketPossiblePromocodeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPossiblePromocodeClickArea == null) {
        break missingId;
      }

      id = R.id.good_basket_possible_promocode_description;
      DmTextView goodBasketPossiblePromocodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPossiblePromocodeDescription == null) {
        break missingId;
      }

      id = R.id.good_basket_possible_promocode_icon;
      ImageView goodBasketPossiblePromocodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPossiblePromocodeIcon == null) {
        break missingId;
      }

      // This is the second of three Barrier lookups; it has its own id and follows the same cast
      // rule as the first.
      id = R.id.good_basket_price_bottom_barrier;
      Barrier goodBasketPriceBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPriceBottomBarrier == null) {
        break missingId;
      }

      id = R.id.good_basket_price_bottom_space;
      Space goodBasketPriceBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPriceBottomSpace == null) {
        break missingId;
      }

      id = R.id.good_basket_promo_code_icon;
      ImageView goodBasketPromoCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPromoCodeIcon == null) {
        break missingId;
      }

      // This is the last of the thirty-three lookups; getting past it means no break was taken and
      // every local used below is non-null.
      id = R.id.good_basket_promocode_barrier;
      Barrier goodBasketPromocodeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (goodBasketPromocodeBarrier == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; this return is the only
      // exit from the labeled block that does not lead to the exception.
      return new GoodItemBasketNewViewBinding(rootView, goodBasketAppliedPromoCode,
          goodBasketMinOrderDesc, goodBasketNewItemBarrier, goodBasketNewItemCompleteDelete,
          goodBasketNewItemContent, goodBasketNewItemCounter, goodBasketNewItemDelete,
          goodBasketNewItemDeliveryHint, goodBasketNewItemDesc, goodBasketNewItemFavorite,
          goodBasketNewItemImage, goodBasketNewItemImageContainer, goodBasketNewItemNotAvailable,
          goodBasketNewItemPostpone, goodBasketNewItemPostponeContainer,
          goodBasketNewItemPostponeProgress, goodBasketNewItemPrice, goodBasketNewItemPriceOneRecycler,
          goodBasketNewItemRestore, goodBasketNewItemRestoreProgress, goodBasketNewItemTags,
          goodBasketNewItemTitle, goodBasketNewItemTitleGray, goodBasketNewItemZombieContainer,
          goodBasketNewPersonalPriceItem, goodBasketPossiblePromocode,
          goodBasketPossiblePromocodeClickArea, goodBasketPossiblePromocodeDescription,
          goodBasketPossiblePromocodeIcon, goodBasketPriceBottomBarrier, goodBasketPriceBottomSpace,
          goodBasketPromoCodeIcon, goodBasketPromocodeBarrier);
    }
    // Reached only through a break. Example: if the applied promo code view is found but the min
    // order description is not, id still holds R.id.good_basket_min_order_desc, and
    // getResourceName turns it into that resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers such as inflate pass it on without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
