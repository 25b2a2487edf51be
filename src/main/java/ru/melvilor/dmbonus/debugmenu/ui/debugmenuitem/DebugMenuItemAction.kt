/*
 * Handles a single callback whose behaviour is chosen by the kind code. Kind 0 hands a
 * feature-flag toggle state and a Boolean to onToggleCheckedChange. Any other kind treats the
 * payload as a view-modifier list delegate and fills the given DelegateBuilder, first with a
 * horizontal row of tags, one per list type, then with one carousel per modifier group of the
 * selected type. Payload and argument are cast with hard casts, so a kind that does not match the
 * passed types throws ClassCastException.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem

import androidx.compose.ui.unit.dp

import kotlin.random.Random

import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.ui.carousel.CarouselItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uidemo.delegate.TagSelectionListener
import ru.melvilor.dmbonus.uidemo.delegate.ViewModifierListDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists.ViewModifierListType
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * The kind is fixed at construction, so one instance always performs the same branch.
 */
class DebugMenuItemAction(val payload: Any?, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any): Unit =
        when (kind) {
            0 -> onToggleCheckedChange(payload as FeatureFlagItemState.Toggle, arg as Boolean)
            else -> { val payload = payload as ViewModifierListDelegate
        val tags = arg as DelegateBuilder
        // The tag row comes first, so the mode selector sits above the carousels that depend on
        // it.
        tags.addItem(
            RecyclerContainerItem.State(
                objectId = "types_uidemo_view_modifier_lists",
                layoutType = RecyclerContainerItem.LayoutType.Linear(orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL),
                childItems = ViewModifierListType.entries.map {
                    // Only the tag whose type equals payload.selectedMode is marked selected, and
                    // each tag gets a listener built from the delegate and its own type.
                    TagItem.State(
                        objectId = it.name,
                        text = TextValueState(it.name.toRuLower()),
                        fillType = TagItem.Fill.ADDITIONAL,
                        size = TagItem.Size.Small,
                        isSelected = it == payload.selectedMode,
                        selectionListener = TagSelectionListener(payload, it),
                    )
                },
                paddingValues = DpRectPresets.presetRect046,
                itemDecorations = listOf(
                    AdaptiveSpacingItemDecoration(DimensionUtils.dpToPx(8.dp))
                ),
            )
        )
        // If the mapper has no entry for the selected mode, or that entry yields no groups, an
        // empty list is added and only the tag row shows.
        tags.addItems(
            payload.mapper.modifiersByType[payload.selectedMode]?.getGroups()?.map { group ->
                CarouselItem.State(
                    objectId = Random.nextInt().toString(),
                    recyclerState = RecyclerContainerItem.State(
                        objectId = Random.nextInt().toString(),
                        layoutType = when (payload.selectedMode) {
                            // This when is used as a value and has no else, so it must cover every
                            // ViewModifierListType entry, and adding an entry needs a new branch
                            // here.
                            ViewModifierListType.LINEAR_VERTICAL -> RecyclerContainerItem.LayoutType.Linear(orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL)
                            ViewModifierListType.LINEAR_HORIZONTAL -> RecyclerContainerItem.LayoutType.Linear(orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL)
                            ViewModifierListType.GRID_VERTICAL -> RecyclerContainerItem.LayoutType.Grid(2, 1)
                        },
                        childItems = group.items,
                        paddingValues = DpRectPresets.presetRect001,
                        margin = DpRectPresets.presetRect001,
                    ),
                    margin = DpRectPresets.presetRect001,
                    title = CarouselItem.TextState(
                        model = group.title,
                        textStyleRes = R.style.Bold_125B_BaseDark
                    ),
                )
            } ?: emptyList()
        )
     }
        }
}
