/*
 * Adapts VKID.a to Function1; an argument that is not a Throwable throws ClassCastException.
 */
package com.vk.id;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable exception = (Throwable) obj;
        return VKID.a(exception);
    }
}
