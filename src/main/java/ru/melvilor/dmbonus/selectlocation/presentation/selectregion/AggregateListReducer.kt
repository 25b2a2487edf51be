/*
 * Folds region sublists into one accumulator list, so that a sublist of top region items ends up
 * ahead of all the others.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.functions.BiFunction
import ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem
import ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem

internal object AggregateListReducer : BiFunction<MutableList<Any>, List<Any>, MutableList<Any>> {
    // Top region items go to the head of the list, followed by a spacer
    override fun apply(
        aggregateList: MutableList<Any>,
        sublist: List<Any>
    ): MutableList<Any> {
        return if (sublist.first() is TopRegionItem.State) {
            // The spacer goes in at index 0 first, and then the sublist is inserted in front of
            // it. For example, aggregate [A, B] with sublist [T1, T2] becomes [T1, T2, spacer, A,
            // B].
            aggregateList.add(0, SpaceRegionItem.State())
            aggregateList.addAll(0, sublist)
            aggregateList
        } else {
            aggregateList.addAll(sublist)
            aggregateList
        }
    }
}
