/*
 * Keeps mutable TagItem settings and turns them into a single TagItem.State for the demo list.
 * getItems builds the controls that edit these settings through a TagDemoConfigurator that is
 * given this instance. onAction supplies the DemoStateUpdater that toRecyclerItem and getItems
 * use. Tag clicks and close clicks only show a toast through the dialog navigator.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

    /**
     * Demo delegate for TagItem. Each mutable field is read on every toRecyclerItem call, so a
     * changed setting shows up on the next rebuild.
     */
    class TagDemoDelegate(
        val navDialog: DialogNavigator,
        val resManager: ResourceProvider,
    ) : DemoDelegate, DemoActionHandler {
        /**
         * Stays null until onAction runs. Until then toRecyclerItem skips the parent update and
         * getItems passes null.
         */
        var parent: DemoStateUpdater? = null
        /**
         * When true, the counter is the fixed value 10; when false it is null, so no counter is
         * passed.
         */
        var isCounter: Boolean = false
        /**
         * Each icon flag picks a fixed drawable when true or null when false. leadingIcon uses
         * ic_pin_store and selectedIcon uses ic_favorite_store_filter.
         */
        var leadingIcon: Boolean = false
        var selectedIcon: Boolean = false
        var isSelected: Boolean = false
        var isEnabled: Boolean = false
        var isClosable: Boolean = false
        var isShadowed: Boolean = true
        var text = "value"
        var fill: TagItem.Fill = TagItem.Fill.ADDITIONAL
        var tagSize: TagItem.Size = TagItem.Size.Small
        /**
         * Goes into TextValueState together with text, not directly into the tag state.
         */
        var maxLines = 2
        var maxWidth: ViewDimension = ViewDimension.WrapContent
        /**
         * Passed on as isNeedTintIcon.
         */
        var isSingleColorIcon: Boolean = true
        var closureArea: TagItem.ClosureArea = TagItem.ClosureArea.Party

        override fun onAction(parent: DemoStateUpdater) {
            this.parent = parent
        }

        /**
         * Reports the TagItem class, wrapped in UiKitElementType, as this delegate's item type.
         */
        override fun getType(): ItemType = ItemType.UiKitElementType(TagItem::class.java)

        override fun toRecyclerItem(): RecyclerItem {
            // Resolves the color resource to an int through the provider's context on every build
            // and passes it to updateSelectedIndex. The ?. call skips this while parent is null.
            parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.contrast_figma_background))
            // The id is a fixed string, so every rebuilt state carries the same id.
            return TagItem.State(
                id = "melvilor_id_tag_ui_demo",
                textValue = TextValueState(
                    value = text,
                    maxLines = maxLines,
                ),
                counter = if (isCounter) 10 else null,
                leadingIcon = if (leadingIcon) ImageValue.Res(R.drawable.ic_pin_store) else null,
                selectedIcon = if (selectedIcon) ImageValue.Res(R.drawable.ic_favorite_store_filter) else null,
                isShadowed = isShadowed,
                fill = fill,
                size = tagSize,
                isSelected = isSelected,
                isNeedTintIcon = isSingleColorIcon,
                margins = DpRectPresets.presetRect102,
                maxWidth = maxWidth,
                onClick = ::onTagClick,
                isEnabled = isEnabled,
                closureArea = closureArea,
                onCloseClick = ::onCloseButtonClick,
                isClosable = isClosable,
            )
        }

        /**
         * Creates a new configurator on each call, passes it with the current parent to
         * buildDelegate and returns the resulting items.
         */
        override fun getItems(): List<DemoItem> {
            return buildDelegate(parent, TagDemoConfigurator(this)).items
        }

        /**
         * The clicked state is not used; both click handlers only show a toast with their own
         * name.
         */
        private fun onTagClick(state: TagItem.State) {
            navDialog.showToast("onTagClick")
        }

        private fun onCloseButtonClick(state: TagItem.State) {
            navDialog.showToast("onCloseButtonClick")
        }
    }
