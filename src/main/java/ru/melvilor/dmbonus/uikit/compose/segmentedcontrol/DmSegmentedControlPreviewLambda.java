package ru.melvilor.dmbonus.uikit.compose.segmentedcontrol;

import kotlin.jvm.functions.Function1;

/**
 * Item key selector used by the segmented control preview.
 */
public final class DmSegmentedControlPreviewLambda implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a PreviewState throws ClassCastException before the key is
        // read.
        return DmSegmentedControlKt$DmSegmentedControlPreview$1.getItemKey((PreviewState) o);
    }
}
