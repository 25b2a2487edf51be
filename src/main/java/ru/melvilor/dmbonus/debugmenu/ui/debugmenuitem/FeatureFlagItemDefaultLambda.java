/*
 * A zero-argument function that returns the result of FeatureFlagItemKt.defaultAction, for use as
 * a default callback.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagItemDefaultLambda implements Function0 {
    @Override
    public final Object invoke() {
        return FeatureFlagItemKt.defaultAction();
    }
}
