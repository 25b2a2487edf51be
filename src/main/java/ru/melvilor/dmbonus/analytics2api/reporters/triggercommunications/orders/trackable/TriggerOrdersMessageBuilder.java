/*
 * Writes prefix, infix, the list's string form and suffix onto the caller's builder. It then
 * returns all of the builder's text, including anything appended before.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable;

import java.util.List;

public final class TriggerOrdersMessageBuilder {
    public static String buildOrdersMessage(String prefix, String infix, String suffix, StringBuilder sb, List list) {
        sb.append(prefix);
        sb.append(infix);
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }
}
