/*
 * One Function0 serving two callbacks, picked by caseIndex. Index 0 reads the mapper's
 * multiItemSpan value as a Number and builds a carousel decoration from its int value. Any other
 * index reports whether the RequiredAddressThirdStage feature flag is enabled, as a boxed boolean.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselDecoration;
import ru.melvilor.dmbonus.requiredaddress.domain.RequiredAddressUserActionsUseCase;

public final class OrderCarouselFunction implements Function0 {
    public final int caseIndex;
    public final Object receiver;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                final OrderCarouselMapper orderCarouselMapper = (OrderCarouselMapper) this.receiver;
                return new MainPageOrderCarouselDecoration(((Number) orderCarouselMapper.multiItemSpan.getValue()).intValue());
            default:
                return ((RequiredAddressUserActionsUseCase) this.receiver).featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage.INSTANCE);
        }
    }

    public OrderCarouselFunction(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }
}
