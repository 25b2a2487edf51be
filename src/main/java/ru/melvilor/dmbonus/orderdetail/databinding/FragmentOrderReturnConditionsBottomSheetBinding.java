/*
 * Binds the order return conditions bottom sheet's layout to typed fields. bind looks up four
 * views under a root view in a fixed order: the header, the content list, the button container and
 * the progress/error view. Only when all four are found does it hand them, with the root cast to
 * ConstraintLayout, to the constructor. The fields are final, so a binding keeps the views it was
 * built with.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Holds the views of the order return conditions bottom sheet; getRoot returns its ConstraintLayout.
 */
public final class FragmentOrderReturnConditionsBottomSheetBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; the other four fields are views found
     * under it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final HeaderForDialogItemView orderReturnConditionsDialogHeader;
    @NonNull
    public final RecyclerView orderReturnConditionsDialogContent;
    @NonNull
    public final MainButtonContainerView orderReturnConditionsDialogButton;
    @NonNull
    public final BigProgressErrorView orderReturnConditionsDialogProgress;

    /**
     * Stores the views as given without checking them. bind is the path that confirms each one
     * exists, so a direct caller must pass real views itself.
     */
    public FragmentOrderReturnConditionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                                          @NonNull HeaderForDialogItemView orderReturnConditionsDialogHeader,
                                                          @NonNull RecyclerView orderReturnConditionsDialogContent,
                                                          @NonNull MainButtonContainerView orderReturnConditionsDialogButton,
                                                          @NonNull BigProgressErrorView orderReturnConditionsDialogProgress) {
        this.rootView = rootView;
        this.orderReturnConditionsDialogHeader = orderReturnConditionsDialogHeader;
        this.orderReturnConditionsDialogContent = orderReturnConditionsDialogContent;
        this.orderReturnConditionsDialogButton = orderReturnConditionsDialogButton;
        this.orderReturnConditionsDialogProgress = orderReturnConditionsDialogProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderReturnConditionsBottomSheetBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a null result it still holds the id that
        // failed. For example, a layout without the button container throws with
        // orderReturnConditionsDialogButton's resource name.
        int id = R.id.orderReturnConditionsDialogHeader;
        // findChildViewById searches only the descendants of rootView, not rootView itself, and
        // returns null when no view has the id, which sends control to the throw.
        HeaderForDialogItemView header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
            id = R.id.orderReturnConditionsDialogContent;
            RecyclerView content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = R.id.orderReturnConditionsDialogButton;
                MainButtonContainerView button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.orderReturnConditionsDialogProgress;
                    BigProgressErrorView progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress != null) {
                        // The cast throws ClassCastException, not the NullPointerException below,
                        // when rootView is not a ConstraintLayout, even after all four views were
                        // found.
                        return new FragmentOrderReturnConditionsBottomSheetBinding((ConstraintLayout) rootView, header, content, button, progress);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the saved id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
