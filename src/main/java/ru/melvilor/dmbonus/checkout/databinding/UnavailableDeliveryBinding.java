package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for the unavailable delivery block. The root is the UnavailableDeliveryView itself.
 */
public final class UnavailableDeliveryBinding implements ViewBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final BasketGoodsPreviewItemView goodsPreview;

    @NonNull
    public final View divider;

    @NonNull
    public final DmTextView countText;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final UnavailableDeliveryView rootView;

    @NonNull
    public final RecyclerView itemList;

    public UnavailableDeliveryBinding(
        @NonNull UnavailableDeliveryView unavailableDeliveryView,
        @NonNull FrameLayout frameLayout,
        @NonNull View view,
        @NonNull RecyclerView recyclerView,
        @NonNull BasketGoodsPreviewItemView basketGoodsPreviewItemView,
        @NonNull DmTextView dmTextView,
        @NonNull DmTextView dmTextView2
    ) {
        this.rootView = unavailableDeliveryView;
        this.container = frameLayout;
        // divider is typed as a plain View, so only generic View calls apply to it.
        this.divider = view;
        this.itemList = recyclerView;
        this.goodsPreview = basketGoodsPreviewItemView;
        // The two DmTextView arguments map by position: the first goes to titleText and the second
        // to countText. The argument order differs from the field order.
        this.titleText = dmTextView;
        this.countText = dmTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
