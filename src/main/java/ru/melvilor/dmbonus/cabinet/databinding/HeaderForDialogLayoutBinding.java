package ru.melvilor.dmbonus.cabinet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

/**
 * Typed holder for a dialog layout whose FrameLayout root contains a header view and a
 * RecyclerView list. getRoot returns the FrameLayout, and all three references are fixed at
 * construction.
 */
public final class HeaderForDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final HeaderForDialogItemView header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout rootView;

    public HeaderForDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull HeaderForDialogItemView header, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
