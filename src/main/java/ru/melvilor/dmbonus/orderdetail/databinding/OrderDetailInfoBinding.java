/*
 * Holds the views of an order-detail info block: an image, a title, a description and a main
 * button container under a ConstraintLayout root. It keeps only what its constructor gets.
 */
package ru.melvilor.dmbonus.orderdetail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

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
     * The title and description are both DmTextView, so swapping those two arguments compiles and
     * shows each text in the other's place.
     */
    public OrderDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull MainButtonContainerView mainButtonContainer, @NonNull AppCompatImageView imageView, @NonNull DmTextView titleView, @NonNull DmTextView descriptionView) {
        this.rootView = rootView;
        this.mainButtonContainer = mainButtonContainer;
        this.imageView = imageView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
