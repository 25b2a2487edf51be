/*
 * Fills a DelegateBuilder with the rating demo's controls: type and size radio groups labelled
 * with lowercase enum names, plus step and readOnly controls only when type is FULL.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.rating.RatingItem

class RatingDemoConfigurator(
    private val ratingDemo: RatingDemoItem
) : Function1<DelegateBuilder, Unit> {

    override fun invoke(it: DelegateBuilder) {
        with(it) {
            this.addRadioGroupDefault(
                this@RatingDemoConfigurator.ratingDemo::type,
                RatingItem.Type.entries.map { it.name.lowercase() to it }.fromPairs())

            this.addRadioGroup(
                this@RatingDemoConfigurator.ratingDemo::size,
                {},
                RatingItem.Size.entries.map { it.name.lowercase() to it }.fromPairs()
            )

            // Checked on each invoke; for other types step and readOnly keep their values but get
            // no controls.
            if (this@RatingDemoConfigurator.ratingDemo.type == RatingItem.Type.FULL) {
                // Labels come from toString, so the last one reads 1.0.
                this.addRadioGroup(this@RatingDemoConfigurator.ratingDemo::step, {}, listOf(0.1f, 0.5f, 1f).map { it.toString() to it }.fromPairs())
                this.addSwitchDefaults(this@RatingDemoConfigurator.ratingDemo::readOnly)
            }
        }
    }
}
