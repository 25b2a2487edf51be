/*
 * View binding that holds a FrameLayout root and one AppCompatImageView; getRoot returns the root.
 * The constructor stores both views as given, with no lookup or check.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {

    public final FrameLayout root;

    public final AppCompatImageView imageView;

    public FrameLayoutBinding(FrameLayout rootView, AppCompatImageView imageView) {
        this.root = rootView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
