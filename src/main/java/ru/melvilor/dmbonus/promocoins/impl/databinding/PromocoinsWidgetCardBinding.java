/*
 * Inflates the PromoCoins widget card layout into a PromocoinsWidgetCardItemView and binds its
 * title, subtitle, icon text and icon image. The card view passed to inflate becomes the binding's
 * root, so getRoot returns the same object the caller supplied.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.promocoins.ui.PromocoinsWidgetCardItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView;
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class PromocoinsWidgetCardBinding implements ViewBinding {

    @NonNull
    public final PromocoinsWidgetCardItemView rootView;

    /** The title text of this card. */
    @NonNull
    public final DmTextItemView titleText;

    /** The subtitle text of this card. */
    @NonNull
    public final DmTextItemView subtitleText;

    /** The icon text of this card. */
    @NonNull
    public final CompoundIconTextItemView iconText;

    /** The icon of this card. */
    @NonNull
    public final ImageView iconImage;

    public PromocoinsWidgetCardBinding(
            @NonNull PromocoinsWidgetCardItemView rootView,
            @NonNull DmTextItemView titleText,
            @NonNull DmTextItemView subtitleText,
            @NonNull CompoundIconTextItemView iconText,
            @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconText = iconText;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromocoinsWidgetCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull PromocoinsWidgetCardItemView parent) {
        // With a non-null parent the inflated children are attached to the card at once, so
        // nothing else needs to add them. Calling this twice on one card would duplicate those
        // children, and the lookups would hit whichever copy is found first.
        inflater.inflate(R.layout.promocoins_widget_card, parent);
        // Each field comes from findViewById on the card. An absent ID gives null, and a view of
        // another type fails when assigned.
        return new PromocoinsWidgetCardBinding(parent,
                parent.findViewById(R.id.promocoins_widget_title),
                parent.findViewById(R.id.promocoins_widget_subtitle),
                parent.findViewById(R.id.promocoins_widget_icon_text),
                parent.findViewById(R.id.promocoins_widget_image));
    }
}
