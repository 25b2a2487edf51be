/*
 * Groups the child views of a transport company info view: the view itself as root, a narrow
 * button, a logo and two text views. Callers supply every view through the constructor, and
 * getRoot returns the root so the binding can be used wherever a ViewBinding is expected.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.orderdetail.ui.transportcompany.TransportCompanyInfoView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class TransportCompanyInfoViewBinding implements ViewBinding {
  @NonNull
  public final TransportCompanyInfoView rootView;

  @NonNull
  public final ButtonNarrowItemView buttonNarrow;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final DmTextView subtitle;

  @NonNull
  public final DmTextView transportTitle;

  public TransportCompanyInfoViewBinding(@NonNull TransportCompanyInfoView rootView,
      @NonNull ButtonNarrowItemView buttonNarrow, @NonNull LinearLayout layoutTextContainer,
      @NonNull ImageView logo, @NonNull DmTextView subtitle,
      @NonNull DmTextView transportTitle) {
    this.rootView = rootView;
    this.buttonNarrow = buttonNarrow;
    this.logo = logo;
    this.subtitle = subtitle;
    this.transportTitle = transportTitle;
  }

  /**
   * The root is the custom TransportCompanyInfoView itself, not a separate container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
