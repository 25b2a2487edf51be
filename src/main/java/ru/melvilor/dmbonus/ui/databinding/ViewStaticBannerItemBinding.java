/*
 * Binds a static banner layout with a BigButtItemView button, an ImageView and a DmTextView title.
 * inflate adds the layout's content to a required parent and then binds that parent, so getRoot
 * returns the parent. bind looks up button, image and title in order and throws an exception
 * naming the first one that is not found.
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
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ViewStaticBannerItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * Cast from the found view, so this ID must refer to a BigButtItemView in the layout, or bind
     * fails with a ClassCastException.
     */
    @NonNull
    public final BigButtItemView staticBannerBtn;

    @NonNull
    public final ImageView staticBannerImage;

    @NonNull
    public final DmTextView staticBannerTitle;

    private ViewStaticBannerItemBinding(@NonNull View rootView, @NonNull BigButtItemView staticBannerBtn, @NonNull ImageView staticBannerImage, @NonNull DmTextView staticBannerTitle) {
        this.rootView = rootView;
        this.staticBannerBtn = staticBannerBtn;
        this.staticBannerImage = staticBannerImage;
        this.staticBannerTitle = staticBannerTitle;
    }

    @NonNull
    public static ViewStaticBannerItemBinding bind(@NonNull View view) {
        // The reported ID follows the first failed lookup. If the button is found but the image is
        // null, missingId becomes imageId and the title is not checked; if only the title is
        // missing, titleId is reported.
        int missingId = R.id.static_banner_btn;
        BigButtItemView bigButtItemView = (BigButtItemView) ViewBindings.findChildViewById(view, missingId);
        if (bigButtItemView != null) {
            int imageId = R.id.static_banner_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, imageId);
            if (imageView != null) {
                int titleId = R.id.static_banner_title;
                DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, titleId);
                if (dmTextView != null) {
                    // All three children were found; the root is the view passed to bind, which is
                    // the parent when reached from inflate.
                    return new ViewStaticBannerItemBinding(view, bigButtItemView, imageView, dmTextView);
                }
                missingId = titleId;
            } else {
                missingId = imageId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ViewStaticBannerItemBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent throws a NullPointerException with the message "parent" instead of
        // reaching the inflater.
        if (viewGroup != null) {
            // The content is attached to viewGroup, and binding viewGroup makes the parent the
            // root of the returned binding.
            layoutInflater.inflate(R.layout.view_static_banner_item, viewGroup);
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
