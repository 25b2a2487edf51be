/*
 * Selection handler that passes the sales product list's id to onIdSelected on each invoke and
 * then returns Unit.
 */
package ru.melvilor.dmbonus.mainpage.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.blocks.BlocksData;

public final class SalesProductIdFunction implements Function0 {
    public final Function1 onIdSelected;
    public final BlocksData.BlockData.SalesProductsList salesProductsList;

    @Override
    public final Object invoke() {
        this.onIdSelected.invoke(this.salesProductsList.getId());
        return Unit.INSTANCE;
    }

    public SalesProductIdFunction(Function1 onIdSelected, BlocksData.BlockData.SalesProductsList salesProductsList) {
        this.onIdSelected = onIdSelected;
        this.salesProductsList = salesProductsList;
    }
}
