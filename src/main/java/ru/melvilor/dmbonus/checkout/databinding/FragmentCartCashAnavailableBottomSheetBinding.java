/*
 * Gives typed access to the four views of a bottom sheet layout whose root is a LinearLayout. A
 * caller inflates the layout elsewhere and passes its root to bind, which looks up each child by
 * id in a fixed order. Only when all four are found does bind build the binding through the
 * private constructor, so a binding always refers to the same non-null views. getRoot hands back
 * that root for use as the screen's content view.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of fragment_cart_cash_anavailable_bottom_sheet: the header, caption, paragraph list and button of the cash-unavailable sheet.
 */
public final class FragmentCartCashAnavailableBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final HeaderForDialogItemView cartCashUnavailableHeader;
  @NonNull
  public final DmTextView cartCashUnavailableCaption;
  @NonNull
  public final DmTextItemView cartCashUnavailableText;
  @NonNull
  public final MainButtonContainerView cartCashUnavailableButton;

  /**
   * Private, so bind is the only caller and no binding exists with a missing view.
   */
  private FragmentCartCashAnavailableBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderForDialogItemView cartCashUnavailableHeader,
      @NonNull DmTextView cartCashUnavailableCaption,
      @NonNull DmTextItemView cartCashUnavailableText,
      @NonNull MainButtonContainerView cartCashUnavailableButton) {
    this.rootView = rootView;
    this.cartCashUnavailableHeader = cartCashUnavailableHeader;
    this.cartCashUnavailableCaption = cartCashUnavailableCaption;
    this.cartCashUnavailableText = cartCashUnavailableText;
    this.cartCashUnavailableButton = cartCashUnavailableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartCashAnavailableBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found; for example, it holds the caption's id if the header was found and the caption was
    // not.
    int id;
    missingId: {
      id = R.id.cart_cash_unavailable_header;
      HeaderForDialogItemView cartCashUnavailableHeader = ViewBindings.findChildViewById(rootView, id);
      if (cartCashUnavailableHeader == null) {
        break missingId;
      }
      id = R.id.cart_cash_unavailable_caption;
      DmTextView cartCashUnavailableCaption = ViewBindings.findChildViewById(rootView, id);
      if (cartCashUnavailableCaption == null) {
        break missingId;
      }
      id = R.id.cart_cash_unavailable_text;
      DmTextItemView cartCashUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (cartCashUnavailableText == null) {
        break missingId;
      }
      id = R.id.cart_cash_unavailable_button;
      MainButtonContainerView cartCashUnavailableButton = ViewBindings.findChildViewById(rootView, id);
      if (cartCashUnavailableButton == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed; the cast requires the given root to be a
      // LinearLayout.
      return new FragmentCartCashAnavailableBottomSheetBinding((LinearLayout) rootView, cartCashUnavailableHeader, cartCashUnavailableCaption, cartCashUnavailableText, cartCashUnavailableButton);
    }
    // The resource name of the failing id makes the message point at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
