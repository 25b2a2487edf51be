/*
 * Keeps references to the views of a PromoCoins dialog built around a main button container, with
 * a modal header and a content layout under a LinearLayout root. Like the other dialog bindings
 * here, it does no lookup of its own: the constructor receives the views and getRoot returns the
 * root.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

public final class PromocoinsMainButtonDialogBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /** The button container of this PromoCoins dialog. */
    @NonNull
    public final MainButtonContainerView buttonContainer;

    /** The modal header of this PromoCoins dialog. */
    @NonNull
    public final ModalHeaderItemView modalHeader;

    /** The content layout of this PromoCoins dialog. */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The two LinearLayout parameters share a type, so swapping rootView and contentLayout would
     * compile silently; pass them in the declared order.
     */
    public PromocoinsMainButtonDialogBinding(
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
