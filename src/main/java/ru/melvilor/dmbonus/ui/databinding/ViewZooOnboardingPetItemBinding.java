/*
 * Binds a layout whose single required child is an ImageView. inflate adds the layout's content
 * into a required parent and binds that parent as the root, and bind throws if the image is
 * absent.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.R;

public final class ViewZooOnboardingPetItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView viewZooOnboardingImageview;

    private ViewZooOnboardingPetItemBinding(@NonNull View rootView, @NonNull ImageView viewZooOnboardingImageview) {
        this.rootView = rootView;
        this.viewZooOnboardingImageview = viewZooOnboardingImageview;
    }

    @NonNull
    public static ViewZooOnboardingPetItemBinding bind(@NonNull View view) {
        // With only one required child there is nothing to reassign, so this same ID is used both
        // for the lookup and in the error message.
        int imageId = R.id.view_zoo_onboarding_imageview;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, imageId);
        if (imageView != null) {
            return new ViewZooOnboardingPetItemBinding(view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(imageId)));
    }

    @NonNull
    public static ViewZooOnboardingPetItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws a NullPointerException with the message "parent".
        if (viewGroup != null) {
            // The content is attached to viewGroup, and viewGroup becomes the binding's root.
            layoutInflater.inflate(R.layout.view_zoo_onboarding_pet_item, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
