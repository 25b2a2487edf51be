/*
 * Defers delivery of a NewWithDiscount block's id to a one-argument callback. The id is read from
 * the block as a boxed Integer, passed on unchanged, and Unit is returned.
 */
package ru.melvilor.dmbonus.mainpage.mapper.zoo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.blocks.BlocksData;

public final class NewWithDiscountIdInvoker implements Function0<Unit> {
    public final Function1 onId;
    public final BlocksData.BlockData.NewWithDiscount block;

    public NewWithDiscountIdInvoker(Function1 onId, BlocksData.BlockData.NewWithDiscount block) {
        this.onId = onId;
        this.block = block;
    }

    @Override
    public final Unit invoke() {
        // Reading the id here rather than in the constructor means the callback gets whatever
        // getId returns at call time.
        Integer id = this.block.getId();
        onId.invoke(id);
        return Unit.INSTANCE;
    }
}
