/*
 * View binding for an act list item that holds the ActItemView root, an inner ConstraintLayout and
 * three DmTextView fields for date, title and stroked title number. Callers set the text views
 * directly.
 */
package ru.melvilor.dmbonus.acts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.acts.ui.item.ActItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ActItemBinding implements ViewBinding {

    @NonNull
    public final ActItemView rootView;

    @NonNull
    public final ConstraintLayout actsRoot;

    @NonNull
    public final DmTextView tvDate;

    @NonNull
    public final DmTextView tvTitle;

    @NonNull
    public final DmTextView tvTitleNumberStroked;

    public ActItemBinding(@NonNull ActItemView rootView, @NonNull ConstraintLayout actsRoot, @NonNull DmTextView tvDate, @NonNull DmTextView tvTitle, @NonNull DmTextView tvTitleNumberStroked) {
        this.rootView = rootView;
        this.actsRoot = actsRoot;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.tvTitleNumberStroked = tvTitleNumberStroked;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
