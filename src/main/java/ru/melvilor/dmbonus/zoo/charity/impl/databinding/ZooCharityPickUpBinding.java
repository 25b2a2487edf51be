/*
 * Keeps fixed references to the pick-up item's views so callers can reach them without repeated
 * lookups, and getRoot exposes the item view itself.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pickup.ZooCharityPickUpItemView;

/**
 * Binds the pick-up item's button and text inside the custom ZooCharityPickUpItemView root.
 */
public final class ZooCharityPickUpBinding implements ViewBinding {
    @NonNull
    public final ZooCharityPickUpItemView root;

    @NonNull
    public final ButtonItemView btn;

    @NonNull
    public final DmTextView text;

    /**
     * Callers must find both child views themselves and pass them in. The button arrives as the
     * parameter view and is stored in btn.
     */
    public ZooCharityPickUpBinding(@NonNull ZooCharityPickUpItemView rootView, @NonNull ButtonItemView view, @NonNull DmTextView text) {
        this.root = rootView;
        this.btn = view;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
