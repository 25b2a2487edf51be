/*
 * Wraps SilentAuthInfoUtils.a as a Function1: it casts the argument to byte[] and returns the
 * call's result unchanged.
 */
package com.vk.id.internal.auth.app;

import kotlin.jvm.functions.Function1;

public final class a implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte[] info = (byte[]) obj;
        return SilentAuthInfoUtils.a(info);
    }
}
