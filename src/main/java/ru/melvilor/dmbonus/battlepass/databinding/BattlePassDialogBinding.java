/*
 * Holds the views of a battle pass dialog laid out in a ConstraintLayout: a header, a text field
 * and a button, with getRoot returning the layout.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class BattlePassDialogBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextFieldItemView textField;

    /**
     * Arguments are stored unchanged in the order root, button, textField, header; the binding
     * keeps no state beyond these four final references.
     */
    public BattlePassDialogBinding(@NonNull ConstraintLayout root, @NonNull ButtonItemView button, @NonNull TextFieldItemView textField, @NonNull HeaderForDialogItemView header) {
        this.root = root;
        this.button = button;
        this.textField = textField;
        this.header = header;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
