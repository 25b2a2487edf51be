package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.acts.ui.item.ActItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ActItemBinding implements ViewBinding {

    @NonNull
    public final DmTextView amountText;

    @NonNull
    public final ActItemView rootView;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    /**
     * Text arguments map in order to title, subtitle and amount; all three share a type, so a swap
     * compiles silently.
     */
    public ActItemBinding(@NonNull ActItemView actItemView, @NonNull ConstraintLayout constraintLayout, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootView = actItemView;
        this.titleText = dmTextView;
        this.subtitleText = dmTextView2;
        this.amountText = dmTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
