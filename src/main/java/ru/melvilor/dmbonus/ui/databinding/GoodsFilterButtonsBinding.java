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

/**
 * Binding for the goods_filter_buttons layout, whose root is a LinearLayout.
 */
public final class GoodsFilterButtonsBinding implements ViewBinding {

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

    private GoodsFilterButtonsBinding(@NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2, @NonNull DmTextView textView, @NonNull DmTextView textView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.goodsFilterButtonProgress = progressBar;
        this.goodsFilterButtonProgressSmall = progressBar2;
        this.goodsFilterClear = textView;
        this.goodsFilterGoodsTitle = textView2;
        this.goodsFilterPanel = linearLayout2;
        this.goodsFilterShow = linearLayout3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GoodsFilterButtonsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the exception at the end names the first view
        // that came back null.
        int id = R.id.goods_filter_button_progress;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
        if (progressBar != null) {
            id = R.id.goods_filter_button_progress_small;
            ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar2 != null) {
                id = R.id.goods_filter_clear;
                DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
                if (dmTextView != null) {
                    id = R.id.goods_filter_goods_title;
                    DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(view, id);
                    if (dmTextView2 != null) {
                        // The root is cast rather than looked up, and passed as both rootView and
                        // goodsFilterPanel, so those two fields always hold the same LinearLayout.
                        // A root of any other type fails here with ClassCastException.
                        LinearLayout linearLayout = (LinearLayout) view;
                        id = R.id.goods_filter_show;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            return new GoodsFilterButtonsBinding(linearLayout, progressBar, progressBar2, dmTextView, dmTextView2, linearLayout, linearLayout2);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static GoodsFilterButtonsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the layout root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GoodsFilterButtonsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind always receives the inflated view
        // rather than the parent. viewGroup may be null only when attachToParent is false;
        // otherwise addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.goods_filter_buttons, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
