package ru.melvilor.dmbonus.basepresentation.bottomsheet;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import java.util.ArrayList;

import ru.melvilor.dmbonus.basepresentation.BottomSheetDialog2;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;
import ru.melvilor.dmbonus.utils.DimensionUtils;
import ru.melvilor.dmbonus.zoo.R;

/**
 * On show, wires a BottomSheetDialog2 to its controller: scrim view, transparent sheet, peek
 * height, state callback and optional extra view. Other dialog types are ignored.
 */
public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final LegacyBottomSheetDialog controller;

    public BottomSheetShowListener(LegacyBottomSheetDialog controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (dialogInterface instanceof BottomSheetDialog2) {
            BottomSheetDialog2 dialog = (BottomSheetDialog2) dialogInterface;
            FrameLayout bottomContainer = dialog.bottomContainer;
            LegacyBottomSheetDialog controller = this.controller;
            controller.scrimView = bottomContainer;
            ViewGroup group = (ViewGroup) dialog.findViewById(R.id.design_bottom_sheet);
            // Everything after the scrim view needs the sheet view to be a FrameLayout; otherwise
            // setup stops here.
            if (group != null && group instanceof FrameLayout) {
                (controller.rootContainer = (FrameLayout) group).setBackgroundResource(android.R.color.transparent);
                (controller.bottomSheetBehaviour = DMBottomSheetBehaviour.from(group)).setPeekHeight(controller.getCustomPeekHeight());
                // The deep-discount screen opens expanded, skips the collapsed state and can be
                // hidden. Its 1000dp peek height overrides the custom one set just above.
                if (controller.isDeepDiscountScreen()) {
                    DMBottomSheetBehaviour behaviour = controller.bottomSheetBehaviour;
                    if (behaviour != null) {
                        // 3 is the expanded state
                        behaviour.setState(3);
                        behaviour.skipCollapsed = true;
                        behaviour.setHideable(true);
                    }
                    DMBottomSheetBehaviour<FrameLayout> peekBehaviour = controller.bottomSheetBehaviour;
                    if (peekBehaviour != null) {
                        peekBehaviour.setPeekHeight(DimensionUtils.dpToPx(1000.0F));
                    }
                }
                DMBottomSheetBehaviour behaviour = controller.bottomSheetBehaviour;
                if (behaviour != null) {
                    BottomSheetStateCallback callback = new BottomSheetStateCallback(controller, dialog);
                    // Replaces every registered callback, as setBottomSheetCallback() does
                    Log.w("BottomSheetBehavior",
                            "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks.");
                    // Clearing the list directly also drops callbacks the behaviour registered
                    // itself, so this callback is the only one afterwards.
                    ArrayList list = behaviour.callbacks;
                    list.clear();
                    list.add(callback);
                }
                // The extra view is added on every show. It must not already have a parent, or
                // addView throws.
                View view = controller.getExtraView();
                if (view != null) {
                    dialog.bottomContainer.addView(view);
                }
            }
        }
    }
}
