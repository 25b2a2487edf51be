/*
 * View binding that holds a root ConstraintLayout, one AppCompatTextView and a second
 * ConstraintLayout stored as contentLayout. getRoot returns only the root layout. The other views
 * are reached through the public fields the constructor fills in.
 */
package spay.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatTextView textView;

    /**
     * Passed separately from the root, so callers must reach it through this field.
     */
    public final ConstraintLayout contentLayout;

    public ConstraintBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, ConstraintLayout contentLayout) {
        this.root = constraintLayout;
        this.textView = appCompatTextView;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
