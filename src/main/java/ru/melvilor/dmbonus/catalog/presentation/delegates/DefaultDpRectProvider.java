/*
 * Callback that supplies a fixed dp rectangle each time it is called.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import androidx.compose.ui.unit.DpRect;

import kotlin.jvm.functions.Function0;

public final class DefaultDpRectProvider implements Function0 {
    @Override
    public final Object invoke() {
        float horizontal;
        // In Compose's left, top, right, bottom order this gives 16, 8, 16 and 4 dp, with equal
        // left and right sides.
        return new DpRect((float) (horizontal = 16), 8f, (float) (horizontal), 4f, null);
    }

}
