package ru.melvilor.dmbonus.cabinet.mapper.bonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.cabinet.presentation.bonus.operation.GotoOrderDetailsReference;

/**
 * Binds one string to a GotoOrderDetailsReference so the call can later run with no arguments.
 * invoke forwards the stored string unchanged and returns Unit.
 */
public final class BonusOperationCall implements Function0<Unit> {
    public final GotoOrderDetailsReference gotoOrderDetails;
    public final String argument;

    public BonusOperationCall(GotoOrderDetailsReference gotoOrderDetails, String argument) {
        this.gotoOrderDetails = gotoOrderDetails;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        this.gotoOrderDetails.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
