/*
 * Picks one of two preview composables by a selector fixed at construction and runs it with the
 * stored changed value, the Composer and the incoming integer. Selector 0 runs the small-width
 * filter single block preview. Any other value runs the select preview that shows no value.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.uikit.compose.select.DmSelectKt;

public final class FilterSingleBlockFunction implements Function2 {
    public final /* synthetic */ int $flag;
    public final /* synthetic */ int $changed;

    public /* synthetic */ FilterSingleBlockFunction(int changed, int flag) {
        this.$flag = flag;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int flag = this.$flag;
        Composer it = (Composer) composerObject;
        // Any argument that is not a boxed Integer fails here with ClassCastException.
        int intValue = ((Integer) changedObject).intValue();
        switch (flag) {
            case 0:
                return DmFilterSingleBlockKt.smallWidthPreviewContent(this.$changed, it, intValue);
            default:
                return DmSelectKt.previewNoValueBody(this.$changed, it, intValue);
        }
    }
}
