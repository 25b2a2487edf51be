/*
 * Function1 adapter that passes an okhttp Response to VKIDApiService.b; other argument types throw
 * ClassCastException.
 */
package com.vk.id.internal.api;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class a implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Response it = (Response) obj;
        return VKIDApiService.b(it);
    }
}
