/*
 * Adapts Banner.combineDates to a Kotlin Function2, casting both arguments to Date.
 */
package ru.melvilor.dmbonus.model.ads;

import java.util.Date;

import kotlin.jvm.functions.Function2;

public final class BannerDateFunction implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return Banner.combineDates((Date) first, (Date) second);
    }
}
