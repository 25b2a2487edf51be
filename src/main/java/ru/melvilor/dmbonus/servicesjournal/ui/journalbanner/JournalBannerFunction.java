/*
 * Zero-argument callback that dispatches on kind: 0 forwards target as the view to
 * ServicesJournalBannerItemView.onBannerInvoked, and any other value hands target as a Function0
 * to DmButtonIconKt.invokeIfNotNull; a mismatched target fails its cast.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.journalbanner;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconKt;

public final class JournalBannerFunction implements Function0 {
    public final Object target;
    public final int kind;

    public JournalBannerFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ServicesJournalBannerItemView.onBannerInvoked((ServicesJournalBannerItemView) this.target);
            default:
                return DmButtonIconKt.invokeIfNotNull((Function0) this.target);
        }
    }
}
