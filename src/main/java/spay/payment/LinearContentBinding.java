/*
 * View binding whose only view is its LinearLayoutCompat root, which getRoot returns unchanged.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearContentBinding implements ViewBinding {
    public final LinearLayoutCompat root;

    public LinearContentBinding(LinearLayoutCompat linearLayoutCompat) {
        this.root = linearLayoutCompat;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
