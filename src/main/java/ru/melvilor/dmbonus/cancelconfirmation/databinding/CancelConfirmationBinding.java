/*
 * View binding for the cancel-confirmation layout. bind finds the button container and the list
 * under a ConstraintLayout root and keeps them as typed fields. It looks up the buttons first and
 * the list second. The first view it cannot find raises a NullPointerException that names that
 * view's resource ID.
 */
package ru.melvilor.dmbonus.cancelconfirmation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

public final class CancelConfirmationBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView mainButtonContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    public CancelConfirmationBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull RecyclerView recyclerView) {
        this.rootView = constraintLayout;
        this.mainButtonContainer = mainButtonContainerView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root must be a ConstraintLayout, because the cast in the success path fails on any other
     * view type.
     */
    @NonNull
    public static CancelConfirmationBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a failure it holds the ID of the view that
        // was not found, which the error message then names.
        int id = R.id.cancel_confirmation_buttons;
        MainButtonContainerView buttons = ViewBindings.findChildViewById(rootView, id);
        if (buttons != null) {
            id = R.id.cancel_confirmation_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                return new CancelConfirmationBinding((ConstraintLayout) rootView, buttons, list);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
