/*
 * Binds the icon-button layout. inflate adds the layout into the given parent and calls bind on
 * that parent. bind fetches the badge, icon and progress children by id in that order and returns
 * them in one holder, or throws naming the first id not found.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.badge.BadgeItemView;

public final class UikitButtonIconViewBinding implements ViewBinding {

    /**
     * Root returned by getRoot; after inflate it is the parent passed in.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BadgeItemView uikitButtonIconViewBadge;

    @NonNull
    public final ImageView uikitButtonIconViewIcon;

    @NonNull
    public final ProgressBar uikitButtonIconViewProgress;

    private UikitButtonIconViewBinding(@NonNull View rootView, @NonNull BadgeItemView uikitButtonIconViewBadge, @NonNull ImageView uikitButtonIconViewIcon, @NonNull ProgressBar uikitButtonIconViewProgress) {
        this.rootView = rootView;
        this.uikitButtonIconViewBadge = uikitButtonIconViewBadge;
        this.uikitButtonIconViewIcon = uikitButtonIconViewIcon;
        this.uikitButtonIconViewProgress = uikitButtonIconViewProgress;
    }

    @NonNull
    public static UikitButtonIconViewBinding bind(@NonNull View rootView) {
        // Lookups run badge, icon, then progress, and the chain stops at the first null. A layout
        // missing several of them reports only the earliest one in this order.
        int id = R.id.uikit_button_icon_view_badge;
        BadgeItemView uikitButtonIconViewBadge = (BadgeItemView) ViewBindings.findChildViewById(rootView, id);
        if (uikitButtonIconViewBadge != null) {
            id = R.id.uikit_button_icon_view_icon;
            ImageView uikitButtonIconViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (uikitButtonIconViewIcon != null) {
                id = R.id.uikit_button_icon_view_progress;
                ProgressBar uikitButtonIconViewProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (uikitButtonIconViewProgress != null) {
                    return new UikitButtonIconViewBinding(rootView, uikitButtonIconViewBadge, uikitButtonIconViewIcon, uikitButtonIconViewProgress);
                }
            }
        }
        // getResourceName turns the numeric id into a package:type/entry string for the message,
        // and it throws Resources.NotFoundException if the id is unknown to the resources.
        String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @NonNull
    public static UikitButtonIconViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the views land inside it before bind
        // searches.
        inflater.inflate(R.layout.uikit_button_icon_view, parent);
        return bind(parent);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
