package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Root is a ConstraintLayout holding an icon and three texts.
 */
public final class ProductInfoBinding implements ViewBinding {

    @NonNull
    public final DmTextView caption;

    @NonNull
    public final DmTextView change;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmTextView subtitle;


    /**
     * change (the receiving method's change link), subtitle and caption are the first, second and
     * third DmTextView, as ProductReceivingMethodItemView passes them; icon sits between subtitle
     * and caption. (The first was named title, which hid the state's title in the view's bind.)
     */
    public ProductInfoBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView change, @NonNull DmTextView subtitle, @NonNull ImageView icon, @NonNull DmTextView caption) {
        this.rootView = rootView;
        this.change = change;
        this.subtitle = subtitle;
        this.icon = icon;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
