/*
 * Function1 that picks its action by a. A value of 0 treats the argument as a Throwable for
 * AuthActivity$handleStartAuth$1.a, and any other value maps a DmTagDefaults.State through
 * selectAdditionalSmallState.
 */
package com.vk.id.internal.auth;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults;
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagKt;

public final class o implements Function1 {
    public final int a;

    public o(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                Throwable throwable = (Throwable) obj;
                return AuthActivity$handleStartAuth$1.a(throwable);
            // The argument type must match the branch, or the cast throws ClassCastException.
            default:
                DmTagDefaults.State state = (DmTagDefaults.State) obj;
                return DmTagKt.selectAdditionalSmallState(state);
        }
    }
}
