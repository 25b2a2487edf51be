/*
 * A no-argument function without fields; invoking it returns the result of
 * DmModalHeaderKt.doNothing().
 */
package ru.melvilor.dmbonus.uikit.compose.modalheader;

import kotlin.jvm.functions.Function0;

public final class ModalHeaderDefaultProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return DmModalHeaderKt.doNothing();
    }
}
