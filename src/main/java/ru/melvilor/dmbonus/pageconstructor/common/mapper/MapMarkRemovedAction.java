/*
 * No-argument function that updates a shared BlockParams for one key. It deletes the key from
 * counters, sets the key to true in flags, then notifies the callback with
 * PageConstructorStateValues.INSTANCE and returns Unit.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.pageconstructor.common.model.BlockParams;
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorStateValues;

public final class MapMarkRemovedAction implements Function0 {
    public final BlockParams blockParams;
    public final String key;
    public final Function1 callback;

    public MapMarkRemovedAction(BlockParams blockParams, String key, Function1 callback) {
        this.blockParams = blockParams;
        this.key = key;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BlockParams blockParams = this.blockParams;
        Map<String, Integer> counters = blockParams.counters;
        String key = this.key;
        // Drops the counter and marks the key as flagged
        counters.remove(key);
        // This runs after the removal and before the callback, so the callback sees both maps
        // already changed. For example, counters {k=3} becomes {} and flags gains k=true; flags
        // gains k=true even when k had no counter.
        blockParams.flags.put(key, Boolean.TRUE);
        PageConstructorStateValues pageConstructorStateValues = PageConstructorStateValues.INSTANCE;
        this.callback.invoke(pageConstructorStateValues);
        return Unit.INSTANCE;
    }
}
