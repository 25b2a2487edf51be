package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.core.monitoring.api.ApmCustomException;
import ru.melvilor.core.monitoring.api.ApmMessage;

/**
 * Debug action that sends a CRITICAL test error event to APM, with the exception supplied at
 * construction attached.
 */
public final class TestApmEventAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    public final ApmCustomException apmException;

    public TestApmEventAction(DebugMenuData debugMenuData, ApmCustomException apmCustomException) {
        this.debugMenuData = debugMenuData;
        this.apmException = apmCustomException;
    }

    @Override
    public final Unit invoke() {
        // Name and message are fixed, so repeated runs differ only in the attached exception.
        this.debugMenuData.apm.sendEvent(new ApmMessage.ErrorMessage("test_apm_event", "How are \"you\"?",
                ApmMessage.MessageImportance.CRITICAL, null, this.apmException, 40));
        return Unit.INSTANCE;
    }
}
