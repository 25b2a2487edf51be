/*
 * View-binding holder for a LinearLayout root containing a dialog header and a RecyclerView. It
 * stores the views as given, and getRoot returns the LinearLayout.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class BonusHeaderListBinding implements ViewBinding {

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Root first, then header, then list; nothing is looked up or checked here.
     */
    public BonusHeaderListBinding(@NonNull LinearLayout root, @NonNull HeaderForDialogItemView header, @NonNull RecyclerView recyclerView) {
        this.rootView = root;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
