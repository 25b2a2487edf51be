/*
 * Holds the promo item's image, title, LinearLayout container, and subtitle and caption texts,
 * with the PromoItemView itself as the root returned by getRoot.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.product.ui.promoitem.PromoItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PromoItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView caption;

    @NonNull
    public final DmTextView subtitle;

    @NonNull
    public final DmTextView title;

    @NonNull
    public final PromoItemView rootView;

    /**
     * title, subtitle and caption are all DmTextView and are told apart only by position;
     * container sits between title and subtitle in this list.
     */
    public PromoItemBinding(@NonNull PromoItemView rootView, @NonNull ImageView image, @NonNull DmTextView title, @NonNull LinearLayout container, @NonNull DmTextView subtitle, @NonNull DmTextView caption) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.container = container;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
