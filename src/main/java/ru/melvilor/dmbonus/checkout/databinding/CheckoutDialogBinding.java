/*
 * Holds the views of a dialog laid out in a LinearLayout: a dialog header, a title text, a
 * subtitle text item and a container of footer buttons. The constructor only stores the views, and
 * getRoot returns the LinearLayout.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class CheckoutDialogBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView footerButtons;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final DmTextItemView subtitleView;

    /**
     * Parameters come as root, buttons, title, header, subtitle, which is not the field order.
     */
    public CheckoutDialogBinding(@NonNull LinearLayout linearLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull DmTextView dmTextView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull DmTextItemView dmTextItemView) {
        this.rootView = linearLayout;
        this.footerButtons = mainButtonContainerView;
        this.titleText = dmTextView;
        this.headerView = headerForDialogItemView;
        this.subtitleView = dmTextItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
