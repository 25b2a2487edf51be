/*
 * Returns the no-op action from DmReceivingControlDefaults.PreviewState on each invoke.
 */
package ru.melvilor.dmbonus.uikit.compose.receivingcontrol;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the preview state's action.
 */
public final class DmReceivingControlPreviewStateProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DmReceivingControlDefaults.PreviewState.noOpAction();
    }
}
