/*
 * Concatenates start, part1, part2, then the list's string form, then end; a null list appends
 * "null".
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet;

import java.util.List;

public final class CourierIntervalFormatter {
	public static String join(String start, String part1, String part2, String end, List items) {
		return new StringBuilder(start).append(part1).append(part2).append(items).append(end).toString();
	}
}
