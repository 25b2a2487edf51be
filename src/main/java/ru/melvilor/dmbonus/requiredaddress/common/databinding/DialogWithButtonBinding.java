/*
 * Groups a dialog layout's root LinearLayoutCompat with its header and button views for typed
 * access; getRoot returns the root.
 */
package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class DialogWithButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final LinearLayoutCompat root;

    /**
     * Arguments come as root, button, header, which differs from the field order. Swapping button
     * and header at a call site would not compile because their types differ.
     */
    public DialogWithButtonBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ButtonItemView buttonItemView, @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.root = linearLayoutCompat;
        this.button = buttonItemView;
        this.header = headerForDialogItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
