/*
 * Selection handler for a radio-style block. Whatever Boolean it receives, it runs the captured
 * action first and then the block's variant click callback, if one is set.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData;

public final class VariantSelectedHandler implements Function1 {
    public final Function0 $this_with;
    public final DmFilterMultipleBlockData $this_DmFilterRadioBlockBottomSheet;

    public VariantSelectedHandler(Function0 action, DmFilterMultipleBlockData dmFilterMultipleBlockData) {
        this.$this_with = action;
        this.$this_DmFilterRadioBlockBottomSheet = dmFilterMultipleBlockData;
    }

    @Override
    public final Object invoke(Object selected) {
        ((Boolean) selected).booleanValue();
        // The captured action always runs, even when the block data has no onClickVariant.
        this.$this_with.invoke();
        Function0<Unit> onClickVariant = this.$this_DmFilterRadioBlockBottomSheet.getOnClickVariant();
        if (onClickVariant != null) {
            onClickVariant.invoke();
        }
        return Unit.INSTANCE;
    }
}
