/*
 * One Function0 serving two callbacks, picked by caseIndex. Index 0 builds a BackPressCallback for
 * a MainPageStoriesFragment receiver. Any other index calls a on the receiver cast to j, passing
 * the fine and coarse location permission names, and returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.main.stories;

import androidx.activity.compose.j;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StoriesSwitchFunction implements Function0 {
    public final int caseIndex;
    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return new MainPageStoriesFragment.BackPressCallback((MainPageStoriesFragment) this.receiver);
            default:
                ((j) this.receiver).a(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                return Unit.INSTANCE;
        }
    }

    public StoriesSwitchFunction(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }
}
