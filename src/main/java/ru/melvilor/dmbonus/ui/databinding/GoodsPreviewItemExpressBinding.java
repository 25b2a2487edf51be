package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.gooditemthumb.GoodItemThumbExpress44View;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for goods_preview_item_express. The layout is inflated into the caller's parent, and
 * that parent becomes rootView.
 */
public final class GoodsPreviewItemExpressBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonIconItemView goodsPreviewItemExpressBasket;

    @NonNull
    public final Barrier goodsPreviewItemExpressCourierVariantsGoodBarrier;

    @NonNull
    public final ImageView goodsPreviewItemExpressDelete;

    @NonNull
    public final DmTextView goodsPreviewItemExpressLastItem;

    @NonNull
    public final ConstraintLayout goodsPreviewItemExpressMainContainer;

    @NonNull
    public final DmTextView goodsPreviewItemExpressName;

    @NonNull
    public final GoodItemThumbExpress44View goodsPreviewItemExpressThumb;

    @NonNull
    public final DmTextView goodsPreviewItemExpressTotal;

    @NonNull
    public final DmTextView goodsPreviewItemExpressTotalOld;

    private GoodsPreviewItemExpressBinding(@NonNull View view, @NonNull ButtonIconItemView buttonIconItemView, @NonNull Barrier barrier, @NonNull ImageView imageView, @NonNull DmTextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull DmTextView textView2, @NonNull GoodItemThumbExpress44View goodItemThumbExpress44View, @NonNull DmTextView textView3, @NonNull DmTextView textView4) {
        this.rootView = view;
        this.goodsPreviewItemExpressBasket = buttonIconItemView;
        this.goodsPreviewItemExpressCourierVariantsGoodBarrier = barrier;
        this.goodsPreviewItemExpressDelete = imageView;
        this.goodsPreviewItemExpressLastItem = textView;
        this.goodsPreviewItemExpressMainContainer = constraintLayout;
        this.goodsPreviewItemExpressName = textView2;
        this.goodsPreviewItemExpressThumb = goodItemThumbExpress44View;
        this.goodsPreviewItemExpressTotal = textView3;
        this.goodsPreviewItemExpressTotalOld = textView4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsPreviewItemExpressBinding bind(@NonNull View view) {
        // All nine children are required, including the Barrier. The Barrier draws nothing but is
        // still looked up and cast like the rest, so removing it from the layout makes bind throw.
        int id = R.id.goods_preview_item_express_basket;
        ButtonIconItemView buttonIconItemView = (ButtonIconItemView) ViewBindings.findChildViewById(view, id);
        if (buttonIconItemView != null) {
            id = R.id.goods_preview_item_express_courier_variants_good_barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (barrier != null) {
                id = R.id.goods_preview_item_express_delete;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.goods_preview_item_express_last_item;
                    DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (dmTextView != null) {
                        id = R.id.goods_preview_item_express_main_container;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = R.id.goods_preview_item_express_name;
                            DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (dmTextView2 != null) {
                                id = R.id.goods_preview_item_express_thumb;
                                // The thumbnail is cast to GoodItemThumbExpress44View. A different
                                // view class under this id throws ClassCastException here rather
                                // than the NullPointerException at the end.
                                GoodItemThumbExpress44View goodItemThumbExpress44View = (GoodItemThumbExpress44View) ViewBindings.findChildViewById(view, id);
                                if (goodItemThumbExpress44View != null) {
                                    id = R.id.goods_preview_item_express_total;
                                    DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                    if (dmTextView3 != null) {
                                        id = R.id.goods_preview_item_express_total_old;
                                        DmTextView dmTextView4 = (DmTextView) ViewBindings.findChildViewById(view, id);
                                        if (dmTextView4 != null) {
                                            // Constructor order is basket, barrier, delete, last
                                            // item, container, name, thumb, total, total old.
                                            // Swapping two DmTextViews, such as total and total
                                            // old, still compiles but binds each field to the
                                            // other's view.
                                            return new GoodsPreviewItemExpressBinding(view, buttonIconItemView, barrier, imageView, dmTextView, constraintLayout, dmTextView2, goodItemThumbExpress44View, dmTextView3, dmTextView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null result. id names the first missing view; for example, it names
        // goods_preview_item_express_delete when the basket and barrier were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsPreviewItemExpressBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Null parents are rejected here at run time, because the @NonNull annotation is not
        // enforced.
        if (viewGroup != null) {
            // The children are attached to viewGroup and bound through it. Calling this twice on
            // one parent adds a second copy of the children.
            layoutInflater.inflate(R.layout.goods_preview_item_express, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }
}
