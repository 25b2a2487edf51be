package ru.melvilor.dmbonus.uikit.compose.tag;

import kotlin.jvm.functions.Function1;

/**
 * State lambda of a tag preview item.
 */
public final class DmTagStateLambdaW implements Function1 {
    @Override
    public final Object invoke(Object o) {
        // The cast throws ClassCastException unless the argument is a DmTagDefaults.State.
        return DmTagKt.previewStateW((DmTagDefaults.State) o);
    }
}
