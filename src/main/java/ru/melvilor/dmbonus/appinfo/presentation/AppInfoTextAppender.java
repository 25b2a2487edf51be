/*
 * Appends two lazily produced values, each followed by its suffix, onto the caller's builder. The
 * first source is invoked before the second.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

import kotlin.jvm.functions.Function0;

public final class AppInfoTextAppender {
    public static void appendText(StringBuilder sb, Function0 firstSource, String firstSuffix, Function0 secondSource, String secondSuffix) {
        sb.append(firstSource.invoke());
        sb.append(firstSuffix);
        sb.append(secondSource.invoke());
        sb.append(secondSuffix);
    }
}
