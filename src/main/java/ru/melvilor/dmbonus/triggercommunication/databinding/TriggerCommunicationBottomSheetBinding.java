/*
 * Binds the trigger communication bottom sheet. bind searches an existing
 * TriggerCommunicationBottomSheetView for the overlay, sheet layout, container, scroll view, close
 * icon and divider, and wraps them with that view as root. Lookups happen one at a time and stop
 * at the first missing view, which is reported by resource name. The constructor can also be
 * called directly with views found elsewhere.
 */
package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.triggercommunication.ui.bottomsheet.TriggerCommunicationBottomSheetView;
import ru.melvilor.dmbonus.zoo.R;

public final class TriggerCommunicationBottomSheetBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout bottomSheet;

    @NonNull
    public final ImageView close;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final View overlay;

    @NonNull
    public final TriggerCommunicationBottomSheetView rootView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The two plain views are the overlay first and the divider last, so their order must not be
     * swapped.
     */
    public TriggerCommunicationBottomSheetBinding(@NonNull TriggerCommunicationBottomSheetView rootView, @NonNull View overlay, @NonNull ConstraintLayout bottomSheet, @NonNull FrameLayout container, @NonNull NestedScrollView scrollView, @NonNull ImageView close, @NonNull View divider) {
        // Each argument goes to the field of the same name, though the assignment order differs
        // from the parameter order.
        this.rootView = rootView;
        this.overlay = overlay;
        this.bottomSheet = bottomSheet;
        this.close = close;
        this.container = container;
        this.scrollView = scrollView;
        this.divider = divider;
    }

    /** The sheet's views, merged into the sheet view (trigger_communication_bottomsheet). */
    @NonNull
    public static TriggerCommunicationBottomSheetBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up, so the exception at the end names the first view not
        // found. For example, with overlay, bottom_sheet and container present but scroll_view
        // missing, id is R.id.scroll_view and close and divider are never searched.
        int id = R.id.overlay;
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
            id = R.id.bottom_sheet;
            ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheet != null) {
                id = R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container != null) {
                    id = R.id.scroll_view;
                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.close;
                        ImageView close = ViewBindings.findChildViewById(rootView, id);
                        if (close != null) {
                            id = R.id.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // A root that is not a TriggerCommunicationBottomSheetView gets
                                // through the lookups and then fails here with ClassCastException.
                                return new TriggerCommunicationBottomSheetBinding((TriggerCommunicationBottomSheetView) rootView,
                                        overlay, bottomSheet, container, scrollView, close, divider);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null; getResourceName turns the numeric ID into the
        // name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
