/*
 * Drives the FAQ item demo: its mutable fields hold the settings, and toRecyclerItem turns them
 * into a FaqItem.State on each call. getItems hands this delegate to FaqConfigurator through
 * buildDelegate, with the updater stored by onAction as host. The expand arrow callback mutates
 * kind in place and asks that updater to redraw, so the next rebuild shows the toggle.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FaqItemDelegate(
    private val resManager: ResourceProvider
) : DemoDelegate, DemoActionHandler {
    /**
     * Null until onAction runs; the arrow callback calls it with a safe call, so a click before
     * then still flips kind but triggers no refresh.
     */
    var parent: DemoStateUpdater? = null

    /**
     * When true, toRecyclerItem reports EXPANDED whatever kind holds, so arrow clicks change kind
     * with no visible effect until this is false again.
     */
    var expanded: Boolean = false

    /**
     * Kept so it can be bound and edited, but toRecyclerItem never reads it.
     */
    var selected: Boolean = false

    var kind: FaqItem.Kind = FaqItem.Kind.COLLAPSED

    var titleStyle: TextStyleValue = TextStyleValue.Res(R.style.Regular_100)

    var descriptionStyle: TextStyleValue = TextStyleValue.Res(R.style.Regular_100)

    var hasDivider: Boolean = true

    var showInfinityLoader: Boolean = false

    override fun toRecyclerItem(): RecyclerItem {
        // Constant, so every call returns an item with the same id.
        val id = "test_id"

        val title = TextValueState(
            value = "Текст для заголовка",
            style = titleStyle
        )

        // The description comes from string resources while the title is a literal; its style is
        // applied separately through captionAppearance.
        val description = resManager.getString(R.string.ui_demo_faq_item_description)

        val padding = DpRectPresets.presetRect046

        val click = NoOpStringCallback()

        // The arrow flips between the two kinds (this sat merged in the gift card screen's ActionHandler).
        val arrowCallback: () -> Unit = {
            kind = if (kind == FaqItem.Kind.COLLAPSED) FaqItem.Kind.EXPANDED else FaqItem.Kind.COLLAPSED
            parent?.onEvent()
        }

        // expanded forces the expanded kind; the kit's item has no selected state.
        return FaqItem.State(
            id = id,
            title = title,
            caption = description,
            captionAppearance = descriptionStyle,
            kind = if (expanded) FaqItem.Kind.EXPANDED else kind,
            showInfinityLoader = showInfinityLoader,
            hasDivider = hasDivider,
            padding = padding,
            linkClick = click,
            expandClick = arrowCallback,
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(FaqItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Builds afresh on each call; parent is passed as it stands, so calling before onAction hands
     * buildDelegate a null host.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, FaqConfigurator(this)).items
}
