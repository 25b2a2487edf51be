/*
 * Function0 whose behaviour depends on id. Id 0 reads the FilterBrandSort flag from a
 * BrandsRepositoryImpl target, and any other id toggles a MutableState play/pause icon. The target
 * must match the type its id expects, or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.data.brands;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerDefaults;

public final class BrandsSwitchFunction implements Function0 {

    public final int id;

    public final Object target;

    public BrandsSwitchFunction(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Boolean.valueOf(((BrandsRepositoryImpl) this.target).getFeature().isEnabled(FeatureFlag.FilterBrandSort.INSTANCE));
            default:
                MutableState iconState = (MutableState) this.target;
                // Only PLAY flips to PAUSE; PAUSE, null or any other value becomes PLAY.
                iconState.setValue(iconState.getValue() == DmPlayerDefaults.PlayPauseIcon.PLAY ? DmPlayerDefaults.PlayPauseIcon.PAUSE : DmPlayerDefaults.PlayPauseIcon.PLAY);
                return Unit.INSTANCE;
        }
    }
}
