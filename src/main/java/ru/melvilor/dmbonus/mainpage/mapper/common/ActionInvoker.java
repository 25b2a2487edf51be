/*
 * Defers one of two actions behind a no-argument Kotlin function. Kind 0 passes the stored Goods
 * to a one-argument callback. Any other kind hands the stored callback to
 * SnackbarHolder.hideThenRun on the stored holder. Target and argument are cast only when invoke
 * runs, so a mismatched pair throws then, not at construction.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.uikit.snackbar.SnackbarHolder;

public final class ActionInvoker implements Function0 {
    public final Object target;
    public final Object argument;
    /**
     * 0 — {@code onTap.invoke(goods)}, 1 — SnackbarHolder.hideThenRun.
     */
    public final int kind;

    public ActionInvoker(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((Function1) target).invoke((Goods) argument);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so kind 5 behaves like kind 1, and invoke
            // returns whatever hideThenRun returns.
            default:
                return SnackbarHolder.hideThenRun((SnackbarHolder) target, (Function0) argument);
        }
    }
}
