/*
 * Holds typed references to the delivery-selection sheet: header, progress/error view, list and
 * two buttons inside a container, all under a FrameLayout root. bind finds each child by ID in a
 * fixed order and returns the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the ID that failed.
 */
package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class RequiredAddressSheetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonItemView primaryButton;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final ButtonItemView secondaryButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ModalHeaderItemView header;

    /**
     * Takes the views in bind's lookup order after the root, not in field order.
     */
    public RequiredAddressSheetBinding(@NonNull FrameLayout root, @NonNull ButtonItemView primaryButton, @NonNull LinearLayout container, @NonNull ModalHeaderItemView header, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView list, @NonNull ButtonItemView secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.container = container;
        this.header = header;
        this.progressError = progressError;
        this.list = list;
        this.secondaryButton = secondaryButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    /** Binds the delivery selection sheet's layout (fragment_delivery_selection_bottom_sheet). */
    @NonNull
    public static RequiredAddressSheetBinding bind(@NonNull View rootView) {
        // Lookups run select_method_btn, buttons_container, header, progress bar, recycler view,
        // add_method_btn. id tracks the current one, so if the list is missing the message names
        // receiving_methods_recycler_view.
        int id = R.id.select_method_btn;
        ButtonItemView primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.buttons_container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = R.id.receiving_methods_header;
                ModalHeaderItemView header = ViewBindings.findChildViewById(rootView, id);
                if (header != null) {
                    id = R.id.receiving_methods_progress_bar;
                    BigProgressErrorView progressError = ViewBindings.findChildViewById(rootView, id);
                    if (progressError != null) {
                        id = R.id.receiving_methods_recycler_view;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.add_method_btn;
                            ButtonItemView secondaryButton = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryButton != null) {
                                // rootView is cast without a check; a non-FrameLayout root throws
                                // ClassCastException after every child is found.
                                return new RequiredAddressSheetBinding((FrameLayout) rootView, primaryButton, container, header, progressError, list, secondaryButton);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returns null; the failing ID is turned into its resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
