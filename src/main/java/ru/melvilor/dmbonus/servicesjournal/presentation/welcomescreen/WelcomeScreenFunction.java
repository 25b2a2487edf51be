/*
 * Zero-argument Kotlin callback whose action is chosen by kind: 0 reloads the welcome screen
 * through WelcomeScreenViewModel.loadScreen and returns Unit, while any other kind passes target,
 * taken as a Function0, to DmButtonKt.invokeIfPresent; a target of the wrong type for its kind
 * fails the cast.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.button.DmButtonKt;

public final class WelcomeScreenFunction implements Function0 {
    public final Object target;
    public final int kind;

    public WelcomeScreenFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                WelcomeScreenViewModel welcomeScreenViewModel = (WelcomeScreenViewModel) obj;
                welcomeScreenViewModel.loadScreen();
                return Unit.INSTANCE;
            default:
                return DmButtonKt.invokeIfPresent((Function0) obj);
        }
    }
}
