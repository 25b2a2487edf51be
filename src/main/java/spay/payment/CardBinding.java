package spay.payment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding that holds a ConstraintLayout root plus the card and text views inside it.
 */
public final class CardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView cardView;
    public final TextView textView;

    public CardBinding(ConstraintLayout constraintLayout, CardView cardView, TextView textView) {
        this.root = constraintLayout;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
