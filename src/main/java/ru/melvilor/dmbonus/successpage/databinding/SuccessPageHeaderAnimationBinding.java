/*
 * Binds the success page header. inflate fills a SuccessPageHeaderAnimationView with the header
 * layout's children, then finds the image and title among them and wraps all three in one binding.
 * The header view plays two roles here: rootView, which getRoot returns, and animationView. The
 * constructor sets both to the same object.
 */
package ru.melvilor.dmbonus.successpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class SuccessPageHeaderAnimationBinding implements ViewBinding {

    @NonNull
    public final SuccessPageHeaderAnimationView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final DmTextView title;

    /** The view the header shows and hides around its animation: the root itself. */
    @NonNull
    public final SuccessPageHeaderAnimationView animationView;

    public SuccessPageHeaderAnimationBinding(@NonNull SuccessPageHeaderAnimationView successPageHeaderAnimationView, @NonNull ImageView imageView, @NonNull DmTextView dmTextView) {
        this.rootView = successPageHeaderAnimationView;
        this.image = imageView;
        this.title = dmTextView;
        this.animationView = successPageHeaderAnimationView;
    }

    /** Inflates the header's merge layout into the header view itself and binds it. */
    @NonNull
    public static SuccessPageHeaderAnimationBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull SuccessPageHeaderAnimationView parent) {
        // With a non-null parent, this two-argument inflate attaches the layout's views to the
        // header view itself. Each call therefore adds another set of children, and the lookups
        // below search that header's own subtree.
        layoutInflater.inflate(R.layout.success_page_header_animation, parent);
        return new SuccessPageHeaderAnimationBinding(parent, ViewBindings.findChildViewById(parent, R.id.image), ViewBindings.findChildViewById(parent, R.id.title));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
