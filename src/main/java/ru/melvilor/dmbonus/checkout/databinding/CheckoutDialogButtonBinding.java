/*
 * Holds the views of a dialog variant with a single button: a LinearLayout root, a dialog header,
 * title and subtitle texts and a button item. Views arrive ready-made through the constructor, and
 * getRoot returns the root.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class CheckoutDialogButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    /**
     * titleText and subtitleText share a type, so the compiler cannot catch them being swapped;
     * the title comes third and the subtitle last.
     */
    public CheckoutDialogButtonBinding(@NonNull LinearLayout rootView, @NonNull ButtonItemView button, @NonNull DmTextView titleText, @NonNull HeaderForDialogItemView headerView, @NonNull DmTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.titleText = titleText;
        this.headerView = headerView;
        this.subtitleText = subtitleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
