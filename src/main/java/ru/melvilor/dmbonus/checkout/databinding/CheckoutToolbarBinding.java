/*
 * Binds a toolbar, a recycler list and a main button container inside a constraint-layout root.
 * bind resolves each child by id from a root that is already inflated and builds the binding only
 * when none is missing. Otherwise it throws a NullPointerException naming the absent view.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

public final class CheckoutToolbarBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmToolbarView toolbar;

    public CheckoutToolbarBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull RecyclerView recyclerView, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = constraintLayout;
        this.buttonContainer = mainButtonContainerView;
        this.recyclerList = recyclerView;
        this.toolbar = dmToolbarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Binds the Mokka payment info layout (fragment_mokka_payment_info). */
    @NonNull
    public static CheckoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this labeled block to the one throw below. id is updated
        // before every lookup, so it names the view that failed; a missing recycler leaves it at
        // the recycler's id.
        missingId: {
            id = R.id.mokka_limit_info_buttons;
            MainButtonContainerView buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }
            id = R.id.mokka_payment_info_recycler;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.mokka_payment_info_toolbar;
            DmToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // rootView itself must be the ConstraintLayout; another root type throws
            // ClassCastException here instead of the missing-view error.
            return new CheckoutToolbarBinding((ConstraintLayout) rootView, buttons, list, toolbar);
        }
        // This is reached only after a break; getResourceName converts the failing int id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
