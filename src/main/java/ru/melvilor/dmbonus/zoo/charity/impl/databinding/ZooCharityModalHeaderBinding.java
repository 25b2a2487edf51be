/*
 * Binds an already-inflated modal header layout: a ConstraintLayout root with a button, a modal
 * header view and a text. bind looks up the children inside the given root, and getRoot returns
 * that same root.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

public final class ZooCharityModalHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final ModalHeaderItemView modalHeader;

    @NonNull
    public final DmTextView text;

    public ZooCharityModalHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView button, @NonNull ModalHeaderItemView modalHeader, @NonNull DmTextView text) {
        this.root = rootView;
        this.button = button;
        this.modalHeader = modalHeader;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ZooCharityModalHeaderBinding bind(@NonNull View rootView) {
        // rootView must be a ConstraintLayout, or the cast throws ClassCastException. The button
        // id maps to button, the header id to modalHeader and the subheader id to text, with each
        // result's type taken from the constructor parameter.
        return new ZooCharityModalHeaderBinding((ConstraintLayout) rootView,
            rootView.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_success_page_button),
            rootView.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_success_page_header),
            rootView.findViewById(ru.melvilor.dmbonus.zoo.R.id.zoo_charity_success_page_subheader));
    }
}
