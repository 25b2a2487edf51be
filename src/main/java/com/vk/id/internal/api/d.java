/*
 * Function1 adapter that passes an okhttp Response to VKIDApiService.c; other argument types throw
 * ClassCastException.
 */
package com.vk.id.internal.api;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public final class d implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Response response = (Response) obj;
        return VKIDApiService.c(response);
    }
}
