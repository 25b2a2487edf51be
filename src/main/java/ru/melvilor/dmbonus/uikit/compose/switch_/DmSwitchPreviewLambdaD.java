package ru.melvilor.dmbonus.uikit.compose.switch_;

import kotlin.jvm.functions.Function1;

/**
 * Checked-change callback of a switch item preview.
 */
public final class DmSwitchPreviewLambdaD implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // Any argument other than a Boolean throws ClassCastException here.
        return DmSwitchKt$DmSwitchItemPreview$1.onCheckedChangeD((Boolean) o);
    }
}
