/*
 * Gives typed references to the views of the promo layout so callers don't need their own ID
 * lookups. inflate adds the layout's views straight into the given parent and then passes that
 * parent to bind, so the parent, not a view from the layout, becomes the binding's root. bind
 * searches for each required child by ID in a fixed order. It builds the binding only when every
 * child is present, and otherwise reports the first missing ID by its resource name. The private
 * constructor only stores what bind found, so bind is the sole way to get an instance.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoViewBinding implements ViewBinding {
    /**
     * When the binding is built through inflate, this is the parent container passed in; the promo
     * views sit among its descendants.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonItemView promoViewButton;

    @NonNull
    public final ImageView promoViewImage;

    @NonNull
    public final DmTextView promoViewPrefix;

    @NonNull
    public final FrameLayout promoViewPrefixContainer;

    @NonNull
    public final DmTextView promoViewPromoEnded;

    @NonNull
    public final PromoLabelView promoViewPromoLabel;

    /**
     * This is a child found by ID under rootView, not the object returned by getRoot, even though
     * its name says root.
     */
    @NonNull
    public final LinearLayout promoViewRoot;

    @NonNull
    public final DmTextView promoViewSubtitle;

    @NonNull
    public final DmTextView promoViewTitle;

    private PromoViewBinding(@NonNull View rootView, @NonNull ButtonItemView promoViewButton,
            @NonNull ImageView promoViewImage, @NonNull DmTextView promoViewPrefix,
            @NonNull FrameLayout promoViewPrefixContainer, @NonNull DmTextView promoViewPromoEnded,
            @NonNull PromoLabelView promoViewPromoLabel, @NonNull LinearLayout promoViewRoot,
            @NonNull DmTextView promoViewSubtitle, @NonNull DmTextView promoViewTitle) {
        this.rootView = rootView;
        this.promoViewButton = promoViewButton;
        this.promoViewImage = promoViewImage;
        this.promoViewPrefix = promoViewPrefix;
        this.promoViewPrefixContainer = promoViewPrefixContainer;
        this.promoViewPromoEnded = promoViewPromoEnded;
        this.promoViewPromoLabel = promoViewPromoLabel;
        this.promoViewRoot = promoViewRoot;
        this.promoViewSubtitle = promoViewSubtitle;
        this.promoViewTitle = promoViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check throws before inflating because a null parent would leave nothing attached and
        // no container for bind to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the inflated views to it, so
        // the return value is not needed here.
        inflater.inflate(R.layout.promo_view, parent);

        // Lookups run inside parent, so a view with the same ID that is already in parent may be
        // the one that gets matched.
        return bind(parent);
    }

    @NonNull
    public static PromoViewBinding bind(@NonNull View rootView) {
        // The last looked-up ID is kept so a missing view can be reported by name.
        int id;
        // Lookups stop at the first absent view and later IDs are not searched; for example, if
        // the button and image are found but the prefix is not, the message names
        // promo_view_prefix even when the title is missing too.
        missingId: {
            id = R.ViewIds.promo_view_button;
            // findChildViewById searches only the descendants of rootView, never rootView itself;
            // a view with this ID but another type fails the cast with ClassCastException rather
            // than the missing-view message.
            ButtonItemView promoViewButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewButton == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_image;
            ImageView promoViewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewImage == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_prefix;
            DmTextView promoViewPrefix = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewPrefix == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_prefix_container;
            FrameLayout promoViewPrefixContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (promoViewPrefixContainer == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_promo_ended;
            DmTextView promoViewPromoEnded = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewPromoEnded == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_promo_label;
            PromoLabelView promoViewPromoLabel = (PromoLabelView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewPromoLabel == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_root;
            LinearLayout promoViewRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (promoViewRoot == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_subtitle;
            DmTextView promoViewSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewSubtitle == null) {
                break missingId;
            }

            id = R.ViewIds.promo_view_title;
            DmTextView promoViewTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (promoViewTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; arguments must follow the
            // constructor's parameter order, and swapping two DmTextView arguments would still
            // compile but bind the wrong views.
            return new PromoViewBinding(rootView, promoViewButton, promoViewImage, promoViewPrefix,
                    promoViewPrefixContainer, promoViewPromoEnded, promoViewPromoLabel,
                    promoViewRoot, promoViewSubtitle, promoViewTitle);
        }
        // getResourceName yields the full package:type/entry form and throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, the same type thrown for a null
        // argument, with the resource name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
