/*
 * Kotlin no-argument callback that, when invoked, pops the navigator of the held
 * DemoDialogViewModel and returns Unit.
 */
package ru.melvilor.dmbonus.uidemo.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopRouterAction implements Function0<Unit> {

    public final DemoDialogViewModel router;

    public PopRouterAction(DemoDialogViewModel router) {
        this.router = router;
    }

    @Override
    public final Unit invoke() {
        router.getNavigator().pop();
        return Unit.INSTANCE;
    }
}
