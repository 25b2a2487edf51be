/*
 * Gives typed access to the pickup_area_view layout, a LinearLayout root that holds a ProgressBar
 * and a DmTextView. inflate builds it and passes the root to bind. bind checks the two children in
 * order and exposes the root itself as orderHintBackground.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PickupAreaViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout orderHintBackground;
    @NonNull
    public final ProgressBar orderHintProgress;
    @NonNull
    public final DmTextView orderHintTitle;
    @NonNull
    private final LinearLayout rootView;

    private PickupAreaViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout orderHintBackground, @NonNull ProgressBar orderHintProgress, @NonNull DmTextView orderHintTitle) {
        this.rootView = rootView;
        this.orderHintBackground = orderHintBackground;
        this.orderHintProgress = orderHintProgress;
        this.orderHintTitle = orderHintTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PickupAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; otherwise it only supplies layout
     * params, since the inflate call itself never attaches.
     */
    @NonNull
    public static PickupAreaViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pickup_area_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickupAreaViewBinding bind(@NonNull View rootView) {
        // The background is the root itself, taken by cast because findChildViewById does not
        // match the root; a root that is not a LinearLayout fails here with ClassCastException
        // before any lookup.
        LinearLayout orderHintBackground = (LinearLayout) rootView;
        int id = R.id.order_hint_progress;
        ProgressBar orderHintProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (orderHintProgress != null) {
            id = R.id.order_hint_title;
            DmTextView orderHintTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (orderHintTitle != null) {
                // orderHintBackground and rootView end up as the same object; if the progress bar
                // is missing, the error names order_hint_progress and the title is never checked.
                return new PickupAreaViewBinding((LinearLayout) rootView, orderHintBackground, orderHintProgress, orderHintTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
