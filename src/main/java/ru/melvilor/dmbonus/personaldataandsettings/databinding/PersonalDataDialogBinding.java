/*
 * Typed holder for a dialog layout made of a ConstraintLayout root, a header and a main button
 * container. All three references are fixed by the constructor, and getRoot returns the root as a
 * plain View.
 */
package ru.melvilor.dmbonus.personaldataandsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class PersonalDataDialogBinding implements ViewBinding {
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final MainButtonContainerView mainButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order is root, button, header, which differs from the field order. Positional
     * callers must follow it.
     */
    public PersonalDataDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.rootView = constraintLayout;
        this.mainButton = mainButtonContainerView;
        this.header = headerForDialogItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
