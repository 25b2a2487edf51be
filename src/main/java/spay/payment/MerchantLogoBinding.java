/*
 * View binding for a frame layout containing the merchant logo composite view and an image view.
 * It stores the given views and returns the frame as its root.
 */
package spay.payment;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.imageview.ShapeableImageView;

import spay.sdk.view.MerchantLogoCompositeView;

public final class MerchantLogoBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout root;
    public final MerchantLogoCompositeView logoView;
    public final ShapeableImageView imageView;

    public MerchantLogoBinding(FrameLayout frameLayout, MerchantLogoCompositeView merchantLogoCompositeView, ShapeableImageView shapeableImageView) {
        this.root = frameLayout;
        this.logoView = merchantLogoCompositeView;
        this.imageView = shapeableImageView;
    }

    @Override
    public final View getRoot() {
        // Only the frame layout is returned; the logo and image views are reached through their
        // fields.
        return this.root;
    }
}
