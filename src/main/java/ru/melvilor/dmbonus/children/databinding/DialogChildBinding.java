/*
 * Binds a child dialog whose root and inner container are both FrameLayouts. The constructor
 * stores each view once, and getRoot returns the outer one.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class DialogChildBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView button;

    /**
     * Inner FrameLayout, separate from rootView. Both have the same type, so take care not to swap
     * them when editing.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final DmTextItemView headerText;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final FrameLayout rootView;

    /**
     * Stores arguments unchanged. headerText comes before header in the argument list, and
     * rootView and container are both FrameLayout, so argument order matters.
     */
    public DialogChildBinding(@NonNull FrameLayout rootView, @NonNull ButtonItemView button, @NonNull DmTextItemView headerText, @NonNull HeaderForDialogItemView header, @NonNull ImageView image, @NonNull BigProgressErrorView progressError, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.button = button;
        this.headerText = headerText;
        this.header = header;
        this.image = image;
        this.progressError = progressError;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
