/*
 * Each call builds a new coroutine scope on the IO dispatcher with a SupervisorJob, so one failing
 * child coroutine does not cancel its siblings or the scope itself.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;


public final class CoroutineScopeProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }
}
