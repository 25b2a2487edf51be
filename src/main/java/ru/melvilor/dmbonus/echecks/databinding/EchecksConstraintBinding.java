/*
 * Holds typed references to the root constraint layout, toolbar and button of a screen layout,
 * built by bind from an already-inflated root view. bind looks each child up by id and returns the
 * binding only when both are found; getRoot hands back the root for the ViewBinding contract.
 */
package ru.melvilor.dmbonus.echecks.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class EchecksConstraintBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DmToolbarView toolbarView;

    public EchecksConstraintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull DmToolbarView dmToolbarView) {
        this.rootLayout = constraintLayout;
        this.buttonView = buttonItemView;
        this.toolbarView = dmToolbarView;
    }

    /** Finds the toolbar and the close button of the e-mail sent screen; a missing one throws, naming its id. */
    @NonNull
    public static EchecksConstraintBinding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup, so the exception below names whichever
        // view was missing.
        int id = R.id.toolbar_view;
        DmToolbarView toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.close_button;
            ButtonItemView button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                // Casting the root throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new EchecksConstraintBinding((ConstraintLayout) rootView, button, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
