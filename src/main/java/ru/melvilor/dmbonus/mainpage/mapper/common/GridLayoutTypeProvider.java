/*
 * Creates a new RecyclerContainerItem grid layout type, with arguments 2 and 0, each time it is
 * invoked.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem;

public final class GridLayoutTypeProvider implements Function0 {

    @Override
    public final Object invoke() {
        return new RecyclerContainerItem.LayoutType.Grid(2, 0);
    }
}
