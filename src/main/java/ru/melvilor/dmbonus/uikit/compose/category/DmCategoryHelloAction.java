/*
 * Kotlin no-argument function whose invoke delegates to
 * ComposableSingletons$DmCategoryKt$1.printHello() and returns its result unchanged.
 */
package ru.melvilor.dmbonus.uikit.compose.category;

import kotlin.jvm.functions.Function0;

public final class DmCategoryHelloAction implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ComposableSingletons$DmCategoryKt$1.printHello();
    }
}
