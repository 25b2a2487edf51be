/*
 * Wraps an inflated info-screen root and its single InfoView child. bind finds that child by id
 * and fails fast with a NullPointerException naming the resource if it is absent, so a binding
 * never holds a null infoView. getRoot returns the root as a FrameLayout.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.zoo.R;
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.InfoView;

/** Binding of dolyame_fragment_info_screen, the error screens' layout: one info block. */
public final class DolyameFragmentInfoScreenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final InfoView infoView;

    private DolyameFragmentInfoScreenBinding(@NonNull FrameLayout rootView, @NonNull InfoView infoView) {
        this.rootView = rootView;
        this.infoView = infoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DolyameFragmentInfoScreenBinding bind(@NonNull View rootView) {
        int id = R.id.info_view;
        InfoView infoView = ViewBindings.findChildViewById(rootView, id);
        if (infoView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The caller's view must be a FrameLayout, otherwise this cast throws ClassCastException
        // even though the child was found.
        return new DolyameFragmentInfoScreenBinding((FrameLayout) rootView, infoView);
    }
}
