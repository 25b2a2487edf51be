/*
 * Appends to the builder in this order: separator, end, the list's toString text, then start.
 */
package ru.melvilor.dmbonus.analytics.analyticsmodel;

import java.util.List;

public final class AnalyticsStringUtils {
  public static void appendValues(String separator, String end, String start, StringBuilder stringBuilder, List list) {
    stringBuilder.append(separator);
    stringBuilder.append(end);
    stringBuilder.append(list);
    stringBuilder.append(start);
  }
}
