/*
 * Picks one of two preview composables by a selector fixed at construction and runs it with the
 * stored changed value, the Composer and the incoming integer. Selector 0 runs the filter selected
 * block preview. Any other value runs the segmented control preview wrapper.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlKt;

public final class FilterSelectedBlockFunction implements Function2 {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ int $changed;

    public /* synthetic */ FilterSelectedBlockFunction(int changed, int flag) {
        this.$flag = flag;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flag = this.$flag;
        Composer it = (Composer) composerObject;
        // The second argument must be a boxed Integer, or the cast throws ClassCastException
        // before any preview runs.
        int intValue = ((Integer) changedObject).intValue();
        switch (flag) {
            case 0:
                return DmFilterSelectedBlockKt.previewContent(this.$changed, it, intValue);
            default:
                return DmSegmentedControlKt.DmSegmentedControlPreviewWrapper(this.$changed, it, intValue);
        }
    }
}
