/*
 * A tag-switched Function0 with two unrelated behaviours. Tag 0 treats the wrapped object as a
 * FeatureFlagManager and returns a boxed flag check. Any other tag treats it as a
 * PageConstructorViewModel, triggers a reload and returns Unit. A mismatched object type causes a
 * ClassCastException.
 */
package ru.melvilor.dmbonus.domain.payment.basket.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorViewModel;

public final class BasketMapperFunction implements Function0 {
    public final int switching_field;
    public final Object wrapped;

    public BasketMapperFunction(Object obj, int i) {
        this.switching_field = i;
        this.wrapped = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                return Boolean.valueOf(((FeatureFlagManager) this.wrapped).isEnabled(FeatureFlag.DisplaySettingsForPaymentsCartApiV3.INSTANCE));
            default:
                // The page to reload is taken from lastPage at invoke time and wrapped in an
                // Update load action. Whatever page the view model holds at that moment is the one
                // requested again.
                PageConstructorViewModel pageConstructorViewModel = (PageConstructorViewModel) this.wrapped;
                pageConstructorViewModel.load(new PageConstructorViewModel.LoadAction.Update(pageConstructorViewModel.lastPage));
                return Unit.INSTANCE;
        }
    }
}
