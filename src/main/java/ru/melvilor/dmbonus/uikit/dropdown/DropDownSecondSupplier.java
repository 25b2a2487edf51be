/*
 * Function0 supplier returning DropDownItemView.createSecondLazyValue() on each invoke call.
 */
package ru.melvilor.dmbonus.uikit.dropdown;

import kotlin.jvm.functions.Function0;

public final class DropDownSecondSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return DropDownItemView.createSecondLazyValue();
   }
}
