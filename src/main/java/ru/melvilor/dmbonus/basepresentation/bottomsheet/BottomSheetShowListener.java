/*
 * Finishes setting up a LegacyBottomSheetDialog's sheet once its BottomSheetDialog2 is shown. It
 * hands the dialog's bottom container to the controller as the scrim view, then finds the
 * design_bottom_sheet frame, makes it the transparent root container and wraps it in a
 * DMBottomSheetBehaviour stored on the controller. Peek height, state and a state callback are
 * then applied to that behaviour, and any extra view from the controller is appended to the bottom
 * container. Other dialog types leave the controller untouched; if the sheet frame is missing,
 * only the scrim view is set.
 */
package ru.melvilor.dmbonus.basepresentation.bottomsheet;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;



import ru.melvilor.dmbonus.basepresentation.BottomSheetDialog2;
import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;
import ru.melvilor.dmbonus.utils.DimensionUtils;
import ru.melvilor.dmbonus.zoo.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final LegacyBottomSheetDialog controller;

    public BottomSheetShowListener(LegacyBottomSheetDialog controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Only BottomSheetDialog2 has the bottomContainer field this setup needs, so any other
        // DialogInterface is ignored.
        if (dialogInterface instanceof BottomSheetDialog2) {
            BottomSheetDialog2 dialog = (BottomSheetDialog2) dialogInterface;
            FrameLayout bottomContainer = dialog.bottomContainer;
            LegacyBottomSheetDialog controller = this.controller;
            controller.setScrimView(bottomContainer);
            ViewGroup group = (ViewGroup) dialog.findViewById(R.id.design_bottom_sheet);
            if (group != null && group instanceof FrameLayout) {
                (controller.rootContainer = (FrameLayout) group).setBackgroundResource(android.R.color.transparent);
                controller.setBottomSheetBehaviour(DMBottomSheetBehaviour.from((FrameLayout) group));
                // The custom peek height is applied first, and the deep-discount branch below
                // replaces it.
                controller.getBottomSheetBehaviour().setPeekHeight(controller.getCustomPeekHeight());
                if (controller.isDeepDiscountScreen()) {
                    DMBottomSheetBehaviour behaviour = controller.getBottomSheetBehaviour();
                    if (behaviour != null) {
                        // 3 is the expanded state
                        behaviour.setState(3);
                        behaviour.setSkipCollapsed(true);
                        behaviour.setHideable(true);
                    }
                    DMBottomSheetBehaviour<FrameLayout> peekBehaviour = controller.getBottomSheetBehaviour();
                    if (peekBehaviour != null) {
                        // 1000 dp is converted to pixels here, overriding the custom peek height
                        // set above.
                        peekBehaviour.setPeekHeight(DimensionUtils.dpToPx(1000.0F));
                    }
                }
                DMBottomSheetBehaviour behaviour = controller.getBottomSheetBehaviour();
                if (behaviour != null) {
                    BottomSheetStateCallback callback = new BottomSheetStateCallback(controller, dialog);
                    // Replaces every registered callback, including the ones the behaviour set itself.
                    behaviour.setBottomSheetCallback(callback);
                }
                View view = controller.getExtraView();
                if (view != null) {
                    dialog.bottomContainer.addView(view);
                }
            }
        }
    }
}
