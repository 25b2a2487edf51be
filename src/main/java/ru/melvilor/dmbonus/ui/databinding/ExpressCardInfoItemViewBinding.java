/*
 * Exposes the views of an express card info item: a ConstraintLayout root, stored both as rootView
 * and as expressCardInfo, and four children for the address, delivery time, title text and title
 * image. The two inflate overloads build the layout as a separate tree, add it to a parent only on
 * request, and hand the new root to bind. bind casts the root, then checks the four children in a
 * fixed order. It throws a NullPointerException naming the first ID it could not find, so the
 * fields of a returned binding are never null.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ExpressCardInfoItemViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same ConstraintLayout as rootView; bind assigns it straight from the root, so it needs
     * no lookup and has no ID check.
     */
    @NonNull
    public final ConstraintLayout expressCardInfo;

    @NonNull
    public final DmTextView expressCardInfoDeliveryAddress;

    @NonNull
    public final DmTextView expressCardInfoDeliveryTime;

    @NonNull
    public final DmTextView expressCardInfoTitle;

    @NonNull
    public final ImageView expressCardInfoTitleImage;

    private ExpressCardInfoItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout expressCardInfo,
            @NonNull DmTextView expressCardInfoDeliveryAddress,
            @NonNull DmTextView expressCardInfoDeliveryTime,
            @NonNull DmTextView expressCardInfoTitle,
            @NonNull ImageView expressCardInfoTitleImage) {
        this.rootView = rootView;
        this.expressCardInfo = expressCardInfo;
        this.expressCardInfoDeliveryAddress = expressCardInfoDeliveryAddress;
        this.expressCardInfoDeliveryTime = expressCardInfoDeliveryTime;
        this.expressCardInfoTitle = expressCardInfoTitle;
        this.expressCardInfoTitleImage = expressCardInfoTitleImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpressCardInfoItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpressCardInfoItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attaching happens only through the explicit addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.express_card_info_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the freshly inflated root, so only this item's own views can satisfy
        // them.
        return bind(root);
    }

    @NonNull
    public static ExpressCardInfoItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Done before any lookup, so a root of another type throws ClassCastException at once
            // and no child is searched.
            ConstraintLayout expressCardInfo = (ConstraintLayout) rootView;
            // Lookups go address, delivery time, title, title image. If, say, the address is
            // present but the delivery time and the image are missing, bind stops at the delivery
            // time and names only express_card_info_delivery_time.
            id = R.id.express_card_info_delivery_address;
            DmTextView expressCardInfoDeliveryAddress = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressCardInfoDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.express_card_info_delivery_time;
            DmTextView expressCardInfoDeliveryTime = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressCardInfoDeliveryTime == null) {
                break missingId;
            }

            id = R.id.express_card_info_title;
            DmTextView expressCardInfoTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (expressCardInfoTitle == null) {
                break missingId;
            }

            id = R.id.express_card_info_title_image;
            ImageView expressCardInfoTitleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (expressCardInfoTitleImage == null) {
                break missingId;
            }

            // Reached only after all four children were found, so each field of the result is
            // non-null.
            return new ExpressCardInfoItemViewBinding((ConstraintLayout) rootView, expressCardInfo,
                    expressCardInfoDeliveryAddress, expressCardInfoDeliveryTime,
                    expressCardInfoTitle, expressCardInfoTitleImage);
        }
        // getResourceName resolves the numeric ID held when the block was left into its name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
