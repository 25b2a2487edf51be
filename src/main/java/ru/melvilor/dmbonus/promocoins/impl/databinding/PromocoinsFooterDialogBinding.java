/*
 * Carries the views of a PromoCoins footer dialog as final fields: a LinearLayout root, a main
 * button container, a modal header and a content layout. Callers build it through the constructor
 * from views they already hold. getRoot returns the root, so the binding works wherever a
 * ViewBinding is expected.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

public final class PromocoinsFooterDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /** The button container of this PromoCoins footer dialog. */
    @NonNull
    public final MainButtonContainerView buttonContainer;

    /** The modal header of this PromoCoins footer dialog. */
    @NonNull
    public final ModalHeaderItemView modalHeader;

    /** The content layout of this PromoCoins footer dialog. */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Nothing is looked up or validated here: whatever views are passed become the fields
     * unchanged, including in swapped order for the two LinearLayout parameters.
     */
    public PromocoinsFooterDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull MainButtonContainerView buttonContainer,
            @NonNull ModalHeaderItemView modalHeader,
            @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.modalHeader = modalHeader;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
