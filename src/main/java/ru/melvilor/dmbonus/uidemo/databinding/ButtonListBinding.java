/*
 * View binding for a FrameLayout root that holds a dialog header, a RecyclerView, a content frame,
 * a footer frame and a ButtonItemView. bind looks up each child by id under the given root and
 * builds the binding only once all five are found. getRoot returns that root, and callers reach
 * the children through the public fields.
 */
package ru.melvilor.dmbonus.uidemo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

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

    public ButtonListBinding(@NonNull FrameLayout rootView, @NonNull ButtonItemView buttonView, @NonNull FrameLayout contentFrame, @NonNull HeaderForDialogItemView headerView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout footerFrame) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.contentFrame = contentFrame;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.footerFrame = footerFrame;
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches below the root and yields null when no view
        // there has the id, so every result is checked before use.
        ButtonItemView buttonView = ViewBindings.findChildViewById(rootView, R.id.button_view);
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.content_frame);
        HeaderForDialogItemView headerView = ViewBindings.findChildViewById(rootView, R.id.header_view);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, R.id.footer_frame);
        // One missing view fails the whole bind with a NullPointerException whose message carries
        // the root view's resource name, resolved from its id.
        if (buttonView == null || contentFrame == null || headerView == null || recyclerView == null || footerFrame == null) {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
        }
        // The root is cast to FrameLayout, so a root of any other type throws ClassCastException
        // here.
        return new ButtonListBinding((FrameLayout) rootView, buttonView, contentFrame, headerView, recyclerView, footerFrame);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
