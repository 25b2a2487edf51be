package ru.melvilor.dmbonus.uidemo.delegate

import coil.compose.g

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.toOptions
import ru.melvilor.dmbonus.uikit.rating.RatingItem

class RatingDemoConfigurator(
    private val ratingDemo: RatingDemoItem
) : Function1<DelegateBuilder, Unit> {

    override fun invoke(it: DelegateBuilder) {
        with(it) {
            // Option labels are the lowercased enum names.
            this.addRadioGroupDefault(
                this@RatingDemoConfigurator.ratingDemo::type,
                RatingItem.Type.entries.map { it.name.lowercase() to it }.toOptions())

            this.addRadioGroup(
                this@RatingDemoConfigurator.ratingDemo::size,
                g(1),
                RatingItem.Size.entries.map { it.name.lowercase() to it }.toOptions()
            )

            // Step size and indicator controls exist only for FULL. The type is read when the list
            // is built, so a type change shows them only after a rebuild.
            if (this@RatingDemoConfigurator.ratingDemo.type == RatingItem.Type.FULL) {
                this.addRadioGroup(this@RatingDemoConfigurator.ratingDemo::stepSize, g(1), listOf(0.1f, 0.5f, 1f).map { it.toString() to it }.toOptions())
                this.addSwitchDefaults(this@RatingDemoConfigurator.ratingDemo::isIndicator)
            }
        }
    }
}
