/*
 * Helpers for testing whether a float is whole and for replacing a null boxed Float with zero.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

public final class FloatUtils {
    public static final int DEFAULT = 0;


    // Возвращает true, если число не имеет дробной части
    public static final boolean isWhole(float $this$isWhole) {
        // Example: 3.0f % 1 is 0, so true; 2.5f leaves 0.5, so false; NaN and infinities give NaN,
        // so false.
        return $this$isWhole %1.0f==0.0f;
    }


    public static final float orZero(Float $this$orZero) {
        // A null argument yields 0.0f; any other value is unboxed unchanged.
        return $this$orZero!= null? ((float) $this$orZero.floatValue()): 0.0f;
    }

}
