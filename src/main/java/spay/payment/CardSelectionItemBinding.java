/*
 * Binds the views of the card-selection list item layout. inflate() inflates the layout, looks up
 * each required child by ID, and stores them in final fields once all six are found. The root
 * CardView goes into both cardView and cardFrame, and getRoot() returns it. A failed lookup stops
 * the chain and raises a single NullPointerException that names that view.
 */
package spay.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import spay.sdk.R;
import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SpayBonusCompositeView;

public final class CardSelectionItemBinding implements ViewBinding {
    public final CardView cardView;
    public final CardLogoCompositeView logoView;
    public final ConstraintLayout contentLayout;
    public final CardView cardFrame;
    public final AppCompatImageView statusIcon;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView titleText;
    public final SpayBonusCompositeView bonusView;

    public CardSelectionItemBinding(CardView cardView, CardLogoCompositeView cardLogoCompositeView, ConstraintLayout constraintLayout, CardView cardView2, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, SpayBonusCompositeView spayBonusCompositeView) {
        this.cardView = cardView;
        this.logoView = cardLogoCompositeView;
        this.contentLayout = constraintLayout;
        this.cardFrame = cardView2;
        this.statusIcon = appCompatImageView;
        this.descriptionText = appCompatTextView;
        this.titleText = appCompatTextView2;
        this.bonusView = spayBonusCompositeView;
    }

    public static CardSelectionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false and then adding the view by hand keeps the returned
        // view as the item root. With attachToParent true and a null parent, addView throws
        // NullPointerException.
        View view = layoutInflater.inflate(R.layout.spay_rv_item_card_selection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // id always holds the ID of the lookup being tried, so after a failure it names the first
        // missing view. For example, if the logo is found but the content container is not, the
        // message names spay_rics_cl_content_container.
        int id = R.id.spay_rics_card_logo_cv;
        CardLogoCompositeView logo = (CardLogoCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (logo != null) {
            id = R.id.spay_rics_cl_content_container;
            ConstraintLayout cl = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (cl != null) {
                // The root is cast without a check, so a layout whose root is not a CardView
                // throws ClassCastException here.
                CardView cardView = (CardView) view;
                id = R.id.spay_rics_iv_status;
                AppCompatImageView iv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (iv != null) {
                    id = R.id.spay_rics_tv_card_description;
                    AppCompatTextView tvDesc = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tvDesc != null) {
                        id = R.id.spay_rics_tv_card_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tvTitle != null) {
                            id = R.id.spay_sbcv_bonus;
                            SpayBonusCompositeView bonus = (SpayBonusCompositeView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (bonus != null) {
                                // The root is passed twice, for cardView and cardFrame, so both
                                // fields refer to the same view object.
                                return new CardSelectionItemBinding(cardView, logo, cl, cardView, iv, tvDesc, tvTitle, bonus);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message appends the full resource name
        // of that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.cardView;
    }
}
