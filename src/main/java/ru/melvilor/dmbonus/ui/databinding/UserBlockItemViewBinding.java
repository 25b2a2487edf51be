/*
 * Binds the user block item layout, which is inflated straight into a caller-given parent that
 * then serves as the binding's root. bind checks four children in a fixed order: arrow, button,
 * image, then title. It throws naming the first one missing and builds the binding only when all
 * are found. The result gives typed access to two ImageViews, a BigButtItemView and a DmTextView
 * title.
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

public final class UserBlockItemViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView userBlockArrow;

    @NonNull
    public final BigButtItemView userBlockButton;

    @NonNull
    public final ImageView userBlockImage;

    @NonNull
    public final DmTextView userBlockTitle;

    private UserBlockItemViewBinding(@NonNull View rootView, @NonNull ImageView userBlockArrow, @NonNull BigButtItemView userBlockButton, @NonNull ImageView userBlockImage, @NonNull DmTextView userBlockTitle) {
        this.rootView = rootView;
        this.userBlockArrow = userBlockArrow;
        this.userBlockButton = userBlockButton;
        this.userBlockImage = userBlockImage;
        this.userBlockTitle = userBlockTitle;
    }

    @NonNull
    public static UserBlockItemViewBinding bind(@NonNull View view) {
        // missingId starts at the first ID and is overwritten only when every earlier lookup
        // succeeded and the current one failed, so the message names exactly the first absent
        // child. For example, if the arrow and button are found but the image is null, missingId
        // becomes imageId and the title is never looked up.
        int missingId = R.id.user_block_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
        if (imageView != null) {
            int buttonId = R.id.user_block_button;
            BigButtItemView bigButtItemView = (BigButtItemView) ViewBindings.findChildViewById(view, buttonId);
            if (bigButtItemView != null) {
                int imageId = R.id.user_block_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, imageId);
                if (image != null) {
                    int titleId = R.id.user_block_title;
                    DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, titleId);
                    if (dmTextView != null) {
                        // The root stored here is the view passed to bind, not one of the
                        // children; when called from inflate, it is the parent group.
                        return new UserBlockItemViewBinding(view, imageView, bigButtItemView, image, dmTextView);
                    }
                    missingId = titleId;
                } else {
                    missingId = imageId;
                }
            } else {
                missingId = buttonId;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static UserBlockItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected with a NullPointerException whose message is "parent", even
        // though the parameter is annotated as non-null.
        if (viewGroup != null) {
            // The two-argument inflate attaches the layout's content to viewGroup. bind then runs
            // on viewGroup itself, so the parent becomes the binding's root instead of a newly
            // created view.
            layoutInflater.inflate(R.layout.user_block_item_view, viewGroup);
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
