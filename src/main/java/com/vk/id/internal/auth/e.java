/*
 * Function0 that picks its action by a. A value of 0 runs AuthActivity.f on b, and any other value
 * runs DmSnackbar.runAction on b. b must have the type its branch casts to.
 */
package com.vk.id.internal.auth;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar;

public final class e implements Function0 {
    public final int a;
    public final Object b;

    public e(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return AuthActivity.f((AuthActivity) this.b);
            default:
                return DmSnackbar.runAction((DmSnackbar) this.b);
        }
    }
}
