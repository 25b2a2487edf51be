package ru.melvilor.dmbonus.uidemo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

/**
 * Holds the views of one inflated layout rooted at a frame layout; every field is final and set
 * once here.
 */
public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView buttonView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout footerFrame;
    @NonNull
    public final HeaderForDialogItemView headerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout rootView;

    /**
     * Callers must pass views in this exact order: root, button, content frame, header, recycler
     * view, footer frame.
     */
    public ButtonListBinding(@NonNull FrameLayout rootView, @NonNull ButtonItemView buttonView, @NonNull FrameLayout contentFrame, @NonNull HeaderForDialogItemView headerView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout footerFrame) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.contentFrame = contentFrame;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.footerFrame = footerFrame;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
