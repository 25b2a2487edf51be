/*
 * Wraps a GeoPermissionViewModel as a Compose content function: each invoke renders
 * GeoScreenKt.GeoPermissionScreen for the captured view model with the supplied Composer.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Recomposes the geo permission screen for the captured view model. */
public final class GeoScreenContent implements Function2 {
    public final GeoPermissionViewModel viewModel;

    public GeoScreenContent(GeoPermissionViewModel geoPermissionViewModel, int changed) {
        this.viewModel = geoPermissionViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // The first argument must be a Composer and the second a Number, or the casts throw
        // ClassCastException.
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        GeoPermissionViewModel geoPermissionViewModel = this.viewModel;
        // The flags passed on come from updateChangedFlags(1), not from the changed argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        GeoScreenKt.GeoPermissionScreen(geoPermissionViewModel, composer, changedFlags);
        // Returns Unit.INSTANCE because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
