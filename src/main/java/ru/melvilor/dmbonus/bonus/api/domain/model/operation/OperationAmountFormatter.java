/*
 * Appends two amounts, each followed by its sign string, with no separators. For example 150, " /
 * ", 200, "" gives "150 / 200"; the BigDecimal text comes from toString.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.operation;

import java.math.BigDecimal;

public final class OperationAmountFormatter {
    public static void appendAmounts(StringBuilder sb, BigDecimal bigDecimal, String firstSign, BigDecimal bigDecimal2, String secondSign) {
        sb.append(bigDecimal);
        sb.append(firstSign);
        sb.append(bigDecimal2);
        sb.append(secondSign);
    }
}
