/*
 * View binding that holds a ConstraintLayout root and two MaterialButton children; getRoot returns
 * the root layout. The constructor stores the views as given, with no lookup or null check, so
 * callers must pass views that have already been found.
 */
package spay.payment;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonPairBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public ButtonPairBinding(ConstraintLayout rootView, MaterialButton confirmButton, MaterialButton cancelButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
