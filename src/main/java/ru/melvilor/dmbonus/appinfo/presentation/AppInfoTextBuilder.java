/*
 * Appends one lazily produced value and a suffix, then returns the builder's entire text.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

import kotlin.jvm.functions.Function0;

public final class AppInfoTextBuilder {
    public static String buildText(StringBuilder sb, Function0 source, String suffix) {
        sb.append(source.invoke());
        sb.append(suffix);
        return sb.toString();
    }
}
