/*
 * Returns whatever EmptyItemView.create() produces, each time it is invoked as a no-argument
 * Kotlin function.
 */
package ru.melvilor.dmbonus.ui.empty;

import kotlin.jvm.functions.Function0;

public final class EmptyItemProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return EmptyItemView.create();
    }
}
