package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.acts.ui.info.ActInfoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ActInfoItemBinding implements ViewBinding {

    @NonNull
    public final DmTextView primaryText;

    @NonNull
    public final ActInfoItemView rootView;

    @NonNull
    public final DmTextView secondaryText;

    /**
     * The first text view becomes primaryText and the second secondaryText; both share a type, so
     * a swap still compiles.
     */
    public ActInfoItemBinding(@NonNull ActInfoItemView actInfoItemView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2) {
        this.rootView = actInfoItemView;
        this.primaryText = dmTextView;
        this.secondaryText = dmTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
