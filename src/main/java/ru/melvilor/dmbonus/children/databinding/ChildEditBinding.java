/*
 * Holds the child edit screen's views as final fields. The constructor fills them once, and
 * getRoot returns the ConstraintLayout root.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.cabinet.common.ui.gender.CabinetGenderItemView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class ChildEditBinding implements ViewBinding {
    @NonNull
    public final AppBarItemView appBar;
    /**
     * Birthday input; ChildEditCallback clears its focus before opening the date picker.
     */
    @NonNull
    public final TextFieldItemView birthdayField;
    @NonNull
    public final CabinetGenderItemView genderItem;
    @NonNull
    public final TextFieldItemView nameField;
    @NonNull
    public final NotificationItemView notification;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ButtonItemView saveButton;
    @NonNull
    public final DmTextView title;

    public ChildEditBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView title, @NonNull AppBarItemView appBar, @NonNull TextFieldItemView nameField, @NonNull NotificationItemView notification, @NonNull CabinetGenderItemView genderItem, @NonNull TextFieldItemView birthdayField, @NonNull ButtonItemView saveButton) {
        this.rootView = rootView;
        this.title = title;
        this.appBar = appBar;
        this.nameField = nameField;
        this.notification = notification;
        this.genderItem = genderItem;
        this.birthdayField = birthdayField;
        this.saveButton = saveButton;
    }

    /**
     * Returns rootView, the ConstraintLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
