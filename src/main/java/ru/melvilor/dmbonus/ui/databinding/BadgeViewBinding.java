/*
 * Binds the badge layout's two child views, a count text and an icon, to typed fields. bind finds
 * each one by id under a given root and throws if either is absent. inflate first inflates the
 * layout into the parent and then binds against that parent, so the parent becomes the binding's
 * root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BadgeViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final DmTextView dmBadgeCount;

    @NonNull
    public final ImageView dmBadgeIcon;

    private BadgeViewBinding(@NonNull View rootView, @NonNull DmTextView dmBadgeCount, @NonNull ImageView dmBadgeIcon) {
        this.rootView = rootView;
        this.dmBadgeCount = dmBadgeCount;
        this.dmBadgeIcon = dmBadgeIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BadgeViewBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id before searching, so a break leaves id on the first missing
        // view; with both absent, the message names dm_badge_count.
        missingId: {
            id = R.id.dm_badge_count;
            // Casting a null result is harmless, but a view of another class under this id throws
            // ClassCastException instead of the missing-view error.
            DmTextView dmBadgeCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (dmBadgeCount == null) {
                break missingId;
            }

            id = R.id.dm_badge_icon;
            ImageView dmBadgeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dmBadgeIcon == null) {
                break missingId;
            }

            return new BadgeViewBinding(rootView, dmBadgeCount, dmBadgeIcon);
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BadgeViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because @NonNull is not enforced at runtime; a null parent fails here
        // with message "parent" before anything is inflated.
        if (parent == null) {
           throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the new views to it, which is
        // why bind is then run on parent rather than on the returned view.
        inflater.inflate(R.layout.badge_view, parent);
        return bind(parent);
    }
}
