/*
 * Builds the color palette demo screen in two parts. First it adds a linear container of tags, one
 * per ColorCategory entry, where the selected tag is the entry equal to delegate.colorScheme. Each
 * tag's click goes to a TagColorClickHandler bound to its category. Then it adds one carousel per
 * color group of that same scheme, read from delegate.mapper.providers. Both parts read
 * colorScheme during one call, so the selected tag and the shown groups always agree.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.mapper.uikitcolors.ColorCategory
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect028
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect046
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect059
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ColorsConfigurator(
    private val delegate: ColorPaletteDelegate
) : (DelegateBuilder) -> Unit {
    override fun invoke(builder: DelegateBuilder) {
        // Each tag id is the enum entry's name, so ids stay unique. At most one tag is marked
        // selected, because selection is an equality test against the single current scheme.
        val tagItems = ColorCategory.entries.map { item ->
            TagItem.State(
                id = item.name,
                textValue = TextValueState(item.text),
                fill = TagItem.Fill.ADDITIONAL,
                isSelected = item == delegate.colorScheme,
                size = TagItem.Size.Small,
                onClick = TagColorClickHandler(delegate, item)
            )
        }

        builder.addItem(
            item = RecyclerContainerItem.State(
                id = "uikit_colors_container",
                dmPadding = presetRect046,
                layoutType = RecyclerContainerItem.LayoutType.Linear(0),
                recyclerState = tagItems,
                recyclerItemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(spacing = 8.dp.toPx()),
                ),
            )
        )

        // If the providers map has no entry for the current scheme, this chain yields null and no
        // carousels are built. A group's title is used as the id of both the carousel and its
        // inner container, so two groups with the same title would repeat ids.
        val carouselItems = delegate.mapper
            .providers[delegate.colorScheme]
            ?.groups
            ?.map { group ->
                CarouselItem.State(
                    id = group.title,
                    dmPadding = presetRect028,
                    buttonState = null,
                    recyclerState = RecyclerContainerItem.State(
                        id = group.title,
                        layoutType = if (delegate.colorScheme == ColorCategory.EXTRA) {
                            RecyclerContainerItem.LayoutType.Grid(2, 1)
                        } else {
                            RecyclerContainerItem.LayoutType.Linear()
                        },
                        dmPadding = presetRect059,
                        recyclerState = group.items,
                        recyclerItemDecorations = listOf(AdaptiveSpacingItemDecoration(spacing = 8.dp.toPx())),
                    ),
                    textState = CarouselItem.TextState(
                        title = group.title,
                        titleTextAppearance = R.style.Bold_125B_BaseDark,
                    )
                )
            }

        // orEmpty turns a missing provider into an empty list, so addItems is called in every
        // case.
        builder.addItems(
            item = carouselItems.orEmpty()
        )
    }
}
