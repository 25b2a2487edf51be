/*
 * Debug-menu action that sends a test error message to the APM through DebugMenuData. The message
 * is tagged test_apm_event, marked CRITICAL and carries the exception given at construction.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.core.monitoring.api.ApmCustomException;
import ru.melvilor.core.monitoring.api.LogMessage;

public final class TestApmEventAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    /**
     * Attached unchanged to every message sent by invoke.
     */
    public final ApmCustomException apmException;

    public TestApmEventAction(DebugMenuData debugMenuData, ApmCustomException apmCustomException) {
        this.debugMenuData = debugMenuData;
        this.apmException = apmCustomException;
    }

    @Override
    public final Unit invoke() {
        // The message text holds literal double quotes, escaped in the Java string.
        this.debugMenuData.getApm().sendMessage(new LogMessage.ErrorMessage("test_apm_event", "How are \"you\"?",
                LogMessage.MessageImportance.CRITICAL, this.apmException));
        return Unit.INSTANCE;
    }
}
