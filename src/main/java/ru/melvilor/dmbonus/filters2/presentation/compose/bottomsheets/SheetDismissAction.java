/*
 * Dismiss action that first runs the sheet's apply callback, if it has one, and then always runs
 * the dismiss callback.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissAction implements Function0 {
    public final BottomSheetData $sheet;
    public final Function0 $onDismiss;

    public SheetDismissAction(BottomSheetData bottomSheetData, Function0 onDismiss) {
        this.$sheet = bottomSheetData;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        // Apply comes before dismiss so the sheet's choice is handled before it closes. A sheet
        // without an apply callback still closes.
        Function0<Unit> onApplyClick = this.$sheet.getOnApplyClick();
        if (onApplyClick != null) {
            onApplyClick.invoke();
        }
        this.$onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
