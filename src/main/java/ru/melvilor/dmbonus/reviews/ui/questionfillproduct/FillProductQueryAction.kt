/*
 * Chooses one of two behaviours by kind and returns that branch's result. Kind 0 passes the target
 * and the clicked View to QuestionFillProductItemView.onSubscribeClick. Any other kind treats the
 * target as a ButtonIconDelegate and the parameter as a DelegateBuilder, then registers controls
 * in a fixed order. First come size and icon size selectors built from enum entries, then shape
 * and fill selectors built from entryPairs, then five boolean toggles. Every selector's options
 * pass through ItemMapper.fromPairs first.
 */
package ru.melvilor.dmbonus.reviews.ui.questionfillproduct

import android.view.View
import coil.compose.g
import java.util.Locale
import ru.melvilor.dmbonus.uidemo.delegate.ButtonIconDelegate
import ru.melvilor.dmbonus.uidemo.delegate.LowercaseEntries
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

// Kind 0 forwards a view click to the item view; any other kind builds the configuration controls of the demo delegate.
class FillProductQueryAction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? = when (kind) {
        // Throws ClassCastException if the target is not a QuestionFillProductItemView or the
        // parameter is not a View, and a null parameter also fails the cast.
        0 -> QuestionFillProductItemView.onSubscribeClick(target as QuestionFillProductItemView, param as View)
        else -> {
            val delegate = target as ButtonIconDelegate
            val builder = param as DelegateBuilder

            val sizeEntries = ButtonIconItem.Size.entries
            // The list is presized to the entry count, and LowercaseEntries.add receives it with
            // each entry and that entry's name.
            val sizes = ArrayList<Any?>(sizeEntries.size)
            for (entry in sizeEntries) {
                LowercaseEntries.add(entry.name, Locale.ROOT, "toLowerCase(...)", entry, sizes)
            }
            DelegateBuilder.addSelector(builder, builder, delegate::size, ItemMapper.fromPairs(sizes))

            val iconSizeEntries = ButtonIconItem.IconSize.entries
            val iconSizes = ArrayList<Any?>(iconSizeEntries.size)
            for (entry in iconSizeEntries) {
                LowercaseEntries.add(entry.name, Locale.ROOT, "toLowerCase(...)", entry, iconSizes)
            }
            val iconSizeOptions = ItemMapper.fromPairs(iconSizes)
            // Unlike size, icon size goes through addMappedSelector, which takes the builder only
            // once.
            DelegateBuilder.addMappedSelector(builder, delegate::iconSize, g(1), iconSizeOptions)

            val shapeOptions = ItemMapper.fromPairs(ButtonIconItem.Shape.entryPairs)
            DelegateBuilder.addMappedSelector(builder, delegate::shape, g(1), shapeOptions)

            val fillOptions = ItemMapper.fromPairs(ButtonIconItem.Fill.entryPairs)
            DelegateBuilder.addMappedSelector(builder, delegate::fill, g(1), fillOptions)

            DelegateBuilder.addToggle(builder, builder, delegate::isEnabled, null, false, 6)
            DelegateBuilder.addToggle(builder, builder, delegate::isLoading, null, false, 6)
            DelegateBuilder.addToggle(builder, builder, delegate::isClickWhenDisabled, null, false, 6)
            DelegateBuilder.addToggle(builder, builder, delegate::isShadowed, null, false, 6)
            DelegateBuilder.addToggle(builder, builder, delegate::isBadged, null, false, 6)
            Unit
        }
    }
}
