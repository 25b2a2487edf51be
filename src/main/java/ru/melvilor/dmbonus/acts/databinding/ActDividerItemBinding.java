/*
 * View binding whose root is the ActDividerItemView itself, with no child views referenced;
 * getRoot hands that view to code that only knows ViewBinding.
 */
package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.acts.ui.divider.ActDividerItemView;

public final class ActDividerItemBinding implements ViewBinding {

    @NonNull
    public final ActDividerItemView rootView;

    public ActDividerItemBinding(@NonNull ActDividerItemView actDividerItemView) {
        this.rootView = actDividerItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
