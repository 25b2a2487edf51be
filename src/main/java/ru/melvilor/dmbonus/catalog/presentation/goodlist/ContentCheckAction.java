package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;
import ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel;

/**
 * classId 0 passes searchProvider and "detectum" to StringsKt.contains and returns a Boolean. Other
 * values call updateBuyNowState on CourierAddressViewModel and return Unit. viewModel must match
 * the case.
 */
public final class ContentCheckAction implements Function0 {
    public final int classId;
    public final DelegatingViewModel viewModel;

    public ContentCheckAction(DelegatingViewModel delegatingViewModel, int i2) {
        this.classId = i2;
        this.viewModel = delegatingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(StringsKt.contains((String) ((BaseGoodsListViewModel) this.viewModel).searchProvider.getValue(), "detectum", false));
            default:
                int i2 = CourierAddressViewModel.DEFAULT_FLAG;
                ((CourierAddressViewModel) this.viewModel).updateBuyNowState();
                return Unit.INSTANCE;
        }
    }
}
