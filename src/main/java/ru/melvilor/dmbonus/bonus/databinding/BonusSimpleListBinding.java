/*
 * View-binding holder for a LinearLayout containing a RecyclerView; BonusMainBinding.bind creates
 * one for its list content.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BonusSimpleListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    public BonusSimpleListBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView) {
        this.rootView = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the return type to LinearLayout, so callers get the concrete root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
