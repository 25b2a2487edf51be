/*
 * A no-argument callback that captures a banner delegate and a list at construction. Each time it
 * runs it passes that same list reference to loadBanners and returns Unit.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetItemsAction implements Function0 {
    public final SuccessPageBannerDelegate bannerDelegate;
    public final List items;

    public SetItemsAction(SuccessPageBannerDelegate successPageBannerDelegate, List list) {
        this.bannerDelegate = successPageBannerDelegate;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.bannerDelegate.loadBanners(this.items);
        return Unit.INSTANCE;
    }
}
