/*
 * View binding for a session dialog whose root is a LinearLayout holding a header view and a main
 * button container. The constructor stores the views it receives. getRoot returns the LinearLayout
 * as a View for callers to attach or show.
 */
package ru.melvilor.dmbonus.user.session.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class SessionDialogBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final HeaderForDialogItemView headerView;

    @NonNull
    public final LinearLayout rootView;

    /**
     * Performs no view lookup and no null check of its own. The NonNull annotations only state the
     * contract callers must keep.
     */
    public SessionDialogBinding(@NonNull LinearLayout linearLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull HeaderForDialogItemView headerForDialogItemView) {
        this.rootView = linearLayout;
        this.buttonContainer = mainButtonContainerView;
        this.headerView = headerForDialogItemView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
