/*
 * Adds the settings panel for the product feedback demo as five radio groups, each bound by
 * property reference to a field of ProductFeedbackDemoDelegate. Review and question counts list
 * the ReviewCount entries by lowercased name. Photo count and photos title offer fixed literal
 * choices.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toLabeledItems
import ru.melvilor.dmbonus.uidemo.utils.fromPairs

class ProductFeedbackConfigurator(
    private val delegate: ProductFeedbackDemoDelegate
) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        // Only the first group uses the default variant. The rest pass an empty lambda.
        builder.addRadioGroupDefault(
            property = delegate::title,
            mapper = listOf("–", "4,3").toLabeledItems()
        )
        builder.addRadioGroup(
            value = delegate::reviewCount,
            { },
            values = ProductFeedbackDemoDelegate.ReviewCount.entries
                .map { it.name.lowercase() to it }
                .fromPairs()
        )
        // questionCount reuses the ReviewCount enum, so its options are the same as those of
        // reviewCount.
        builder.addRadioGroup(
            value = delegate::questionCount,
            { },
            values = ProductFeedbackDemoDelegate.ReviewCount.entries
                .map { it.name.lowercase() to it }
                .fromPairs()
        )
        builder.addRadioGroup(
            value = delegate::photoCount,
            { },
            values = listOf(0, 1, 2, 3).toLabeledItems()
        )
        builder.addRadioGroup(
            value = delegate::photosTitle,
            { },
            values = listOf("", "+2", "+999").toLabeledItems()
        )
    }
}
