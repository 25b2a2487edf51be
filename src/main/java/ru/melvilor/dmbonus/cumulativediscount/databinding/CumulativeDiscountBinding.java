/*
 * Holds the views of a cumulative discount dialog layout: a scrolling root, a message and two
 * buttons. The views are passed in through the constructor.
 */
package ru.melvilor.dmbonus.cumulativediscount.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CumulativeDiscountBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final DmTextView message;
    @NonNull
    public final ButtonItemView negativeButton;
    @NonNull
    public final ButtonItemView positiveButton;

    /**
     * The two buttons have the same type, so swapping the negative and positive arguments compiles
     * but reverses their roles.
     */
    public CumulativeDiscountBinding(
            @NonNull ScrollView rootView,
            @NonNull ButtonItemView negativeButton,
            @NonNull ButtonItemView positiveButton,
            @NonNull DmTextView message
    ) {
        this.rootView = rootView;
        this.message = message;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
