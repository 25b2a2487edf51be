package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

/**
 * Holds the info views. getRoot returns the ConstraintLayout root.
 */
public final class OrderDetailInfoBinding implements ViewBinding {
    @NonNull
    public final DmTextView descriptionView;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DmTextView titleView;

    /**
     * Both text parameters are DmTextView: the first becomes the title and the second the
     * description. Swapped arguments still compile.
     */
    public OrderDetailInfoBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MainButtonContainerView mainButtonContainerView, @NonNull AppCompatImageView appCompatImageView, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2) {
        this.rootView = constraintLayout;
        this.mainButtonContainer = mainButtonContainerView;
        this.imageView = appCompatImageView;
        this.titleView = dmTextView;
        this.descriptionView = dmTextView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
