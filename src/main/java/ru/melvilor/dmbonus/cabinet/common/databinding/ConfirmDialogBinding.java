/*
 * View binding for a confirmation dialog. It holds a LinearLayout root, a dialog header, a message
 * text view, three ButtonItemView buttons and a ConstraintLayout named layButtons. The fields are
 * public and final, so callers read the views directly, and getRoot returns the LinearLayout.
 */
package ru.melvilor.dmbonus.cabinet.common.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class ConfirmDialogBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView firstButton;

    @NonNull
    public final ConstraintLayout layButtons;

    @NonNull
    public final HeaderForDialogItemView notificationHeader;

    @NonNull
    public final DmTextItemView notificationMessage;

    @NonNull
    public final ButtonItemView secondButton;

    @NonNull
    public final ButtonItemView thirdButton;

    @NonNull
    public final LinearLayout rootView;

    /**
     * The argument order differs from the field order: the message view comes last, after the
     * third button, so callers must pass the views in exactly this sequence.
     */
    public ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView firstButton, @NonNull ConstraintLayout layButtons, @NonNull HeaderForDialogItemView notificationHeader, @NonNull ButtonItemView secondButton, @NonNull ButtonItemView thirdButton, @NonNull DmTextItemView notificationMessage) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.layButtons = layButtons;
        this.notificationHeader = notificationHeader;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.notificationMessage = notificationMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
