/*
 * Holds typed references to the child views of the good_item_new_hard_view layout, so callers can
 * reach them without doing their own ID lookups. The static bind method looks up each required
 * child under a given root in a fixed order. It stops at the first one that is absent and throws;
 * otherwise it passes every view to the private constructor, which stores them in public final
 * fields. The static inflate method first inflates the layout into a parent and then binds that
 * same parent, so the binding's root is the parent itself. Instances hold no other state and do
 * not change after construction.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView;
import ru.melvilor.dmbonus.ui.gooditem.GoodsItemPicturesIndicatorView;
import ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView;
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView;
import ru.melvilor.dmbonus.ui.priceview.PriceItemView;
import ru.melvilor.dmbonus.ui.toptag.TopTagItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Implements ViewBinding so it can be used wherever a binding with a root view is expected.
 * Instances come only from bind or inflate, because the constructor is private.
 */
public final class GoodItemNewHardViewBinding implements ViewBinding {

    /**
     * Root returned by getRoot. It is exactly the view handed to bind, which after inflate is the
     * caller's parent group rather than a view created by the inflation.
     */
    @NonNull
    private final View rootView;

    /**
     * Every public field below is final and non-null by construction, because bind reaches the
     * constructor only after each lookup has returned a view. Each field's static type matches the
     * cast used for it in bind, so changing a widget's class in the layout means changing both the
     * field and that cast.
     */
    @NonNull
    public final FrameLayout goodItemGoodHardFavoriteClickContainer;

    @NonNull
    public final DmTextView goodItemNewDeliveryHint;

    @NonNull
    public final ButtonItemView goodItemNewHardAddToCartBuy;

    @NonNull
    public final DmTextView goodItemNewHardAddToCartCount;

    /**
     * Shares the ButtonIconItemView type with the plus and not-available buttons, so these three
     * are told apart only by the ID each is looked up with and by their position in the
     * constructor.
     */
    @NonNull
    public final ButtonIconItemView goodItemNewHardAddToCartMinus;

    @NonNull
    public final ButtonIconItemView goodItemNewHardAddToCartPlus;

    @NonNull
    public final DeepDiscountProgressBarView goodItemNewHardDeepDiscountProgressBar;

    @NonNull
    public final ImageView goodItemNewHardGoodFavorite;

    @NonNull
    public final TopTagItemView goodItemNewHardGoodLabelsViewNew;

    /**
     * One of eight DmTextView fields. As with the buttons, only the lookup ID and the constructor
     * position keep each of them pointing at the right text view.
     */
    @NonNull
    public final DmTextView goodItemNewHardGoodPromoTextView;

    @NonNull
    public final ConstraintLayout goodItemNewHardImageHolderNew;

    @NonNull
    public final GoodsItemPicturesIndicatorView goodItemNewHardImagesIndicator;

    @NonNull
    public final PicturesPagerView goodItemNewHardImagesNew;

    @NonNull
    public final GoodItemInfoView goodItemNewHardInfoItem;

    @NonNull
    public final ButtonIconItemView goodItemNewHardNotAvailableButton;

    @NonNull
    public final ConstraintLayout goodItemNewHardNotAvailableContainer;

    @NonNull
    public final DmTextView goodItemNewHardNotAvailableTextNew;

    @NonNull
    public final DmTextView goodItemNewHardPerishableTextNew;

    @NonNull
    public final FrameLayout goodItemNewHardPriceButtonHolder;

    @NonNull
    public final PriceItemView goodItemNewHardPriceItemView;

    @NonNull
    public final LinearLayout goodItemNewHardRatingContainerNew;

    @NonNull
    public final DmTextView goodItemNewHardRatingTextFormat;

    @NonNull
    public final LinearLayout goodItemNewHardRatingTextFormatContainer;

    @NonNull
    public final DmTextView goodItemNewHardReviewCountTextNew;

    /**
     * Typed as plain View because bind stores this lookup result without a cast, so any widget
     * class declared under this ID is accepted.
     */
    @NonNull
    public final View goodItemNewHardSpace;

    @NonNull
    public final DmTextView goodItemNewHardTitleTextNew;

    /**
     * Arguments are positional and must follow the field order above. Many arguments share a type:
     * eight DmTextView, three ButtonIconItemView, and two each of FrameLayout, ConstraintLayout
     * and LinearLayout. Swapping two arguments of the same type would still compile but would bind
     * the wrong view. Only bind calls this constructor.
     */
    private GoodItemNewHardViewBinding(@NonNull View rootView, @NonNull FrameLayout goodItemGoodHardFavoriteClickContainer, @NonNull DmTextView goodItemNewDeliveryHint, @NonNull ButtonItemView goodItemNewHardAddToCartBuy, @NonNull DmTextView goodItemNewHardAddToCartCount, @NonNull ButtonIconItemView goodItemNewHardAddToCartMinus, @NonNull ButtonIconItemView goodItemNewHardAddToCartPlus, @NonNull DeepDiscountProgressBarView goodItemNewHardDeepDiscountProgressBar, @NonNull ImageView goodItemNewHardGoodFavorite, @NonNull TopTagItemView goodItemNewHardGoodLabelsViewNew, @NonNull DmTextView goodItemNewHardGoodPromoTextView, @NonNull ConstraintLayout goodItemNewHardImageHolderNew, @NonNull GoodsItemPicturesIndicatorView goodItemNewHardImagesIndicator, @NonNull PicturesPagerView goodItemNewHardImagesNew, @NonNull GoodItemInfoView goodItemNewHardInfoItem, @NonNull ButtonIconItemView goodItemNewHardNotAvailableButton, @NonNull ConstraintLayout goodItemNewHardNotAvailableContainer, @NonNull DmTextView goodItemNewHardNotAvailableTextNew, @NonNull DmTextView goodItemNewHardPerishableTextNew, @NonNull FrameLayout goodItemNewHardPriceButtonHolder, @NonNull PriceItemView goodItemNewHardPriceItemView, @NonNull LinearLayout goodItemNewHardRatingContainerNew, @NonNull DmTextView goodItemNewHardRatingTextFormat, @NonNull LinearLayout goodItemNewHardRatingTextFormatContainer, @NonNull DmTextView goodItemNewHardReviewCountTextNew, @NonNull View goodItemNewHardSpace, @NonNull DmTextView goodItemNewHardTitleTextNew) {
        // These are plain stores with no checks. The @NonNull annotations are not enforced at
        // runtime, so non-null fields depend on bind having tested each value first.
        this.rootView = rootView;
        this.goodItemGoodHardFavoriteClickContainer = goodItemGoodHardFavoriteClickContainer;
        this.goodItemNewDeliveryHint = goodItemNewDeliveryHint;
        this.goodItemNewHardAddToCartBuy = goodItemNewHardAddToCartBuy;
        this.goodItemNewHardAddToCartCount = goodItemNewHardAddToCartCount;
        this.goodItemNewHardAddToCartMinus = goodItemNewHardAddToCartMinus;
        this.goodItemNewHardAddToCartPlus = goodItemNewHardAddToCartPlus;
        this.goodItemNewHardDeepDiscountProgressBar = goodItemNewHardDeepDiscountProgressBar;
        this.goodItemNewHardGoodFavorite = goodItemNewHardGoodFavorite;
        this.goodItemNewHardGoodLabelsViewNew = goodItemNewHardGoodLabelsViewNew;
        this.goodItemNewHardGoodPromoTextView = goodItemNewHardGoodPromoTextView;
        this.goodItemNewHardImageHolderNew = goodItemNewHardImageHolderNew;
        this.goodItemNewHardImagesIndicator = goodItemNewHardImagesIndicator;
        this.goodItemNewHardImagesNew = goodItemNewHardImagesNew;
        this.goodItemNewHardInfoItem = goodItemNewHardInfoItem;
        this.goodItemNewHardNotAvailableButton = goodItemNewHardNotAvailableButton;
        this.goodItemNewHardNotAvailableContainer = goodItemNewHardNotAvailableContainer;
        this.goodItemNewHardNotAvailableTextNew = goodItemNewHardNotAvailableTextNew;
        this.goodItemNewHardPerishableTextNew = goodItemNewHardPerishableTextNew;
        this.goodItemNewHardPriceButtonHolder = goodItemNewHardPriceButtonHolder;
        this.goodItemNewHardPriceItemView = goodItemNewHardPriceItemView;
        this.goodItemNewHardRatingContainerNew = goodItemNewHardRatingContainerNew;
        this.goodItemNewHardRatingTextFormat = goodItemNewHardRatingTextFormat;
        this.goodItemNewHardRatingTextFormatContainer = goodItemNewHardRatingTextFormatContainer;
        this.goodItemNewHardReviewCountTextNew = goodItemNewHardReviewCountTextNew;
        this.goodItemNewHardSpace = goodItemNewHardSpace;
        this.goodItemNewHardTitleTextNew = goodItemNewHardTitleTextNew;
    }

    /**
     * Part of the ViewBinding contract. It returns exactly the reference passed to bind, which is
     * the parent group when the binding came from inflate.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Walks the 26 required IDs in the order the fields are declared, with one nested if per view,
     * so the constructor runs only when all of them are found. When any lookup returns null,
     * control drops out of every enclosing if to the single throw at the end. Only the first
     * missing view is reported, even if several are absent. A view found with the wrong class is
     * not caught here and fails with a ClassCastException at its cast instead.
     */
    @NonNull
    public static GoodItemNewHardViewBinding bind(@NonNull View rootView) {
        // Despite its name, this int holds the ID currently being looked up. Each step overwrites
        // it before searching, so when a lookup fails it still holds that step's ID for the error
        // message.
        int goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_good__hard_favorite_click_container;
        // ViewBindings.findChildViewById returns null when rootView is not a ViewGroup. Otherwise
        // it calls findViewById on each direct child in index order and returns the first hit, so
        // rootView itself is never matched. If a plain non-group view is passed, the very first
        // lookup returns null and bind throws naming the favorite click container.
        FrameLayout frameLayout_goodItemGoodHardFavoriteClickContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
        if (frameLayout_goodItemGoodHardFavoriteClickContainer != null) {
            // For example, if the favorite container is found but the delivery hint is not, the
            // variable now holds good_item_new_delivery_hint's ID, so the exception text ends with
            // that view's resource name.
            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_delivery_hint;
            DmTextView dmTextView_goodItemNewDeliveryHint = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
            if (dmTextView_goodItemNewDeliveryHint != null) {
                // Each further step repeats the same pattern: set the ID, look it up, cast to the
                // field's type, and nest the next step inside the null check. Adding a view means
                // adding one such step in field order, plus one constructor parameter and one
                // field.
                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_add_to_cart_buy;
                ButtonItemView buttonItemView_goodItemNewHardAddToCartBuy = (ButtonItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                if (buttonItemView_goodItemNewHardAddToCartBuy != null) {
                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_add_to_cart_count;
                    DmTextView dmTextView_goodItemNewHardAddToCartCount = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                    if (dmTextView_goodItemNewHardAddToCartCount != null) {
                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_add_to_cart_minus;
                        ButtonIconItemView buttonIconItemView_goodItemNewHardAddToCartMinus = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                        if (buttonIconItemView_goodItemNewHardAddToCartMinus != null) {
                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_add_to_cart_plus;
                            ButtonIconItemView buttonIconItemView_goodItemNewHardAddToCartPlus = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                            if (buttonIconItemView_goodItemNewHardAddToCartPlus != null) {
                                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_deep_discount_progress_bar;
                                DeepDiscountProgressBarView deepDiscountProgressBarView_goodItemNewHardDeepDiscountProgressBar = (DeepDiscountProgressBarView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                if (deepDiscountProgressBarView_goodItemNewHardDeepDiscountProgressBar != null) {
                                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_good_favorite;
                                    ImageView imageView_goodItemNewHardGoodFavorite = (ImageView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                    if (imageView_goodItemNewHardGoodFavorite != null) {
                                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_good_labels_view_new;
                                        TopTagItemView topTagItemView_goodItemNewHardGoodLabelsViewNew = (TopTagItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                        if (topTagItemView_goodItemNewHardGoodLabelsViewNew != null) {
                                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_good_promo_text_view;
                                            DmTextView dmTextView_goodItemNewHardGoodPromoTextView = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                            if (dmTextView_goodItemNewHardGoodPromoTextView != null) {
                                                // The image holder, the indicator and the pager are
                                                // each searched from rootView like every other view,
                                                // not from the holder. Their nesting inside the
                                                // layout does not matter as long as they sit
                                                // somewhere under rootView's children.
                                                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_image_holder_new;
                                                ConstraintLayout constraintLayout_goodItemNewHardImageHolderNew = (ConstraintLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                if (constraintLayout_goodItemNewHardImageHolderNew != null) {
                                                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_images_indicator;
                                                    GoodsItemPicturesIndicatorView goodsItemPicturesIndicatorView_goodItemNewHardImagesIndicator = (GoodsItemPicturesIndicatorView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                    if (goodsItemPicturesIndicatorView_goodItemNewHardImagesIndicator != null) {
                                                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_images_new;
                                                        PicturesPagerView picturesPagerView_goodItemNewHardImagesNew = (PicturesPagerView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                        if (picturesPagerView_goodItemNewHardImagesNew != null) {
                                                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_info_item;
                                                            GoodItemInfoView goodItemInfoView_goodItemNewHardInfoItem = (GoodItemInfoView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                            if (goodItemInfoView_goodItemNewHardInfoItem != null) {
                                                                // The not-available button, container and text are
                                                                // required like every other view. A view that is
                                                                // merely invisible or gone is still found, but one
                                                                // left out of the layout makes bind throw.
                                                                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_not_available_button;
                                                                ButtonIconItemView buttonIconItemView_goodItemNewHardNotAvailableButton = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                if (buttonIconItemView_goodItemNewHardNotAvailableButton != null) {
                                                                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_not_available_container;
                                                                    ConstraintLayout constraintLayout_goodItemNewHardNotAvailableContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                    if (constraintLayout_goodItemNewHardNotAvailableContainer != null) {
                                                                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_not_available_text_new;
                                                                        DmTextView dmTextView_goodItemNewHardNotAvailableTextNew = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                        if (dmTextView_goodItemNewHardNotAvailableTextNew != null) {
                                                                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_perishable_text_new;
                                                                            DmTextView dmTextView_goodItemNewHardPerishableTextNew = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                            if (dmTextView_goodItemNewHardPerishableTextNew != null) {
                                                                                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_price_button_holder;
                                                                                FrameLayout frameLayout_goodItemNewHardPriceButtonHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                if (frameLayout_goodItemNewHardPriceButtonHolder != null) {
                                                                                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_price_item_view;
                                                                                    PriceItemView priceItemView_goodItemNewHardPriceItemView = (PriceItemView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                    if (priceItemView_goodItemNewHardPriceItemView != null) {
                                                                                        // Containers and the text views they may hold are
                                                                                        // looked up separately, and the search does not
                                                                                        // depend on which one wraps which. Moving a view
                                                                                        // between these containers therefore needs no change
                                                                                        // here, as long as its ID and class stay the same.
                                                                                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_rating_container_new;
                                                                                        LinearLayout linearLayout_goodItemNewHardRatingContainerNew = (LinearLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                        if (linearLayout_goodItemNewHardRatingContainerNew != null) {
                                                                                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_rating_text_format;
                                                                                            DmTextView dmTextView_goodItemNewHardRatingTextFormat = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                            if (dmTextView_goodItemNewHardRatingTextFormat != null) {
                                                                                                goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_rating_text_format_container;
                                                                                                LinearLayout linearLayout_goodItemNewHardRatingTextFormatContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                                if (linearLayout_goodItemNewHardRatingTextFormatContainer != null) {
                                                                                                    goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_review_count_text_new;
                                                                                                    DmTextView dmTextView_goodItemNewHardReviewCountTextNew = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                                    if (dmTextView_goodItemNewHardReviewCountTextNew != null) {
                                                                                                        goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_space;
                                                                                                        // Unlike every other lookup, this one has no cast,
                                                                                                        // matching the plain View field. The null check
                                                                                                        // still makes this view required.
                                                                                                        View view_goodItemNewHardSpace = ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                                        if (view_goodItemNewHardSpace != null) {
                                                                                                            goodItemGoodHardFavoriteClickContainer = R.ViewIds.good_item_new_hard_title_text_new;
                                                                                                            DmTextView dmTextView_goodItemNewHardTitleTextNew = (DmTextView) ViewBindings.findChildViewById(rootView, goodItemGoodHardFavoriteClickContainer);
                                                                                                            if (dmTextView_goodItemNewHardTitleTextNew != null) {
                                                                                                                // Reached only when all 26 lookups have succeeded.
                                                                                                                // The argument list must stay in the constructor's
                                                                                                                // parameter order, which matches the field order.
                                                                                                                return new GoodItemNewHardViewBinding(rootView, frameLayout_goodItemGoodHardFavoriteClickContainer, dmTextView_goodItemNewDeliveryHint, buttonItemView_goodItemNewHardAddToCartBuy, dmTextView_goodItemNewHardAddToCartCount, buttonIconItemView_goodItemNewHardAddToCartMinus, buttonIconItemView_goodItemNewHardAddToCartPlus, deepDiscountProgressBarView_goodItemNewHardDeepDiscountProgressBar, imageView_goodItemNewHardGoodFavorite, topTagItemView_goodItemNewHardGoodLabelsViewNew, dmTextView_goodItemNewHardGoodPromoTextView, constraintLayout_goodItemNewHardImageHolderNew, goodsItemPicturesIndicatorView_goodItemNewHardImagesIndicator, picturesPagerView_goodItemNewHardImagesNew, goodItemInfoView_goodItemNewHardInfoItem, buttonIconItemView_goodItemNewHardNotAvailableButton, constraintLayout_goodItemNewHardNotAvailableContainer, dmTextView_goodItemNewHardNotAvailableTextNew, dmTextView_goodItemNewHardPerishableTextNew, frameLayout_goodItemNewHardPriceButtonHolder, priceItemView_goodItemNewHardPriceItemView, linearLayout_goodItemNewHardRatingContainerNew, dmTextView_goodItemNewHardRatingTextFormat, linearLayout_goodItemNewHardRatingTextFormatContainer, dmTextView_goodItemNewHardReviewCountTextNew, view_goodItemNewHardSpace, dmTextView_goodItemNewHardTitleTextNew);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup, when the ID variable names the failing view.
        // getResourceName turns that ID into its full package:type/entry name, so a missing title,
        // for instance, yields the name for good_item_new_hard_title_text_new after the fixed
        // prefix. Callers see a NullPointerException for every missing view, whichever one it is.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(goodItemGoodHardFavoriteClickContainer)));
    }

    /**
     * Inflates the layout straight into parent and binds parent as the root, so the binding's root
     * is the caller's group, not a newly created view. Both arguments are required.
     */
    @NonNull
    public static GoodItemNewHardViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at runtime. This check fails fast with the
        // message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because a non-null root is given and no attach flag, LayoutInflater attaches the
        // inflated views to parent and returns parent. That is why the return value is not used
        // here.
        inflater.inflate(R.layout.good_item_new_hard_view, parent);
        // The lookups then scan all of parent's children in index order and take the first match.
        // A child that parent held before this call and that shares one of these IDs comes
        // earlier, so it could be bound instead of the newly inflated view.
        return bind(parent);
    }
}
