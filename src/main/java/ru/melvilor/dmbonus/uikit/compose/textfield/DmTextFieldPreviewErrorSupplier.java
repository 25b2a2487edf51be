/*
 * Kotlin zero-argument function whose invoke returns DmTextFieldKt$Preview$1.error() on every
 * call.
 */
package ru.melvilor.dmbonus.uikit.compose.textfield;

import kotlin.jvm.functions.Function0;

public final class DmTextFieldPreviewErrorSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return DmTextFieldKt$Preview$1.error();
    }
}
