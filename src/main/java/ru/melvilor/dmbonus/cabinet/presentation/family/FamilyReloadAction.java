/*
 * Zero-argument callback whose variant picks between reloading FamilyViewModel and refreshing
 * flags from the debug menu.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData;
import ru.melvilor.dmbonus.debugmenu.data.RefreshFlagsSuspend;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FamilyReloadAction implements Function0 {
    public final int variant;
    public final Object receiver;

    public FamilyReloadAction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.receiver;
        // Variant 0 casts the receiver to FamilyViewModel and reloads it at once; any other
        // variant casts it to DebugMenuData and starts RefreshFlagsSuspend in that object's own
        // scope.
        switch (i) {
            case 0:
                int i2 = FamilyViewModel.TAG;
                FamilyViewModel viewModel = (FamilyViewModel) obj;
                viewModel.reload();
                return Unit.INSTANCE;
            default:
                DebugMenuData debugMenuData = (DebugMenuData) obj;
                // launch returns straight away, so this callback gives Unit before the flag
                // refresh has finished.
                BuildersKt.launch(debugMenuData.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshFlagsSuspend(debugMenuData, null));
                return Unit.INSTANCE;
        }
    }
}
