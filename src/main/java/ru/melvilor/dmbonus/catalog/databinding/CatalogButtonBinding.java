/*
 * Holds a catalog button layout: a root ConstraintLayout and the ButtonItemView inside it, with
 * getRoot returning the layout.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class CatalogButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonItemView buttonView;

    /**
     * The argument order differs from the other bindings here, with the button first and the root
     * second; the caller supplies both views, and there is no lookup method.
     */
    public CatalogButtonBinding(@NonNull ButtonItemView buttonView,
                                @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.buttonView = buttonView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
