/*
 * View binding for an info row: the ActInfoItemView root plus two DmTextView children, info and
 * infoValue, which callers fill in directly. getRoot returns the root view so the binding works
 * where only ViewBinding is known.
 */
package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.acts.ui.info.ActInfoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ActInfoItemBinding implements ViewBinding {

    @NonNull
    public final ActInfoItemView rootView;

    @NonNull
    public final DmTextView info;

    @NonNull
    public final DmTextView infoValue;

    public ActInfoItemBinding(@NonNull ActInfoItemView rootView, @NonNull DmTextView info, @NonNull DmTextView infoValue) {
        this.rootView = rootView;
        this.info = info;
        this.infoValue = infoValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
