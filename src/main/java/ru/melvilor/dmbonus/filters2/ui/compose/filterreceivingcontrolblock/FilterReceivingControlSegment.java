/*
 * Segment-selection callback whose only state is kind. Kind 0 sends the chosen segment to
 * DmFilterReceivingBlockKt.emptySegmentSelect; any other value sends it to
 * DmSegmentedControlKt.onPreviewSegmentSelected.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults;
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlKt;

public final class FilterReceivingControlSegment implements Function1<DmSegmentedControlDefaults.Segment, Unit> {
    public final int kind;

    public FilterReceivingControlSegment(int kind) {
        this.kind = kind;
    }

    @Override
    public final Unit invoke(DmSegmentedControlDefaults.Segment segment) {
        // kind comes straight from the caller with no check, so values such as 1 or -1 both take
        // the second branch.
        switch (kind) {
            case 0: return DmFilterReceivingBlockKt.emptySegmentSelect(segment);
            default: return DmSegmentedControlKt.onPreviewSegmentSelected(segment);
        }
    }
}
