/*
 * Binds the express goods preview item layout, which is inflated into a caller-supplied parent and
 * exposes nine descendants: a basket button, a constraint barrier, a delete image, four text
 * views, a main container and an express thumbnail view. inflate attaches the children to the
 * parent and binds against the parent. bind resolves the nine ids in a fixed order and builds the
 * binding only when all are present. The first absent id stops the search and is named in the
 * thrown NullPointerException. The binding only caches references and adds no listeners or state
 * of its own.
 */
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

public final class GoodsPreviewItemExpressBinding implements ViewBinding {

    /**
     * The view passed to bind. When the binding is created via inflate, this is the parent, so
     * getRoot returns the caller's own view group.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ButtonIconItemView goodsPreviewItemExpressBasket;

    /**
     * A ConstraintLayout Barrier is a helper that positions other views and draws nothing. bind
     * still requires it, so removing it from the layout makes bind throw.
     */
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

    /**
     * Typed as GoodItemThumbExpress44View, so the layout must declare that class under this id, or
     * the cast in bind fails with ClassCastException.
     */
    @NonNull
    public final GoodItemThumbExpress44View goodsPreviewItemExpressThumb;

    @NonNull
    public final DmTextView goodsPreviewItemExpressTotal;

    @NonNull
    public final DmTextView goodsPreviewItemExpressTotalOld;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private GoodsPreviewItemExpressBinding(@NonNull View rootView, @NonNull ButtonIconItemView goodsPreviewItemExpressBasket, @NonNull Barrier goodsPreviewItemExpressCourierVariantsGoodBarrier, @NonNull ImageView goodsPreviewItemExpressDelete, @NonNull DmTextView goodsPreviewItemExpressLastItem, @NonNull ConstraintLayout goodsPreviewItemExpressMainContainer, @NonNull DmTextView goodsPreviewItemExpressName, @NonNull GoodItemThumbExpress44View goodsPreviewItemExpressThumb, @NonNull DmTextView goodsPreviewItemExpressTotal, @NonNull DmTextView goodsPreviewItemExpressTotalOld) {
        this.rootView = rootView;
        this.goodsPreviewItemExpressBasket = goodsPreviewItemExpressBasket;
        this.goodsPreviewItemExpressCourierVariantsGoodBarrier = goodsPreviewItemExpressCourierVariantsGoodBarrier;
        this.goodsPreviewItemExpressDelete = goodsPreviewItemExpressDelete;
        this.goodsPreviewItemExpressLastItem = goodsPreviewItemExpressLastItem;
        this.goodsPreviewItemExpressMainContainer = goodsPreviewItemExpressMainContainer;
        this.goodsPreviewItemExpressName = goodsPreviewItemExpressName;
        this.goodsPreviewItemExpressThumb = goodsPreviewItemExpressThumb;
        this.goodsPreviewItemExpressTotal = goodsPreviewItemExpressTotal;
        this.goodsPreviewItemExpressTotalOld = goodsPreviewItemExpressTotalOld;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsPreviewItemExpressBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the throw below can name the failing one. If
        // goods_preview_item_express_name is missing, five lookups succeed first, id equals
        // R.id.goods_preview_item_express_name, and the thumb, total and total_old ids are never
        // checked.
        int id = R.id.goods_preview_item_express_basket;
        ButtonIconItemView goodsPreviewItemExpressBasket = (ButtonIconItemView) ViewBindings.findChildViewById(view, id);
        if (goodsPreviewItemExpressBasket != null) {
            id = R.id.goods_preview_item_express_courier_variants_good_barrier;
            Barrier goodsPreviewItemExpressCourierVariantsGoodBarrier = (Barrier) ViewBindings.findChildViewById(view, id);
            if (goodsPreviewItemExpressCourierVariantsGoodBarrier != null) {
                id = R.id.goods_preview_item_express_delete;
                ImageView goodsPreviewItemExpressDelete = (ImageView) ViewBindings.findChildViewById(view, id);
                if (goodsPreviewItemExpressDelete != null) {
                    id = R.id.goods_preview_item_express_last_item;
                    DmTextView goodsPreviewItemExpressLastItem = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (goodsPreviewItemExpressLastItem != null) {
                        id = R.id.goods_preview_item_express_main_container;
                        // The main container is looked up beneath the bound view, so it is a
                        // descendant of the root, not the root itself.
                        ConstraintLayout goodsPreviewItemExpressMainContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (goodsPreviewItemExpressMainContainer != null) {
                            id = R.id.goods_preview_item_express_name;
                            DmTextView goodsPreviewItemExpressName = (DmTextView) ViewBindings.findChildViewById(view, id);
                            if (goodsPreviewItemExpressName != null) {
                                id = R.id.goods_preview_item_express_thumb;
                                GoodItemThumbExpress44View goodsPreviewItemExpressThumb = (GoodItemThumbExpress44View) ViewBindings.findChildViewById(view, id);
                                if (goodsPreviewItemExpressThumb != null) {
                                    id = R.id.goods_preview_item_express_total;
                                    DmTextView goodsPreviewItemExpressTotal = (DmTextView) ViewBindings.findChildViewById(view, id);
                                    if (goodsPreviewItemExpressTotal != null) {
                                        id = R.id.goods_preview_item_express_total_old;
                                        DmTextView goodsPreviewItemExpressTotalOld = (DmTextView) ViewBindings.findChildViewById(view, id);
                                        if (goodsPreviewItemExpressTotalOld != null) {
                                            // The bound view itself is stored as rootView,
                                            // separate from the main container field.
                                            return new GoodsPreviewItemExpressBinding(view, goodsPreviewItemExpressBasket, goodsPreviewItemExpressCourierVariantsGoodBarrier, goodsPreviewItemExpressDelete, goodsPreviewItemExpressLastItem, goodsPreviewItemExpressMainContainer, goodsPreviewItemExpressName, goodsPreviewItemExpressThumb, goodsPreviewItemExpressTotal, goodsPreviewItemExpressTotalOld);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message holds the full resource name of the id
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsPreviewItemExpressBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        if (parent != null) {
            // The children are attached to parent and bound through it. Calling this twice on
            // one parent adds a second copy of the children.
            layoutInflater.inflate(R.layout.goods_preview_item_express, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }
}
