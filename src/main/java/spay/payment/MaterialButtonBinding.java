/*
 * View binding that holds a ConstraintLayout root and one MaterialButton; getRoot returns the
 * layout, not the button.
 */
package spay.payment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;

    public MaterialButtonBinding(ConstraintLayout constraintLayout, MaterialButton button) {
        this.root = constraintLayout;
        this.button = button;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
