/*
 * Boxes the double into a Double and returns what the given formatter's formatDoublePrice produces
 * for it.
 */
package ru.melvilor.dmbonus.bonus.presentation.delegate;

import ru.melvilor.dmbonus.utils.PriceFormatter;

public final class PriceFormatUtils {
    public static String formatPrice(double d, PriceFormatter priceFormatter) {
        Double price = d;
        // Throws on a null formatter.
        priceFormatter.getClass();
        return priceFormatter.formatDoublePrice(price);
    }
}
