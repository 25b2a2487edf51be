/*
 * Holds typed references to four views of a PromoCoins dialog: a LinearLayout root, an action
 * button, a modal header and a message text. There is no bind or inflate method here, so callers
 * find or create these views themselves and pass them to the constructor. After that, getRoot
 * exposes the root.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

public final class PromocoinsButtonDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /** The action button of this PromoCoins dialog. */
    @NonNull
    public final ButtonItemView actionButton;

    /** The modal header of this PromoCoins dialog. */
    @NonNull
    public final ModalHeaderItemView modalHeader;

    /** The message text of this PromoCoins dialog. */
    @NonNull
    public final DmTextItemView messageText;

    public PromocoinsButtonDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull ButtonItemView actionButton,
            @NonNull ModalHeaderItemView modalHeader,
            @NonNull DmTextItemView messageText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.modalHeader = modalHeader;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
