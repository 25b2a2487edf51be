/*
 * Stateless Function1 that casts its argument to VkAuthProviderInfo and forwards it to
 * SilentAuthServicesProvider.a.
 */
package com.vk.id.internal.auth.app;

import kotlin.jvm.functions.Function1;

public final class e implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SilentAuthServicesProvider.a((VkAuthProviderInfo) obj);
    }
}
