/*
 * View binding that holds a root FrameLayout and a CardView. getRoot returns the frame layout as
 * the binding's top-level view.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

public final class CardBinding2 implements androidx.viewbinding.ViewBinding {

    public final FrameLayout root;

    public final CardView cardView;

    public CardBinding2(FrameLayout frameLayout, CardView cardView) {
        this.root = frameLayout;
        this.cardView = cardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
