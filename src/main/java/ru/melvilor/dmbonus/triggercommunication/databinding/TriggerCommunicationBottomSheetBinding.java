package ru.melvilor.dmbonus.triggercommunication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.triggercommunication.ui.bottomsheet.TriggerCommunicationBottomSheetView;

/**
 * View binding for the trigger communication bottom sheet: an overlay, a content container, a
 * scroll view and a divider under the custom sheet view.
 */
public final class TriggerCommunicationBottomSheetBinding implements ViewBinding {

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
     * The constraint layout and image view arguments are accepted but not stored. The two plain
     * views are the overlay first and the divider last, so their order must not be swapped.
     */
    public TriggerCommunicationBottomSheetBinding(@NonNull TriggerCommunicationBottomSheetView triggerCommunicationBottomSheetView, @NonNull View view, @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull NestedScrollView nestedScrollView, @NonNull ImageView imageView, @NonNull View view2) {
        this.rootView = triggerCommunicationBottomSheetView;
        this.overlay = view;
        this.container = frameLayout;
        this.scrollView = nestedScrollView;
        this.divider = view2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
