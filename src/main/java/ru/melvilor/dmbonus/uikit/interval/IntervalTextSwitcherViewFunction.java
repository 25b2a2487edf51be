/*
 * Kotlin Function1 adapter that casts its argument to View and returns
 * IntervalTextSwitcher.handleView for it.
 */
package ru.melvilor.dmbonus.uikit.interval;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class IntervalTextSwitcherViewFunction implements Function1 {
   @Override
   public final Object invoke(Object view) {
      return IntervalTextSwitcher.handleView((View) view);
   }
}
