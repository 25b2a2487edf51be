/*
 * Function1 adapter that passes a Throwable to AuthActivity.c; any other argument type throws
 * ClassCastException.
 */
package com.vk.id.internal.auth;

import kotlin.jvm.functions.Function1;

public final class g implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        return AuthActivity.c(throwable);
    }
}
