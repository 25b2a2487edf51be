/*
 * One-argument function that records an Integer into BlockParams.counters under a fixed key and
 * returns Unit.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.pageconstructor.common.model.BlockParams;

public final class MapPutIntegerAction implements Function1 {
    public final BlockParams blockParams;
    public final String key;

    public MapPutIntegerAction(BlockParams blockParams, String key) {
        this.blockParams = blockParams;
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer it = (Integer) obj;
        // Only non-zero values are stored
        if (it.intValue() != 0) {
            this.blockParams.counters.put(this.key, it);
        }
        return Unit.INSTANCE;
    }
}
