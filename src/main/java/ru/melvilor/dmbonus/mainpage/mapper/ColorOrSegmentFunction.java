/*
 * One Function0 serving two callbacks, picked by caseIndex. Index 0 resolves the base_light4 color
 * through ContextCompat from the ResourceProvider's context and returns it as a boxed int. Any
 * other index returns the result of reapplySegmentsStyle for a SegmentedControlItemView receiver.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class ColorOrSegmentFunction implements Function0 {
    public final int caseIndex;
    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return ContextCompat.getColor(((ResourceProvider) this.receiver).context, ru.melvilor.dmbonus.zoo.R.color.base_light4);
            default:
                return SegmentedControlItemView.reapplySegmentsStyle((SegmentedControlItemView) this.receiver);
        }
    }

    public ColorOrSegmentFunction(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }
}
