/*
 * Holds the info block and close icon of the general error view, rooted at that GeneralErrorView.
 * There is no lookup method: the public constructor stores views found elsewhere without checking
 * them. getRoot returns the error view the caller passed in.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.tinkoff.dolyame.sdk.internal.uikit.customview.InfoView;
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.error.GeneralErrorView;

/** Binding of dolyame_view_general_error inside GeneralErrorView: the info block and the close icon. */
public final class ErrorBinding implements ViewBinding {

    @NonNull
    private final GeneralErrorView rootView;

    @NonNull
    public final InfoView infoView;

    @NonNull
    public final ImageView imageClose;

    public ErrorBinding(@NonNull GeneralErrorView rootView, @NonNull InfoView infoView,
            @NonNull ImageView imageClose) {
        this.rootView = rootView;
        this.infoView = infoView;
        this.imageClose = imageClose;
    }

    @Override
    @NonNull
    public GeneralErrorView getRoot() {
        return rootView;
    }
}
