package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.tag.DmTagKt;

/**
 * Shared lambda holder: {@code a} selects which body runs, {@code b} is the captured receiver.
 */
public final class g implements Function0 {
    public final int a;
    public final Object b;

    public g(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Case 0 builds a dependency. Otherwise the receiver must be the Function0 close callback
        // that is handed to DmTagKt.
        switch (this.a) {
            case 0:
                return VKIDDepsProd.t((VKIDDepsProd) this.b);
            default:
                return DmTagKt.invokeCloseCallback((Function0) this.b);
        }
    }
}
