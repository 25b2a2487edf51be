/*
 * Binds four views of an unavailable delivery item: a DmTextView dot, a plain View click target, a
 * goods preview view and a text. inflate adds the layout into a caller-supplied parent and binds
 * against that parent. bind resolves the ids in a fixed order, and the first one it cannot find
 * ends the search with an exception that names that id. getRoot returns the view bind received.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewUnavailableDeliveryItemBinding implements ViewBinding {
    /**
     * After inflate this is the caller's parent, not a separate inflated view.
     */
    @NonNull
    private final View rootView;

    /**
     * Bound as DmTextView, so the view with id dot must be of that class or the cast in bind
     * fails.
     */
    @NonNull
    public final DmTextView dot;

    /**
     * Plain View type, so any widget class carrying this id is accepted.
     */
    @NonNull
    public final View unavailableDeliveryClick;

    @NonNull
    public final BasketGoodsPreviewItemView unavailableDeliveryGoodsPreview;

    @NonNull
    public final DmTextView unavailableDeliveryText;

    private ViewUnavailableDeliveryItemBinding(@NonNull View rootView, @NonNull DmTextView dot,
            @NonNull View unavailableDeliveryClick,
            @NonNull BasketGoodsPreviewItemView unavailableDeliveryGoodsPreview,
            @NonNull DmTextView unavailableDeliveryText) {
        this.rootView = rootView;
        this.dot = dot;
        this.unavailableDeliveryClick = unavailableDeliveryClick;
        this.unavailableDeliveryGoodsPreview = unavailableDeliveryGoodsPreview;
        this.unavailableDeliveryText = unavailableDeliveryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUnavailableDeliveryItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, which is the failing one when the block is left
        // by break.
        int id;
        missingId: {
            id = R.id.dot;
            DmTextView dot = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.unavailable_delivery_click;
            // Uncast lookup, so only a missing view, not its class, can stop binding at this step.
            View unavailableDeliveryClick = ViewBindings.findChildViewById(rootView, id);
            if (unavailableDeliveryClick == null) {
                break missingId;
            }

            id = R.id.unavailable_delivery_goods_preview;
            BasketGoodsPreviewItemView unavailableDeliveryGoodsPreview = (BasketGoodsPreviewItemView) ViewBindings.findChildViewById(rootView, id);
            if (unavailableDeliveryGoodsPreview == null) {
                break missingId;
            }

            id = R.id.unavailable_delivery_text;
            DmTextView unavailableDeliveryText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (unavailableDeliveryText == null) {
                break missingId;
            }

            return new ViewUnavailableDeliveryItemBinding((View) rootView, dot, unavailableDeliveryClick, unavailableDeliveryGoodsPreview, unavailableDeliveryText);
        }
        // Example: if dot and the click view are found but unavailable_delivery_goods_preview is
        // not, id holds that id at the break, the text lookup is skipped, and the message names
        // the preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewUnavailableDeliveryItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is turned into an immediate exception, since the annotation is not
        // enforced at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are added into parent, so bind searches parent, which can also hold views
        // added earlier.
        inflater.inflate(R.layout.view_unavailable_delivery_item, parent);
        return ViewUnavailableDeliveryItemBinding.bind(parent);
    }
}
