/*
 * Holds typed references to the twelve views of the modal header layout: the buttons, grabber,
 * image, ads labels, containers and titles. bind looks them up one by one by id under a root and
 * only builds the holder when every lookup succeeds; at the first miss it stops and throws with
 * that view's resource name. inflate attaches the layout to a parent and then runs bind against
 * that parent, so the parent becomes the root. Fields are final and set once by the private
 * constructor, which only bind calls.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItemView;
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.grabber.GrabberItemView;

public final class UikitModalHeaderItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonNarrowItemView modalHeaderItemButtonNarrow;

    @NonNull
    public final ButtonClosingItemView modalHeaderItemClose;

    @NonNull
    public final GrabberItemView modalHeaderItemGrabber;

    @NonNull
    public final ImageView modalHeaderItemImg;

    @NonNull
    public final ConstraintLayout modalHeaderItemImgContainer;

    /**
     * One of two AdsLabelItemView fields; this one comes from modal_header_item_kind_ads and
     * modalHeaderItemSimpleAds from modal_header_item_simple_ads, so they are distinct views.
     */
    @NonNull
    public final AdsLabelItemView modalHeaderItemKindAds;

    @NonNull
    public final ConstraintLayout modalHeaderItemKindContainer;

    @NonNull
    public final DmTextView modalHeaderItemPretitle;

    @NonNull
    public final AdsLabelItemView modalHeaderItemSimpleAds;

    @NonNull
    public final LinearLayout modalHeaderItemSimpleContainer;

    @NonNull
    public final DmTextView modalHeaderItemTitle;

    /**
     * Declared as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View modalHeaderItemTitleEmpty;

    /**
     * The parameters are positional and several share a type (two ConstraintLayouts, two
     * AdsLabelItemViews, two DmTextViews), so a swapped argument at the call in bind compiles and
     * silently crosses the fields. Adding a view means updating the field, the parameter, the
     * assignment and that call together.
     */
    private UikitModalHeaderItemViewBinding(@NonNull View rootView,
            @NonNull ButtonNarrowItemView modalHeaderItemButtonNarrow,
            @NonNull ButtonClosingItemView modalHeaderItemClose,
            @NonNull GrabberItemView modalHeaderItemGrabber, @NonNull ImageView modalHeaderItemImg,
            @NonNull ConstraintLayout modalHeaderItemImgContainer,
            @NonNull AdsLabelItemView modalHeaderItemKindAds,
            @NonNull ConstraintLayout modalHeaderItemKindContainer,
            @NonNull DmTextView modalHeaderItemPretitle,
            @NonNull AdsLabelItemView modalHeaderItemSimpleAds,
            @NonNull LinearLayout modalHeaderItemSimpleContainer,
            @NonNull DmTextView modalHeaderItemTitle, @NonNull View modalHeaderItemTitleEmpty) {
        this.rootView = rootView;
        this.modalHeaderItemButtonNarrow = modalHeaderItemButtonNarrow;
        this.modalHeaderItemClose = modalHeaderItemClose;
        this.modalHeaderItemGrabber = modalHeaderItemGrabber;
        this.modalHeaderItemImg = modalHeaderItemImg;
        this.modalHeaderItemImgContainer = modalHeaderItemImgContainer;
        this.modalHeaderItemKindAds = modalHeaderItemKindAds;
        this.modalHeaderItemKindContainer = modalHeaderItemKindContainer;
        this.modalHeaderItemPretitle = modalHeaderItemPretitle;
        this.modalHeaderItemSimpleAds = modalHeaderItemSimpleAds;
        this.modalHeaderItemSimpleContainer = modalHeaderItemSimpleContainer;
        this.modalHeaderItemTitle = modalHeaderItemTitle;
        this.modalHeaderItemTitleEmpty = modalHeaderItemTitleEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitModalHeaderItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and each failure breaks here with id set to the id
        // being tried. For example, if the narrow button and close button are found but the
        // grabber is not, id holds modal_header_item_grabber at the break, the message names it,
        // and the remaining nine views are never looked up.
        missingId: {
            id = R.id.modal_header_item_button_narrow;
            // The generic lookup result is cast to the declared type, so a view found under this
            // id but of another class throws ClassCastException rather than reaching the null
            // check.
            ButtonNarrowItemView modalHeaderItemButtonNarrow = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemButtonNarrow == null) {
                break missingId;
            }

            id = R.id.modal_header_item_close;
            ButtonClosingItemView modalHeaderItemClose = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemClose == null) {
                break missingId;
            }

            id = R.id.modal_header_item_grabber;
            GrabberItemView modalHeaderItemGrabber = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemGrabber == null) {
                break missingId;
            }

            id = R.id.modal_header_item_img;
            ImageView modalHeaderItemImg = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemImg == null) {
                break missingId;
            }

            id = R.id.modal_header_item_img_container;
            ConstraintLayout modalHeaderItemImgContainer = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemImgContainer == null) {
                break missingId;
            }

            id = R.id.modal_header_item_kind_ads;
            AdsLabelItemView modalHeaderItemKindAds = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemKindAds == null) {
                break missingId;
            }

            id = R.id.modal_header_item_kind_container;
            ConstraintLayout modalHeaderItemKindContainer = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemKindContainer == null) {
                break missingId;
            }

            id = R.id.modal_header_item_pretitle;
            DmTextView modalHeaderItemPretitle = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemPretitle == null) {
                break missingId;
            }

            id = R.id.modal_header_item_simple_ads;
            AdsLabelItemView modalHeaderItemSimpleAds = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemSimpleAds == null) {
                break missingId;
            }

            id = R.id.modal_header_item_simple_container;
            LinearLayout modalHeaderItemSimpleContainer = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemSimpleContainer == null) {
                break missingId;
            }

            id = R.id.modal_header_item_title;
            DmTextView modalHeaderItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemTitle == null) {
                break missingId;
            }

            id = R.id.modal_header_item_title_empty;
            View modalHeaderItemTitleEmpty = ViewBindings.findChildViewById(rootView, id);
            if (modalHeaderItemTitleEmpty == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null, so every field of the new
            // holder is set.
            return new UikitModalHeaderItemViewBinding(rootView, modalHeaderItemButtonNarrow,
                    modalHeaderItemClose, modalHeaderItemGrabber, modalHeaderItemImg,
                    modalHeaderItemImgContainer, modalHeaderItemKindAds, modalHeaderItemKindContainer,
                    modalHeaderItemPretitle, modalHeaderItemSimpleAds, modalHeaderItemSimpleContainer,
                    modalHeaderItemTitle, modalHeaderItemTitleEmpty);
        }
        // getResourceName converts the last tried id into its package:type/entry form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitModalHeaderItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check throws before anything is inflated, so a null parent never reaches
        // the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout to parent, and bind searches parent, so the
        // header ids are resolved inside whatever parent already contains.
        inflater.inflate(R.layout.uikit_modal_header_item_view, parent);
        return UikitModalHeaderItemViewBinding.bind(parent);
    }
}
