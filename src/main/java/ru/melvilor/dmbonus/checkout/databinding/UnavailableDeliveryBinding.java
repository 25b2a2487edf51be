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
    public final FrameLayout unavailableDeliveryActionWarning;

    @NonNull
    public final BasketGoodsPreviewItemView unavailableDeliveryGoodsPreview;

    @NonNull
    public final View unavailableDeliveryClick;

    @NonNull
    public final DmTextView unavailableDeliveryTitle;

    @NonNull
    public final DmTextView unavailableDeliveryText;

    @NonNull
    public final UnavailableDeliveryView rootView;

    @NonNull
    public final RecyclerView unavailableDeliveryErrorList;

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
        this.unavailableDeliveryActionWarning = frameLayout;
        // The click area is typed as a plain View, so only generic View calls apply to it.
        this.unavailableDeliveryClick = view;
        this.unavailableDeliveryErrorList = recyclerView;
        this.unavailableDeliveryGoodsPreview = basketGoodsPreviewItemView;
        // The two DmTextView arguments map by position: the text first, then the title (the
        // view's findBinding passes them in that order).
        this.unavailableDeliveryText = dmTextView;
        this.unavailableDeliveryTitle = dmTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
