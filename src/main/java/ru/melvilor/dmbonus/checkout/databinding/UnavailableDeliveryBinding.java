/*
 * Holds the child views of an unavailable-delivery block together with its root
 * UnavailableDeliveryView. The binding is built only through the constructor, with each argument
 * stored in the field of the same name. The children are a warning container, a clickable area, a
 * RecyclerView error list, a goods preview and two text views.
 */
package ru.melvilor.dmbonus.checkout.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDeliveryView;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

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

    /**
     * The list for errors is a RecyclerView. Whoever uses the binding must attach an adapter and a
     * layout manager elsewhere, because the binding sets neither.
     */
    @NonNull
    public final RecyclerView unavailableDeliveryErrorList;

    /**
     * Parameters after rootView follow their names alphabetically: action warning, click, error
     * list, goods preview, text, title. Only the two DmTextView arguments share a type, so they
     * are the only pair that could be swapped without a compile error.
     */
    public UnavailableDeliveryBinding(
        @NonNull UnavailableDeliveryView rootView,
        @NonNull FrameLayout unavailableDeliveryActionWarning,
        @NonNull View unavailableDeliveryClick,
        @NonNull RecyclerView unavailableDeliveryErrorList,
        @NonNull BasketGoodsPreviewItemView unavailableDeliveryGoodsPreview,
        @NonNull DmTextView unavailableDeliveryText,
        @NonNull DmTextView unavailableDeliveryTitle
    ) {
        this.rootView = rootView;
        this.unavailableDeliveryActionWarning = unavailableDeliveryActionWarning;
        // The click area is typed as a plain View, so only generic View calls apply to it.
        this.unavailableDeliveryClick = unavailableDeliveryClick;
        this.unavailableDeliveryErrorList = unavailableDeliveryErrorList;
        this.unavailableDeliveryGoodsPreview = unavailableDeliveryGoodsPreview;
        // The two DmTextView arguments map by position: the text first, then the title (the
        // view's findBinding passes them in that order).
        this.unavailableDeliveryText = unavailableDeliveryText;
        this.unavailableDeliveryTitle = unavailableDeliveryTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the UnavailableDeliveryView given to the constructor.
        return this.rootView;
    }
}
