/*
 * A one-argument function whose action depends on a flag fixed at construction. With flag 0 the
 * captured object is a FullscreenErrorFragment and the argument a ButtonItem.State, which is bound
 * to the fragment's back button. With any other flag the captured object is a callback, passed
 * with the clicked segment to ReceivingSegmentMapper.onSegmentClick.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.receivingsegment.ReceivingSegmentMapper;
import ru.melvilor.dmbonus.uikit.button.ButtonItem;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2;

public final class FullScreenErrorFunction implements Function1 {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ Object $viewModel;

    public /* synthetic */ FullScreenErrorFunction(Object captured, int flag) {
        this.$flag = flag;
        this.$viewModel = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int flag = this.$flag;
        Object captured = this.$viewModel;
        switch (flag) {
            case 0:
                FullscreenErrorFragment fullscreenErrorFragment = (FullscreenErrorFragment) captured;
                ButtonItem.State state = (ButtonItem.State) value;
                // A null state or a null backButton is skipped without error, and Unit is still
                // returned in both cases.
                if (state != null) {
                    ButtonItemView buttonItemView = fullscreenErrorFragment.backButton;
                    if (buttonItemView != null) {
                        buttonItemView.bindState(state);
                    }
                }
                return Unit.INSTANCE;
            default:
                // The captured object must be a Function1 for this branch, or the cast throws
                // ClassCastException.
                return ReceivingSegmentMapper.onSegmentClick((Function1) captured, (SegmentedControlItemV2.Segment) value);
        }
    }
}
