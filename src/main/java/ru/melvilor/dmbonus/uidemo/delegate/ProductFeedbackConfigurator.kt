package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItemsFromPairs

/**
 * Each radio group is bound to a delegate property, so picking an option writes that property.
 */
class ProductFeedbackConfigurator(
    private val delegate: UiDemoProductFeedbackDelegate
) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        // Only the first group uses the default variant. The rest pass coil.compose.g(1).
        builder.addRadioGroupDefault(
            builder = builder,
            property = delegate::ratingValue,
            items = listOf("–", "4,3").toLabeledItems()
        )
        // Enum options are labelled with their lowercased constant names.
        builder.addRadioGroup(
            property = delegate::ratingHint,
            coil.compose.g(1),
            items = UiDemoProductFeedbackDelegate.Value.entries
                .map { it.name.lowercase() to it }
                .toLabeledItemsFromPairs()
        )
        builder.addRadioGroup(
            property = delegate::questionsValue,
            coil.compose.g(1),
            items = UiDemoProductFeedbackDelegate.Value.entries
                .map { it.name.lowercase() to it }
                .toLabeledItemsFromPairs()
        )
        // Photo count options run from 0 to 3.
        builder.addRadioGroup(
            property = delegate::photosCount,
            coil.compose.g(1),
            items = listOf(0, 1, 2, 3).toLabeledItems()
        )
        builder.addRadioGroup(
            property = delegate::photosMoreCount,
            coil.compose.g(1),
            items = listOf("", "+2", "+999").toLabeledItems()
        )
    }
}
