/*
 * Gives typed access to the receiving control, title text and segmented control of the
 * receiving_segment_control_item_view layout. inflate adds the layout's views straight into the
 * supplied parent and then binds against that parent, so the parent serves as root. bind resolves
 * the three children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2View;

public final class ReceivingSegmentControlItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ReceivingControlItemV2View receivingControl;
    @NonNull
    public final DmTextView receivingSegmentTitle;
    @NonNull
    public final SegmentedControlItemV2View segmentedControl;

    private ReceivingSegmentControlItemViewBinding(@NonNull View view, @NonNull ReceivingControlItemV2View receivingControlItemV2View, @NonNull DmTextView dmTextView, @NonNull SegmentedControlItemV2View segmentedControlItemV2View) {
        this.rootView = view;
        this.receivingControl = receivingControlItemV2View;
        this.receivingSegmentTitle = dmTextView;
        this.segmentedControl = segmentedControlItemV2View;
    }

    @NonNull
    public static ReceivingSegmentControlItemViewBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that the final exception reports the view that
        // is actually missing. Children found before it are discarded.
        int id = R.ViewIds.receiving_control;
        ReceivingControlItemV2View receivingControlItemV2View = (ReceivingControlItemV2View) ViewBindings.findChildViewById(view, id);
        if (receivingControlItemV2View != null) {
            id = R.ViewIds.receiving_segment_title;
            DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(view, id);
            if (dmTextView != null) {
                id = R.ViewIds.segmented_control;
                SegmentedControlItemV2View segmentedControlItemV2View = (SegmentedControlItemV2View) ViewBindings.findChildViewById(view, id);
                if (segmentedControlItemV2View != null) {
                    // No cast is applied to the root here, so any View containing the three
                    // children can be bound, including the parent passed to inflate.
                    return new ReceivingSegmentControlItemViewBinding(view, receivingControlItemV2View, dmTextView, segmentedControlItemV2View);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ReceivingSegmentControlItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent is rejected explicitly. Otherwise the two-argument inflate attaches the
        // layout to the parent, and bind searches beneath it.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.receiving_segment_control_item_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the parent passed to inflate, or whatever view was passed to bind, not a view
        // created by this class.
        return this.rootView;
    }
}
