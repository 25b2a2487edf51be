/*
 * Pushes each emitted number into the banner's bonus view as its bonus count.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BonusCountCollector implements FlowCollector {
    public final BannerAction banner;

    public BonusCountCollector(BannerAction bannerAction) {
        this.banner = bannerAction;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The value must be a Number; intValue truncates wider values such as a Long.
        this.banner.bonusView.setBonusCount(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
