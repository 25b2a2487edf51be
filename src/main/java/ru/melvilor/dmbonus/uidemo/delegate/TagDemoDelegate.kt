package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.buildConfigurations
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

    /**
     * Demo delegate for TagItem. Each mutable field is read on every provideItem call, so a
     * changed setting shows up on the next rebuild.
     */
    class TagDemoDelegate(
        val navDialog: DialogNavigator,
        val resManager: ResourceProvider,
    ) : DemoDelegate, DemoActionHandler {
        /**
         * Stays null until attachParent runs. Until then provideItem skips the parent update and
         * provideConfigurations passes null.
         */
        var parent: DemoStateUpdater? = null
        var showCount: Boolean = false
        var showPin: Boolean = false
        var showFavorite: Boolean = false
        var selected: Boolean = false
        var enabled: Boolean = false
        var loading: Boolean = false
        var shadow: Boolean = true
        var text = "value"
        var fill: TagItem.Fill = TagItem.Fill.ADDITIONAL
        var size: TagItem.Size = TagItem.Size.Small
        var maxLines = 2
        var width: ViewDimension = ViewDimension.WrapContent
        var visible: Boolean = true
        var closureArea: TagItem.ClosureArea = TagItem.ClosureArea.Party

        override fun attachParent(parent: DemoStateUpdater) {
            this.parent = parent
        }

        override fun getType(): ItemType = ItemType.UiKitElementType(TagItem::class.java)

        override fun provideItem(): RecyclerItem {
            parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.contrast_figma_background))
            // The fixed id keeps the same item identity across rebuilds. Count is always 10 when
            // shown; a null count, pin or favorite leaves that part out.
            return TagItem.State(
                id = "melvilor_id_tag_ui_demo",
                value = TextValueState(
                    text = text,
                    maxLines = maxLines,
                ),
                count = if (showCount) 10 else null,
                pin = if (showPin) ImageValue.Res(R.drawable.ic_pin_store) else null,
                favorite = if (showFavorite) ImageValue.Res(R.drawable.ic_favorite_store_filter) else null,
                shadow = shadow,
                fill = fill,
                size = size,
                selected = selected,
                visible = visible,
                margins = DpRectPresets.presetRect102,
                width = width,
                onClick = ::onTagClick,
                enabled = enabled,
                closureArea = closureArea,
                onClosureClick = ::onCloseButtonClick,
                loading = loading,
            )
        }

        override fun provideConfigurations(): List<DemoItem> {
            // The builder gets this delegate, so the configuration rows read and write the fields
            // above.
            return buildConfigurations(parent, TagConfigurationsBuilder(this)).items
        }

        /**
         * Only shows a toast naming the callback, for any clicked state.
         */
        private fun onTagClick(state: TagItem.State) {
            navDialog.showToast("onTagClick")
        }

        private fun onCloseButtonClick(state: TagItem.State) {
            navDialog.showToast("onCloseButtonClick")
        }
    }
