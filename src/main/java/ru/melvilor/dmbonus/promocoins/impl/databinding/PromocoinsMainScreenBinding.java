/*
 * Inflates the PromoCoins main screen header layout directly into a
 * PromocoinsMainScreenHeaderItemView and binds its five children: an ads label, a button, an
 * image, a text and an app bar. The header view the caller passes becomes the binding's root, so
 * getRoot returns that same object. The binding reads every field by ID from that parent after
 * inflation.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.promocoins.ui.PromocoinsMainScreenHeaderItemView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class PromocoinsMainScreenBinding implements ViewBinding {

    @NonNull
    public final PromocoinsMainScreenHeaderItemView rootView;

    /** The ad's label of this PromoCoins header. */
    @NonNull
    public final AdsLabelItemView adsLabel;

    /** The button of this PromoCoins header. */
    @NonNull
    public final ButtonItemView button;

    /** The image of this PromoCoins header. */
    @NonNull
    public final ImageView image;

    /** The text of this PromoCoins header. */
    @NonNull
    public final DmTextItemView text;

    /** The appbar of this PromoCoins header. */
    @NonNull
    public final AppbarV2ItemView appBar;

    public PromocoinsMainScreenBinding(
            @NonNull PromocoinsMainScreenHeaderItemView rootView,
            @NonNull AdsLabelItemView adsLabel,
            @NonNull ButtonItemView button,
            @NonNull ImageView image,
            @NonNull DmTextItemView text,
            @NonNull AppbarV2ItemView appBar) {
        this.rootView = rootView;
        this.adsLabel = adsLabel;
        this.button = button;
        this.image = image;
        this.text = text;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromocoinsMainScreenBinding inflate(@NonNull LayoutInflater inflater, @NonNull PromocoinsMainScreenHeaderItemView parent) {
        // Passing a non-null parent attaches the inflated views straight to it. A second call on
        // the same parent would add another set of children, and the lookups below would then
        // return whichever match findViewById reaches first.
        inflater.inflate(R.layout.promocoins_main_screen_header, parent);
        // The parent is reused as rootView, and each child is found by ID inside it. A missing ID
        // yields null, and a view of the wrong type fails when assigned to the typed parameter.
        return new PromocoinsMainScreenBinding(parent,
                parent.findViewById(R.id.promocoins_header_ads),
                parent.findViewById(R.id.promocoins_header_button),
                parent.findViewById(R.id.promocoins_header_image),
                parent.findViewById(R.id.promocoins_header_text),
                parent.findViewById(R.id.promocoins_header_app_bar));
    }

}
