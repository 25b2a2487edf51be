package ru.melvilor.dmbonus.uikit.compose.select;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the preview state's click handler.
 */
public final class DmSelectPreviewStateProvider implements Function0 {
    /**
     * There are no fields, so every call just forwards to noOpClick.
     */
    @Override
    public final Object invoke() {
        return PreviewState.noOpClick();
    }
}
