/*
 * Runs one of three deferred story actions chosen by kind. It resolves an end gradient color from
 * a Context, shows a fixed-text toast on a Context, or checks a feature flag through a
 * LocationRepositoryImpl's featureFlags field.
 */
package ru.melvilor.dmbonus.mainpage.ui.stories;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.data.location.LocationRepositoryImpl;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.uikit.compose.utils.UtilsKt;

public final class StoryActionHandler implements Function0 {
    public final Object target;
    /**
     * 0 — end gradient color, 1 — CLICKED toast, 2 — TriggerCommunicationFeature flag.
     */
    public final int kind;

    public StoryActionHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainPageStoryItemView.resolveEndGradientColor((Context) target);
            case 1:
                UtilsKt.showToast((Context) target, "CLICKED");
                return Unit.INSTANCE;
            default:
                // Every kind above 1 comes here. The flag is read through the repository's
                // featureFlags on each invoke, and the boolean is boxed on return.
                return ((LocationRepositoryImpl) target).featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature.INSTANCE);
        }
    }
}
