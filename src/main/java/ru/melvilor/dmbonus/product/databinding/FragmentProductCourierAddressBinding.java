/*
 * Wraps the fragment_product_courier_address layout, giving typed access to eighteen views below a
 * ConstraintLayout root. These include seven DmTextViews, three nested ConstraintLayout
 * containers, two ImageViews, a ProgressBar, a BuyNowView, a MapView, two plain Views and a
 * DmToolbarView. inflate builds the tree and passes the root to bind, which checks all eighteen
 * ids before the private constructor stores them, so a binding never holds a null. Nothing else is
 * kept, and no listeners or view state are set here.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.melvilor.dmbonus.product.R;
import ru.melvilor.dmbonus.ui.buynow.BuyNowView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class FragmentProductCourierAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView addressSubtitle;

  @NonNull
  public final DmTextView addressTitle;

  /**
   * attentionContainer is a ConstraintLayout separate from rootView. Its children, such as
   * attentionIcon, are found by searching all of rootView, not this container.
   */
  @NonNull
  public final ConstraintLayout attentionContainer;

  @NonNull
  public final ImageView attentionIcon;

  @NonNull
  public final DmTextView attentionTitle;

  @NonNull
  public final BuyNowView courierAddressBuyNow;

  @NonNull
  public final MapView courierAddressMap;

  /**
   * The touch interceptor and the map below it are separate views with their own ids. This field
   * is typed as a plain View, so its lookup applies no cast.
   */
  @NonNull
  public final View courierAddressMapTouchInterceptor;

  @NonNull
  public final ConstraintLayout deliveryContainer;

  /**
   * deliveryDivider is typed as a plain View as well, so its lookup accepts any view class that
   * carries delivery_divider.
   */
  @NonNull
  public final View deliveryDivider;

  @NonNull
  public final DmTextView deliveryInfo;

  /**
   * The ProgressBar is a separate view from deliveryInfo, and both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ProgressBar deliveryInfoProgress;

  @NonNull
  public final DmTextView deliveryTitle;

  @NonNull
  public final ConstraintLayout expressContainer;

  @NonNull
  public final ImageView expressIcon;

  @NonNull
  public final DmTextView expressInfo;

  @NonNull
  public final DmTextView expressTitle;

  @NonNull
  public final DmToolbarView toolbarView;

  private FragmentProductCourierAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView addressSubtitle, @NonNull DmTextView addressTitle,
      @NonNull ConstraintLayout attentionContainer, @NonNull ImageView attentionIcon,
      @NonNull DmTextView attentionTitle, @NonNull BuyNowView courierAddressBuyNow,
      @NonNull MapView courierAddressMap, @NonNull View courierAddressMapTouchInterceptor,
      @NonNull ConstraintLayout deliveryContainer, @NonNull View deliveryDivider,
      @NonNull DmTextView deliveryInfo, @NonNull ProgressBar deliveryInfoProgress,
      @NonNull DmTextView deliveryTitle, @NonNull ConstraintLayout expressContainer,
      @NonNull ImageView expressIcon, @NonNull DmTextView expressInfo,
      @NonNull DmTextView expressTitle, @NonNull DmToolbarView toolbarView) {
    this.rootView = rootView;
    this.addressSubtitle = addressSubtitle;
    this.addressTitle = addressTitle;
    this.attentionContainer = attentionContainer;
    this.attentionIcon = attentionIcon;
    this.attentionTitle = attentionTitle;
    this.courierAddressBuyNow = courierAddressBuyNow;
    this.courierAddressMap = courierAddressMap;
    this.courierAddressMapTouchInterceptor = courierAddressMapTouchInterceptor;
    this.deliveryContainer = deliveryContainer;
    this.deliveryDivider = deliveryDivider;
    this.deliveryInfo = deliveryInfo;
    this.deliveryInfoProgress = deliveryInfoProgress;
    this.deliveryTitle = deliveryTitle;
    this.expressContainer = expressContainer;
    this.expressIcon = expressIcon;
    this.expressInfo = expressInfo;
    this.expressTitle = expressTitle;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCourierAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCourierAddressBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater's return value as the layout root, which is the view
    // bind expects. parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_product_courier_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCourierAddressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.address_subtitle;
      DmTextView addressSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressSubtitle == null) {
        break missingId;
      }

      id = R.id.address_title;
      DmTextView addressTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.attention_container;
      ConstraintLayout attentionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (attentionContainer == null) {
        break missingId;
      }

      id = R.id.attention_icon;
      ImageView attentionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attentionIcon == null) {
        break missingId;
      }

      id = R.id.attention_title;
      DmTextView attentionTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (attentionTitle == null) {
        break missingId;
      }

      id = R.id.courier_address_buy_now;
      BuyNowView courierAddressBuyNow = (BuyNowView) ViewBindings.findChildViewById(rootView, id);
      if (courierAddressBuyNow == null) {
        break missingId;
      }

      id = R.id.courier_address_map;
      MapView courierAddressMap = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (courierAddressMap == null) {
        break missingId;
      }

      id = R.id.courier_address_map_touch_interceptor;
      // No cast is applied here, because findChildViewById already returns View. Any view class
      // with this id is accepted, unlike the typed lookups, which throw ClassCastException on a
      // mismatch.
      View courierAddressMapTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (courierAddressMapTouchInterceptor == null) {
        break missingId;
      }

      id = R.id.delivery_container;
      ConstraintLayout deliveryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deliveryContainer == null) {
        break missingId;
      }

      id = R.id.delivery_divider;
      View deliveryDivider = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDivider == null) {
        break missingId;
      }

      id = R.id.delivery_info;
      DmTextView deliveryInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfo == null) {
        break missingId;
      }

      id = R.id.delivery_info_progress;
      ProgressBar deliveryInfoProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (deliveryInfoProgress == null) {
        break missingId;
      }

      id = R.id.delivery_title;
      DmTextView deliveryTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.express_container;
      ConstraintLayout expressContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (expressContainer == null) {
        break missingId;
      }

      id = R.id.express_icon;
      ImageView expressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expressIcon == null) {
        break missingId;
      }

      id = R.id.express_info;
      DmTextView expressInfo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressInfo == null) {
        break missingId;
      }

      id = R.id.express_title;
      DmTextView expressTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (expressTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      DmToolbarView toolbarView = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // All eighteen arguments are positional, and several share a type: seven DmTextViews and
      // three ConstraintLayouts. Two same-typed arguments in swapped order still compile but store
      // the wrong views in the fields, so this list must follow the constructor's parameter order.
      return new FragmentProductCourierAddressBinding((ConstraintLayout) rootView, addressSubtitle,
          addressTitle, attentionContainer, attentionIcon, attentionTitle, courierAddressBuyNow,
          courierAddressMap, courierAddressMapTouchInterceptor, deliveryContainer, deliveryDivider,
          deliveryInfo, deliveryInfoProgress, deliveryTitle, expressContainer, expressIcon,
          expressInfo, expressTitle, toolbarView);
    }
    // For example, if express_icon and toolbar_view are both missing, the scan stops at
    // express_icon, and the message ends in id/express_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
