package ru.melvilor.dmbonus.debugmenu.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.OrderDetailToolbarDelegate;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Variant 0 hands a GalvenorRegionLogCoroutine to the debug menu scope and returns Unit. Other
 * variants return the SupportButtonEnable flag read through the toolbar delegate.
 */
public final class SupportButtonFlagAction implements Function0<Object> {
    // Selects which of the shared bodies runs
    public final int variant;
    public final Object target;

    public SupportButtonFlagAction(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        Object target = this.target;
        // The result type depends on variant, so callers get Unit or a flag value.
        switch (variant) {
            case 0:
                DebugMenuData debugMenuData = (DebugMenuData) target;
                BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalvenorRegionLogCoroutine(debugMenuData, null));
                return Unit.INSTANCE;
            default:
                return ((OrderDetailToolbarDelegate) target).featureFlags.isEnabled(FeatureFlag.SupportButtonEnable.INSTANCE);
        }
    }
}
