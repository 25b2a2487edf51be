/*
 * Stateless Function0 that returns VKIDDepsProd.c() afresh on each invoke.
 */
package com.vk.id.internal.di;

import kotlin.jvm.functions.Function0;

public final class j implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return VKIDDepsProd.c();
    }
}
