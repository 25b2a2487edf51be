/*
 * Registers the tile menu demo's controls on a DelegateBuilder, each writing through a property
 * reference on the shared TileMenuDemoDelegate: radio groups for fill, tile size and icon
 * resource, then four visibility switches.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItem

class TileMenuConfigurator(
    private val state: TileMenuDemoDelegate
) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        builder.addRadioGroupDefault(
            state::fill, mapper = ItemMapper.fromPairs(
                listOf(
                    "PRIMARY" to TileMenuItem.Fill.PRIMARY,
                    "PRIMARY_ADDITIONAL" to TileMenuItem.Fill.PRIMARY_ADDITIONAL,
                    "SPECIAL" to TileMenuItem.Fill.SPECIAL,
                    "FOCUS" to TileMenuItem.Fill.FOCUS
                )
            )
        )

        // Options come from every TileSize entry, each labeled with its name in lowercase, so a
        // new enum constant shows up here without edits.
        builder.addRadioGroup(
            state::tileSize, values = ItemMapper.fromPairs(
                TileMenuItem.TileSize.entries.map { it.name.lowercase() to it }
            )
        )

        // The "null" label stores a real null in res, not an image.
        builder.addRadioGroup(
            state::res, values = ItemMapper.fromPairs(
                listOf(
                    "null" to null,
                    "icon" to ImageValue.Res(R.drawable.ic_ship_melvilor_store),
                    "invert_icon" to ImageValue.Res(R.drawable.ic_ship_melvilor_store_invert),
                )
            )
        )
        builder.addSwitch(state::showTitle)
        builder.addSwitch(state::showCaption)
        builder.addSwitch(state::showCount)
        builder.addSwitch(state::showImage)
    }
}
