/*
 * Builds a Pair of the font size modifier and a FontAdjustUtils.Scale made from smallLine, bigLine
 * and minSizeSp.
 */
package ru.melvilor.dmbonus.uikit.dmtextview;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class FontScalePairFactory {
   /**
    * The modifier is a boxed Float and becomes the pair's first element unchanged, so a null
    * modifier yields a pair whose first element is null.
    */
   public static final Pair makeFontScalePair(float smallLine, float bigLine, float minSizeSp, Float fontSizeModifier) {
      return TuplesKt.to(fontSizeModifier, new FontAdjustUtils.Scale(smallLine, bigLine, minSizeSp));
   }
}
