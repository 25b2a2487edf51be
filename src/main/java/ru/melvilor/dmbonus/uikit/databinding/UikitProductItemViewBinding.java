/*
 * Gives typed access to the seventeen identified child views of the product item layout, so
 * callers reach them without repeated id lookups. inflate attaches the layout's views to a
 * caller-supplied parent and then hands that same parent to bind. bind finds each child by id,
 * stops at the first one that is absent, and otherwise passes them all to the private constructor.
 * The parent becomes the root, so getRoot returns the container the caller supplied rather than a
 * newly created view. A missing child ends binding with an exception that names the first absent
 * id.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItemView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * non-null once an object is returned.
 */
public final class UikitProductItemViewBinding implements ViewBinding {
  /**
   * The view whose descendants were searched: the caller's parent after inflate, or whatever view
   * was passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout uikitProductContainer;

  @NonNull
  public final MaterialDivider uikitProductDivider;

  @NonNull
  public final BadgeItemView uikitProductItemBadge;

  @NonNull
  public final ImageView uikitProductItemImage;

  @NonNull
  public final FrameLayout uikitProductItemImageBox;

  @NonNull
  public final MaterialTextView uikitProductItemName;

  @NonNull
  public final MaterialTextView uikitProductItemNewPrice;

  @NonNull
  public final MaterialTextView uikitProductItemNote;

  @NonNull
  public final StrikethroughTextItemView uikitProductItemPrice;

  @NonNull
  public final LinearLayout uikitProductItemPriceColumn;

  @NonNull
  public final FrameLayout uikitProductItemRightBgr;

  @NonNull
  public final ImageView uikitProductItemRightBtn;

  @NonNull
  public final FrameLayout uikitProductItemRightContainer;

  @NonNull
  public final CircularProgressIndicator uikitProductItemRightProgress;

  @NonNull
  public final MaterialTextView uikitProductItemSize;

  @NonNull
  public final LinearLayout uikitProductNameColumn;

  @NonNull
  public final FrameLayout uikitProductPriceBox;

  /**
   * Stores the references exactly as bind found them and checks nothing itself, so the non-null
   * guarantee rests entirely on bind's lookups.
   */
  private UikitProductItemViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout uikitProductContainer, @NonNull MaterialDivider uikitProductDivider,
      @NonNull BadgeItemView uikitProductItemBadge, @NonNull ImageView uikitProductItemImage,
      @NonNull FrameLayout uikitProductItemImageBox, @NonNull MaterialTextView uikitProductItemName,
      @NonNull MaterialTextView uikitProductItemNewPrice, @NonNull MaterialTextView uikitProductItemNote,
      @NonNull StrikethroughTextItemView uikitProductItemPrice,
      @NonNull LinearLayout uikitProductItemPriceColumn, @NonNull FrameLayout uikitProductItemRightBgr,
      @NonNull ImageView uikitProductItemRightBtn, @NonNull FrameLayout uikitProductItemRightContainer,
      @NonNull CircularProgressIndicator uikitProductItemRightProgress,
      @NonNull MaterialTextView uikitProductItemSize, @NonNull LinearLayout uikitProductNameColumn,
      @NonNull FrameLayout uikitProductPriceBox) {
    this.rootView = rootView;
    this.uikitProductContainer = uikitProductContainer;
    this.uikitProductDivider = uikitProductDivider;
    this.uikitProductItemBadge = uikitProductItemBadge;
    this.uikitProductItemImage = uikitProductItemImage;
    this.uikitProductItemImageBox = uikitProductItemImageBox;
    this.uikitProductItemName = uikitProductItemName;
    this.uikitProductItemNewPrice = uikitProductItemNewPrice;
    this.uikitProductItemNote = uikitProductItemNote;
    this.uikitProductItemPrice = uikitProductItemPrice;
    this.uikitProductItemPriceColumn = uikitProductItemPriceColumn;
    this.uikitProductItemRightBgr = uikitProductItemRightBgr;
    this.uikitProductItemRightBtn = uikitProductItemRightBtn;
    this.uikitProductItemRightContainer = uikitProductItemRightContainer;
    this.uikitProductItemRightProgress = uikitProductItemRightProgress;
    this.uikitProductItemSize = uikitProductItemSize;
    this.uikitProductNameColumn = uikitProductNameColumn;
    this.uikitProductPriceBox = uikitProductPriceBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For an object made by inflate this is the parent passed in, not a separate inflated root.
    return rootView;
  }

  /**
   * Only the attaching form is offered here, so a parent is required and the layout's views always
   * end up inside it.
   */
  @NonNull
  public static UikitProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check turns a null parent into
    // an immediate NullPointerException with the message "parent" instead of a failure deeper in
    // inflation or binding.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, and its return value is not
    // needed; calling inflate twice on one parent adds a second set of children.
    inflater.inflate(R.layout.uikit_product_item_view, parent);
    // Binding the parent itself works because the freshly attached views are now its descendants
    // and the lookups search beneath it.
    return bind(parent);
  }

  /**
   * Can also wrap a view that already holds these children, such as one inflated elsewhere; each
   * call builds a new binding object.
   */
  @NonNull
  public static UikitProductItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the failing lookup's id. Example: if the container is found but the
    // divider is absent, id equals R.id.uikit_product_divider at the break, so the message names
    // the divider and none of the later children are checked.
    missingId: {
      id = R.id.uikit_product_container;
      // The generic lookup is cast to the variable's type, so a view with this id but an
      // incompatible class raises ClassCastException rather than the missing-view error.
      ConstraintLayout uikitProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductContainer == null) {
        break missingId;
      }

      id = R.id.uikit_product_divider;
      MaterialDivider uikitProductDivider = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductDivider == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_badge;
      BadgeItemView uikitProductItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemBadge == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_image;
      ImageView uikitProductItemImage = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemImage == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_image_box;
      FrameLayout uikitProductItemImageBox = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemImageBox == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_name;
      MaterialTextView uikitProductItemName = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemName == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_new_price;
      MaterialTextView uikitProductItemNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemNewPrice == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_note;
      MaterialTextView uikitProductItemNote = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemNote == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_price;
      StrikethroughTextItemView uikitProductItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemPrice == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_price_column;
      LinearLayout uikitProductItemPriceColumn = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemPriceColumn == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_right_bgr;
      FrameLayout uikitProductItemRightBgr = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemRightBgr == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_right_btn;
      ImageView uikitProductItemRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemRightBtn == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_right_container;
      FrameLayout uikitProductItemRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemRightContainer == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_right_progress;
      CircularProgressIndicator uikitProductItemRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemRightProgress == null) {
        break missingId;
      }

      id = R.id.uikit_product_item_size;
      MaterialTextView uikitProductItemSize = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductItemSize == null) {
        break missingId;
      }

      id = R.id.uikit_product_name_column;
      LinearLayout uikitProductNameColumn = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductNameColumn == null) {
        break missingId;
      }

      id = R.id.uikit_product_price_box;
      FrameLayout uikitProductPriceBox = ViewBindings.findChildViewById(rootView, id);
      if (uikitProductPriceBox == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. Argument order must match the
      // constructor's parameter order; several parameters share a type (four MaterialTextViews,
      // four FrameLayouts), so a swap would still compile but wire the wrong views.
      return new UikitProductItemViewBinding(rootView, uikitProductContainer, uikitProductDivider,
          uikitProductItemBadge, uikitProductItemImage, uikitProductItemImageBox,
          uikitProductItemName, uikitProductItemNewPrice, uikitProductItemNote, uikitProductItemPrice,
          uikitProductItemPriceColumn, uikitProductItemRightBgr, uikitProductItemRightBtn,
          uikitProductItemRightContainer, uikitProductItemRightProgress, uikitProductItemSize,
          uikitProductNameColumn, uikitProductPriceBox);
    }
    // getResourceName turns the numeric id back into its full name in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; if several views are absent, each later run reveals
    // the next one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
