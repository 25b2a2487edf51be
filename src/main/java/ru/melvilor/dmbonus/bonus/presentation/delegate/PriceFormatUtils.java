package ru.melvilor.dmbonus.bonus.presentation.delegate;

import ru.melvilor.dmbonus.utils.PriceFormatter;

public final class PriceFormatUtils {
    public static String formatPrice(double d, PriceFormatter priceFormatter) {
        Double price = d;
        // Throws on a null formatter, although the formatting call itself is static.
        priceFormatter.getClass();
        return PriceFormatter.formatDoublePrice(price);
    }
}
