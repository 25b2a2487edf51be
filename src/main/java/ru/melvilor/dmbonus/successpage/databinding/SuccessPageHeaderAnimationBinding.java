package ru.melvilor.dmbonus.successpage.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for the header animation layout. The root is the custom header view itself.
 */
public final class SuccessPageHeaderAnimationBinding implements ViewBinding {

    @NonNull
    public final SuccessPageHeaderAnimationView rootView;

    @NonNull
    public final ImageView image;

    /**
     * The text view argument is accepted but not stored, so only the root and the image are
     * reachable through this binding.
     */
    public SuccessPageHeaderAnimationBinding(@NonNull SuccessPageHeaderAnimationView successPageHeaderAnimationView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.rootView = successPageHeaderAnimationView;
        this.image = imageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
