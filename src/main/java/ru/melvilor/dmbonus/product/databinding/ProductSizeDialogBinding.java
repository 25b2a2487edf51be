/*
 * Holds the size dialog's views (a HeaderForDialogItemView header, a RecyclerView list and a
 * ButtonItemView button) under a LinearLayout root that getRoot returns.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class ProductSizeDialogBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Arguments come in the order root, button, header, list. Each child has a distinct type, so a
     * wrong order fails to compile rather than binding the wrong view.
     */
    public ProductSizeDialogBinding(@NonNull LinearLayout linearLayout, @NonNull ButtonItemView buttonItemView, @NonNull HeaderForDialogItemView headerForDialogItemView, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.button = buttonItemView;
        this.header = headerForDialogItemView;
        this.list = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
