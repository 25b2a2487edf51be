/*
 * View binding for the basket gift layout, whose root is the BasketGiftItemView the layout is
 * inflated into, and which also exposes the button found inside it.
 */
package ru.melvilor.dmbonus.basket.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import ru.melvilor.dmbonus.basket.ui.basketgift.BasketGiftItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class BasketGiftBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final BasketGiftItemView root;
    @NonNull
    public final ButtonItemView button;

    public BasketGiftBinding(@NonNull BasketGiftItemView root, @NonNull ButtonItemView button) {
        this.root = root;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static BasketGiftBinding inflate(@NonNull LayoutInflater inflater, @NonNull BasketGiftItemView parent) {
        // With a non-null parent, this inflate overload attaches the inflated views to parent, so
        // parent itself serves as the root and the button lookup searches it.
        inflater.inflate(R.layout.basket_gift, parent);
        return new BasketGiftBinding(parent, parent.findViewById(R.id.button));
    }
}
