/*
 * Binds a layout that holds a single collapse button. inflate attaches the layout's views into the
 * given parent, and bind finds the button below that parent or throws a NullPointerException that
 * names its id. The parent becomes the binding root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;

public final class CourierVariantsGoodsCollapseBinding implements ViewBinding {
    @NonNull
    public final ButtonIconItemView btnCourierVariantsGoodsCollapse;
    @NonNull
    private final View rootView;

    private CourierVariantsGoodsCollapseBinding(@NonNull View rootView, @NonNull ButtonIconItemView btnCourierVariantsGoodsCollapse) {
        this.rootView = rootView;
        this.btnCourierVariantsGoodsCollapse = btnCourierVariantsGoodsCollapse;
    }

    @NonNull
    public static CourierVariantsGoodsCollapseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // parent must be non-null. inflate attaches the views to it and returns it, and bind then
        // searches it.
        inflater.inflate(R.layout.courier_variants_goods_collapse, parent);
        return bind(parent);
    }

    @NonNull
    public static CourierVariantsGoodsCollapseBinding bind(@NonNull View rootView) {
        // With only one lookup, i holds the button's id whether or not the button is found, so the
        // error always names this button.
        int i = R.ViewIds.btn_courier_variants_goods_collapse;
        ButtonIconItemView buttonIconItemView = (ButtonIconItemView) ViewBindings.findChildViewById(rootView, i);
        if (buttonIconItemView != null) {
            return new CourierVariantsGoodsCollapseBinding(rootView, buttonIconItemView);
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
