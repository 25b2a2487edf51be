/*
 * Holds the views of a checkout button block: a constraint-layout root, an info layout, an icon, a
 * title text and a button item. The constructor just stores the views it is given.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout infoLayout;

    /**
     * This is the root layout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rSrc;

    @NonNull
    public final DmTextView titleText;

    /**
     * The two ConstraintLayout parameters share a type, so the compiler cannot catch them being
     * swapped. The root comes first and the info layout third.
     */
    public CheckoutButtonBinding(@NonNull ConstraintLayout rSrc, @NonNull ButtonItemView buttonView, @NonNull ConstraintLayout infoLayout, @NonNull ImageView iconView, @NonNull DmTextView titleText) {
        this.rSrc = rSrc;
        this.buttonView = buttonView;
        this.infoLayout = infoLayout;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rSrc;
    }
}
