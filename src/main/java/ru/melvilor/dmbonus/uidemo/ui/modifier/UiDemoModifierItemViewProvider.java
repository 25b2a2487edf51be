/*
 * Kotlin no-argument function whose invoke delegates to UiDemoViewModifierItemView.createDefault()
 * and returns its result unchanged.
 */
package ru.melvilor.dmbonus.uidemo.ui.modifier;

import kotlin.jvm.functions.Function0;

public final class UiDemoModifierItemViewProvider implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return UiDemoViewModifierItemView.createDefault();
    }
}
