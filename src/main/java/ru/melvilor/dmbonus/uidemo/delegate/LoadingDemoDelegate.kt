/*
 * Holds a loader's size, style and animated flag, turns them into the kit's LoadingItem.State, and
 * lists a switch and two radio groups bound to those fields. getItems also resolves a color from
 * the current style and sends it to the parent's updateSelectedIndex. The parent comes from
 * onAction and is null until it runs; in that case the color is not sent.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect046
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * resManager is used only to supply the context for resolving color resources in setIcon.
 */
internal class LoadingDemoDelegate(
    private val resManager: ResourceProvider
) : DemoDelegate,
    DemoActionHandler {

    private var parent: DemoStateUpdater? = null
    private var size: LoadingItem.Size = LoadingItem.Size.Size24
    private var style: LoadingItem.Style = LoadingItem.Style.PRIMARY
    private var animated: Boolean = false

    override fun toRecyclerItem(): RecyclerItem {
        // isLoading follows animated. Because animated starts false, the first
        // render has isLoading false.
        return LoadingItem.State(
            id = "melvilor_id_loading_demo",
            size = size,
            style = style,
            isLoading = animated,
            margins = presetRect046
        )
    }

    override fun getType(): ItemType = ItemType.UiKitElementType(LoadingItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // The switch sets animated (the loader spins while it is on); the kit has the sizes 24 and 40.
        addSwitch(::animated)

        head("progress")

        // The size and style groups pass an empty lambda as their second argument, while the
        // ModalHeader switches pass a handler in that position.
        addRadioGroup(::size, {}, ItemMapper.fromPairs(listOf("Size24" to LoadingItem.Size.Size24, "Size40" to LoadingItem.Size.Size40)))

        head("color")

        addRadioGroup(::style, {}, ItemMapper.fromPairs(listOf("Primary" to LoadingItem.Style.PRIMARY, "Special" to LoadingItem.Style.SPECIAL)))

        // setIcon runs while the list is being built, so it uses the style at that moment. A later
        // style pick changes the color sent only when getItems runs again.
        setIcon(style)
    }.items

    private fun setIcon(style: LoadingItem.Style) {
        // SPECIAL maps to base_normal. Every other style, which here means PRIMARY, maps to
        // base_light4.
        val newColor = if (style == LoadingItem.Style.SPECIAL) R.color.base_normal else R.color.base_light4
        // The resource id is turned into a color int before it is sent. With a null parent the
        // lookup still runs, but nothing is passed on.
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, newColor))
    }

}
