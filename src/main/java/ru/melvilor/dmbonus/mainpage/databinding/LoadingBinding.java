package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

/**
 * Views of the loading screen: a progress/error view, a message and a footer under a FrameLayout
 * root.
 */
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
     * The parameter order differs from the field order. The second LinearLayout becomes content
     * and the last FrameLayout becomes footer. Swapping same-typed arguments still compiles but
     * binds the wrong views.
     */
    public LoadingBinding(@NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull MaterialTextView materialTextView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.container = linearLayout;
        this.content = linearLayout2;
        this.message = materialTextView;
        this.progress = bigProgressErrorView;
        this.footer = frameLayout2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
