/*
 * Wraps a banner click as a no-argument function. It captures the delegate and one RaffleModel
 * when built, and each invoke passes that same model to the delegate and returns Unit.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel;
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleBannerClickRef;

public final class BannerClickAction implements Function0<Unit> {
    public final RaffleBannerClickRef delegate;
    public final RaffleModel banner;

    public BannerClickAction(RaffleBannerClickRef raffleBannerClickRef, RaffleModel raffleModel) {
        this.delegate = raffleBannerClickRef;
        this.banner = raffleModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The model is fixed at construction, so each banner needs its own action instance.
        this.delegate.invoke(this.banner);
        return Unit.INSTANCE;
    }
}
