package ru.melvilor.dmbonus.requiredaddress.common.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView;

/**
 * View binding for the required address sheet. Its root is a FrameLayout holding the header, list,
 * progress view and two buttons.
 */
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
     * Parameter order differs from field order. The first ButtonItemView is primaryButton and the
     * last is secondaryButton, so passing them the other way round silently swaps the two buttons.
     */
    public RequiredAddressSheetBinding(@NonNull FrameLayout frameLayout, @NonNull ButtonItemView buttonItemView, @NonNull LinearLayout linearLayout, @NonNull ModalHeaderItemView modalHeaderItemView, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView buttonItemView2) {
        this.root = frameLayout;
        this.primaryButton = buttonItemView;
        this.container = linearLayout;
        this.header = modalHeaderItemView;
        this.progressError = bigProgressErrorView;
        this.list = recyclerView;
        this.secondaryButton = buttonItemView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
