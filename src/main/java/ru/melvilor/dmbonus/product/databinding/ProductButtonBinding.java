/*
 * Holds a ConstraintLayout root with a ButtonItemView and an ImageView icon inside it. Unlike most
 * bindings in this package, the root is a plain ConstraintLayout rather than a custom item view,
 * so getRoot returns that layout.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ProductButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout rootView;

    public ProductButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.button = buttonItemView;
        this.icon = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
