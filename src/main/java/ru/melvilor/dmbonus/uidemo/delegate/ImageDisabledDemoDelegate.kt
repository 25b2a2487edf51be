package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import ru.quasavia.sdk.ui.dialogs.e1
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.orderslist.mapper.DemoButtonFunction
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.api.DemoApiClient
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.ui.icons.UikitIconsResUikit
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.demo.ImageDisabledTestItem
import ru.melvilor.dmbonus.uikit.demo.SeekTestItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class ImageDisabledDemoDelegate(
    val navUiDemo: DemoApiClient,
    val exchanger: DataMediator,
    val buildConfigProvider: BuildConfigProvider
) : DemoDelegate, DemoActionHandler {

    var parent: DemoStateUpdater? = null
    var seekValue = 100
    var seekScale = 0.1f
    var selectionMode: IconsSelectionMode = IconsSelectionMode.ONCE

    /**
     * Starts with one icon; the observer replaces or extends this list.
     */
    var icons: List<UikitIconsResUikit> = listOf(
        UikitIconsResUikit(
            name = "ic_ship_instore",
            resId = R.drawable.ic_ship_instore
        )
    )

    val lazy: Lazy<*> = lazy(e1(this, 2))

    /**
     * Row-major 4x5 colour matrix. Each of the R, G and B rows takes the same weighted sum of
     * input red, green and blue (weights total 1.0), so the image turns grey. The alpha row passes
     * alpha through unchanged.
     */
    private val grayscaleMatrix = floatArrayOf(
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )

    var colorFilterMode = ColorFilterMode.DISABLED

    override val type: ItemType
        get() = ItemType.AdditionalType("Demo Image Disabled")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    val openListButton = ButtonItem.State(
        id = "button_open_list_uikit_id",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Small(),
        text = "Выбор иконки из uikit",
        onClick = { navUiDemo.apply {
            DemoApiClient.instance.navigate(this, 1015)
        } },
        margins = DpRectPresets.presetRect027
    )

    /**
     * Value and scale are copied once at construction. The callback updates seekValue and redraws,
     * but this state keeps its first value.
     */
    val seekBarState = SeekTestItem.State(
        id = "seek_bar_uikit_id",
        value = seekValue,
        scale = seekScale,
        onValueChange = {
            seekValue = it
            parent?.onEvent()
        }
    )

    override val items: List<DemoItem>
        get() = buildDelegate(parent, DemoButtonFunction(this, 1)).items

    override fun toRecyclerItem(): RecyclerItem {
        return RecyclerContainerItem.State(
            id = "imageTest_container",
            containerType = RecyclerContainerItem.LayoutType.Grid(2, 1),
            background = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light3),
            items = icons.map { icon ->
                ImageDisabledTestItem.State(
                    id = "image_disabled_test_id",
                    name = icon.name,
                    scale = seekScale,
                    imageColorFilterState = when (colorFilterMode) {
                        ColorFilterMode.DISABLED -> ImageColorFilterState.Disabled()
                        ColorFilterMode.MATRIX -> ImageColorFilterState.Matrix(grayscaleMatrix)
                        // NONE passes null, so no filter state is set.
                        ColorFilterMode.NONE -> null
                    },
                    imageResource = ImageValue.Res(icon.resId)
                )
            }
        )
    }

    class SelectionModeHandler(private val instance: ImageDisabledDemoDelegate) : Function1<IconsSelectionMode, Unit> {

        override fun invoke(mode: IconsSelectionMode) {
            // Switching to ONCE trims the list to the first icon, and an empty list stays empty.
            // Choosing MULTI keeps the list as it is.
            if (mode == IconsSelectionMode.ONCE) {
                instance.icons = instance.icons.take(1).toMutableList()
            }
        }
    }

    enum class ColorFilterMode {
        MATRIX,
        DISABLED,
        NONE
    }

    enum class IconsSelectionMode {
        ONCE,
        MULTI
    }
}
