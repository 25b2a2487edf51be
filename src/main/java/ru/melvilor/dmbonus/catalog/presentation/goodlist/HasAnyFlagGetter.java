/*
 * Reports, each time it is called, whether the view model is currently in service search or
 * detectum search.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import kotlin.jvm.functions.Function0;

public final class HasAnyFlagGetter implements Function0 {
    public final BaseGoodsListViewModel viewModel;

    public HasAnyFlagGetter(BaseGoodsListViewModel baseGoodsListViewModel) {
        this.viewModel = baseGoodsListViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseGoodsListViewModel baseGoodsListViewModel = this.viewModel;
        // Short-circuits, so isDetectumSearch is read only when isServiceSearch is false. Each
        // value must be a non-null Boolean.
        return Boolean.valueOf(((Boolean) baseGoodsListViewModel.isServiceSearch.getValue()).booleanValue() || ((Boolean) baseGoodsListViewModel.isDetectumSearch.getValue()).booleanValue());
    }
}
