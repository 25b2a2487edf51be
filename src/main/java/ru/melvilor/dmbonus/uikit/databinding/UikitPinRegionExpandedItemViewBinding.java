/*
 * Binds the expanded region pin layout, a LinearLayout root with a DmTextView title and an arrow
 * ImageView. bind finds the title first and then the arrow, and throws with the name of whichever
 * it cannot find. inflate only creates the view and hands its root to bind.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class UikitPinRegionExpandedItemViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView uikitPitRegionExpandedArrow;

    @NonNull
    public final DmTextView uikitPinRegionExpandedTitle;

    /**
     * The constructor takes the title before the arrow, the order in which bind finds them, which
     * differs from the field order above.
     */
    private UikitPinRegionExpandedItemViewBinding(@NonNull LinearLayout rootView, @NonNull DmTextView uikitPinRegionExpandedTitle, @NonNull ImageView uikitPitRegionExpandedArrow) {
        this.rootView = rootView;
        this.uikitPinRegionExpandedTitle = uikitPinRegionExpandedTitle;
        this.uikitPitRegionExpandedArrow = uikitPitRegionExpandedArrow;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UikitPinRegionExpandedItemViewBinding bind(@NonNull View view) {
        int id = R.id.uikit_pin_region_expanded_title;
        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
        if (dmTextView != null) {
            // id is reused here, so a missing arrow leaves the arrow id in place for the message
            // below.
            id = R.id.uikit_pit_region_expanded_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root must be a LinearLayout, or this cast throws after both children were
                // found.
                return new UikitPinRegionExpandedItemViewBinding((LinearLayout) view, dmTextView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UikitPinRegionExpandedItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UikitPinRegionExpandedItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the root take layout params from it without being attached yet.
        View inflate = layoutInflater.inflate(R.layout.uikit_pin_region_expanded_item_view, viewGroup, false);
        // Attaching needs a non-null viewGroup; the one-argument inflate always passes false, so
        // it never reaches addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
