/*
 * Bundles the views of a loading layout: a FrameLayout root, a BigProgressErrorView, a message
 * text, and the container, content and footer views.
 */
package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class LoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout footer;

    @NonNull
    public final MaterialTextView message;

    @NonNull
    public final BigProgressErrorView progress;

    /**
     * Constructor order differs from field order; container and content are both LinearLayout, and
     * rootView and footer are both FrameLayout, so swapping either pair still compiles and binds
     * the wrong view.
     */
    public LoadingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull MaterialTextView message, @NonNull BigProgressErrorView progress, @NonNull LinearLayout content, @NonNull FrameLayout footer) {
        this.rootView = rootView;
        this.container = container;
        this.content = content;
        this.message = message;
        this.progress = progress;
        this.footer = footer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
