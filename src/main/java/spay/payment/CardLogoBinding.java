/*
 * View binding for a card row. bind looks up four children of the root view by id and wraps them
 * together with the root, and getRoot returns that root. The lookups run in a fixed order: card
 * logo, more-cards icon, description, title. The first one that returns null ends the chain.
 * Before each lookup, id is set to the id about to be searched. On failure it therefore still
 * holds the id that was not found, and that id's resource name goes into the exception message.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;

public final class CardLogoBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final CardLogoCompositeView cardLogo;

    public final AppCompatImageView moreCards;

    public final AppCompatTextView cardDescription;

    public final AppCompatTextView cardTitle;

    /**
     * The parameter order differs from the field order: the root comes fourth and the logo last,
     * so positional calls must follow this signature.
     */
    public CardLogoBinding(AppCompatImageView moreCards, AppCompatTextView cardDescription, AppCompatTextView cardTitle, ConstraintLayout rootView, CardLogoCompositeView cardLogo) {
        this.root = rootView;
        this.cardLogo = cardLogo;
        this.moreCards = moreCards;
        this.cardDescription = cardDescription;
        this.cardTitle = cardTitle;
    }

    public static CardLogoBinding bind(View rootView) {
        int id = R.id.spay_silsc_card_logo_cv;
        CardLogoCompositeView cvCardLogo = (CardLogoCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (cvCardLogo != null) {
            // The root is cast to ConstraintLayout without a check, so a root of any other type
            // throws ClassCastException even when all four children exist.
            ConstraintLayout csCardLogo = (ConstraintLayout) rootView;
            id = R.id.spay_silsc_iv_more_cards;
            AppCompatImageView moreCards = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (moreCards != null) {
                id = R.id.spay_silsc_tv_card_description;
                AppCompatTextView cardDescription = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (cardDescription != null) {
                    id = R.id.spay_silsc_tv_card_title;
                    AppCompatTextView cardTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (cardTitle != null) {
                        return new CardLogoBinding(moreCards, cardDescription, cardTitle, csCardLogo, cvCardLogo);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName throws
        // Resources.NotFoundException if that id has no resource name.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
