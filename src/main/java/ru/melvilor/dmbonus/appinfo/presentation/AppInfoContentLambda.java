package ru.melvilor.dmbonus.appinfo.presentation;

import androidx.compose.runtime.y2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppInfoContentLambda implements Function2 {

    public final AppInfoViewModel viewModel;

    /**
     * The int argument is ignored and not stored.
     */
    public AppInfoContentLambda(AppInfoViewModel appInfoViewModel, int i) {
        this.viewModel = appInfoViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        final androidx.compose.runtime.k currentComposer = (androidx.compose.runtime.k) composer;
        ((Integer) changed).intValue();
        int updatedFlags = y2.a(1);
        AppInfoScreenKt.AppInfoRoute(this.viewModel, currentComposer, updatedFlags);
        return Unit.INSTANCE;
    }
}
