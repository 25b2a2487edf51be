/*
 * Kotlin Function1 adapter that casts its argument to SegmentedControlItem.Segment and returns
 * SegmentedControlItem.handleSegment for it.
 */
package ru.melvilor.dmbonus.uikit.segmentedcontrol;

import kotlin.jvm.functions.Function1;

public final class SegmentedControlSegmentFunction implements Function1 {
   @Override
   public final Object invoke(Object it) {
      return SegmentedControlItem.handleSegment((SegmentedControlItem.Segment) it);
   }
}
