/*
 * Debug-menu action that sets the canary. It builds a success callback (toast, then onSuccess) and
 * a failure callback, checks the AllowSetCanary flag and, only if it is on, launches
 * SetCanaryAction in the canary manager's scope. invoke returns Unit at once; the callbacks fire
 * later from the coroutine.
 */
package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.core.canary.domain.CanaryManager;
import ru.melvilor.dmbonus.core.canary.domain.SetCanaryAction;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EnableCanaryAction implements Function0<Unit> {
    public final DebugMenuData debugMenuData;
    public final Function0<Unit> onSuccess;

    public EnableCanaryAction(DebugMenuData debugMenuData, Function0<Unit> onSuccess) {
        this.debugMenuData = debugMenuData;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Unit invoke() {
        DebugMenuData debugMenuData = this.debugMenuData;
        CanaryManager canaryManager = debugMenuData.getCanaryDelegate();
        CanaryInstalledLogger onInstalled = new CanaryInstalledLogger(debugMenuData, this.onSuccess);
        // Failures go to CanaryFailureHandler, so onSuccess runs only on the success path.
        CanaryFailureHandler onFailure = new CanaryFailureHandler(debugMenuData);
        // Canary is only set when the feature flag allows it
        if (canaryManager.getFeatureFlag().isEnabled(FeatureFlag.AllowSetCanary.INSTANCE)) {
            // The returned Job is not kept, so this action cannot cancel or await the canary
            // update.
            BuildersKt.launch(canaryManager.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SetCanaryAction(canaryManager, onInstalled, onFailure).invoke(continuation));
        }
        return Unit.INSTANCE;
    }
}
