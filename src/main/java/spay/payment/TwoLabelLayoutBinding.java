/*
 * View binding for a constraint layout with two text views. It keeps the views passed in and
 * returns the layout as its root.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoLabelLayoutBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public TwoLabelLayoutBinding(ConstraintLayout constraintLayout, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.root = constraintLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        // Only the layout is returned; both labels are reached through their fields.
        return this.root;
    }
}
