/*
 * Wraps the goods_filter_buttons layout, whose root is a LinearLayout, and exposes its two
 * progress bars, two text views and the goods_filter_show container as final fields. Both inflate
 * overloads create the layout and pass its root to bind. bind looks up five children by id in a
 * fixed order and builds the binding only when all of them are found. Any missing child ends the
 * lookup with a NullPointerException naming that id. The root itself is never looked up: it is
 * stored twice, as rootView and as goodsFilterPanel.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class GoodsFilterButtonsBinding implements ViewBinding {

    /**
     * Same object as goodsFilterPanel, since bind passes the cast root view for both constructor
     * arguments.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar goodsFilterButtonProgress;

    @NonNull
    public final ProgressBar goodsFilterButtonProgressSmall;

    @NonNull
    public final DmTextView goodsFilterClear;

    @NonNull
    public final DmTextView goodsFilterGoodsTitle;

    @NonNull
    public final LinearLayout goodsFilterPanel;

    @NonNull
    public final LinearLayout goodsFilterShow;

    private GoodsFilterButtonsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar goodsFilterButtonProgress, @NonNull ProgressBar goodsFilterButtonProgressSmall, @NonNull DmTextView goodsFilterClear, @NonNull DmTextView goodsFilterGoodsTitle, @NonNull LinearLayout goodsFilterPanel, @NonNull LinearLayout goodsFilterShow) {
        this.rootView = rootView;
        this.goodsFilterButtonProgress = goodsFilterButtonProgress;
        this.goodsFilterButtonProgressSmall = goodsFilterButtonProgressSmall;
        this.goodsFilterClear = goodsFilterClear;
        this.goodsFilterGoodsTitle = goodsFilterGoodsTitle;
        this.goodsFilterPanel = goodsFilterPanel;
        this.goodsFilterShow = goodsFilterShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsFilterButtonsBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so when one returns null the final throw reports
        // the id that failed. For example, a layout lacking goods_filter_clear leaves id at
        // R.id.goods_filter_clear after two successful lookups.
        int id = R.id.goods_filter_button_progress;
        ProgressBar goodsFilterButtonProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (goodsFilterButtonProgress != null) {
            id = R.id.goods_filter_button_progress_small;
            ProgressBar goodsFilterButtonProgressSmall = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (goodsFilterButtonProgressSmall != null) {
                id = R.id.goods_filter_clear;
                DmTextView goodsFilterClear = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (goodsFilterClear != null) {
                    id = R.id.goods_filter_goods_title;
                    DmTextView goodsFilterGoodsTitle = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (goodsFilterGoodsTitle != null) {
                        // The root itself serves as the panel, so id is left unchanged here. A
                        // root that is not a LinearLayout fails with ClassCastException instead of
                        // the missing-view exception.
                        LinearLayout goodsFilterPanel = (LinearLayout) view;
                        id = R.id.goods_filter_show;
                        LinearLayout goodsFilterShow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (goodsFilterShow != null) {
                            return new GoodsFilterButtonsBinding(goodsFilterPanel, goodsFilterButtonProgress, goodsFilterButtonProgressSmall, goodsFilterClear, goodsFilterGoodsTitle, goodsFilterPanel, goodsFilterShow);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the stored id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsFilterButtonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment, so the returned root belongs to no view group
        // until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GoodsFilterButtonsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind always receives the inflated view
        // rather than the parent. parent may be null only when attachToParent is false;
        // otherwise addView throws NullPointerException.
        View root = layoutInflater.inflate(R.layout.goods_filter_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
