/*
 * View-binding holder for a dialog layout: a ConstraintLayout root with a dialog header and a text
 * field. The constructor only stores the views, and getRoot returns the root.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

public final class BonusTextFieldDialogBinding implements ViewBinding {

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextFieldItemView textField;

    /**
     * Root first, then text field, then header; each type differs, so a misordered call fails to
     * compile.
     */
    public BonusTextFieldDialogBinding(@NonNull ConstraintLayout root, @NonNull TextFieldItemView textField, @NonNull HeaderForDialogItemView header) {
        this.rootView = root;
        this.textField = textField;
        this.header = header;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
