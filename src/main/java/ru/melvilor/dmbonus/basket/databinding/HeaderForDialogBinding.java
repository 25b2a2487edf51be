/*
 * View binding holder for a dialog header layout, pairing the root ConstraintLayout with its
 * HeaderForDialogItemView header and its MainButtonContainerView button container. It is built
 * only through its constructor from views found elsewhere, and getRoot returns the
 * ConstraintLayout rather than the header.
 */
package ru.melvilor.dmbonus.basket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class HeaderForDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MainButtonContainerView buttonContainer;
    @NonNull
    public final HeaderForDialogItemView header;

    public HeaderForDialogBinding(@NonNull ConstraintLayout root, @NonNull MainButtonContainerView buttonContainer, @NonNull HeaderForDialogItemView header) {
        this.root = root;
        this.buttonContainer = buttonContainer;
        this.header = header;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
