/*
 * Function0 supplier returning DropDownItemView.createFirstLazyValue() on each invoke call.
 */
package ru.melvilor.dmbonus.uikit.dropdown;

import kotlin.jvm.functions.Function0;

public final class DropDownFirstSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return DropDownItemView.createFirstLazyValue();
   }
}
