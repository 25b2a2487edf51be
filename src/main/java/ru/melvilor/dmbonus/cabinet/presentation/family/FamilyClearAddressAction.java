/*
 * Zero-argument callback whose variant picks between starting a family load on FamilyViewModel and
 * removing the stored address from debug-menu preferences.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.debugmenu.data.DebugMenuData;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FamilyClearAddressAction implements Function0 {
    public final int variant;
    public final Object receiver;

    public FamilyClearAddressAction(Object obj, int i) {
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.receiver;
        switch (i) {
            case 0:
                int i2 = FamilyViewModel.TAG;
                FamilyViewModel viewModel = (FamilyViewModel) obj;
                // The Progress state is set before the launch, so the screen shows progress before
                // the coroutine can post a result.
                viewModel.setState(new RequestState.Progress(null, null, null, null, null, null, null, 0L, false, false, null, 0, null, null, null, null, null, false, 262143, null), null);
                // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FamilyLoadCoroutine(viewModel, null));
                return Unit.INSTANCE;
            // Any non-zero variant treats the receiver as DebugMenuData; commit writes the removal
            // synchronously on the calling thread.
            default:
                DebugMenuData debugMenuData = (DebugMenuData) obj;
                debugMenuData.dmPreferences.sharedPreferences.edit().remove("USER_ADDRESS").commit();
                return Unit.INSTANCE;
        }
    }
}
