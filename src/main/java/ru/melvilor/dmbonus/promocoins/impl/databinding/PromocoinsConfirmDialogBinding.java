/*
 * Groups the views of a PromoCoins confirm dialog so code can reach them as fields instead of
 * repeated lookups: a LinearLayout root, a main button container, a modal header and a content
 * layout. The constructor is the only way to fill it, so the caller must already hold these views;
 * getRoot hands back the root.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

public final class PromocoinsConfirmDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /** The button container of this PromoCoins confirm dialog. */
    @NonNull
    public final MainButtonContainerView buttonContainer;

    /** The modal header of this PromoCoins confirm dialog. */
    @NonNull
    public final ModalHeaderItemView modalHeader;

    /** The content layout of this PromoCoins confirm dialog. */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * rootView and contentLayout are both LinearLayout, so passing them in swapped order would
     * still compile; keep the declared order.
     */
    public PromocoinsConfirmDialogBinding(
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
