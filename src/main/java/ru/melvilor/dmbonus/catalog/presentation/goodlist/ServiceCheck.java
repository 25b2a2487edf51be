package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ServiceCheck implements Function0 {
    public final BaseGoodsListViewModel viewModel;

    public ServiceCheck(BaseGoodsListViewModel baseGoodsListViewModel) {
        this.viewModel = baseGoodsListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Passes the current searchProvider value and "service" to StringsKt.contains. The value is read
        // fresh on every call, not captured.
        return Boolean.valueOf(StringsKt.contains((String) this.viewModel.searchProvider.getValue(), "service", false));
    }
}
