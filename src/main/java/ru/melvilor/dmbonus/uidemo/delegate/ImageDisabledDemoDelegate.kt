/*
 * Shows the chosen uikit icons in a grid, each drawn with the seek bar's scale as alpha and a
 * color filter picked by radio group. The open-list button registers UikitIconsObserver under a
 * data-mediator key and opens the icon picker. The observer then replaces or appends to icons
 * according to selectionMode and asks the parent to redraw. Switching selectionMode to ONCE trims
 * icons to its first entry.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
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
    /**
     * ONCE makes the observer replace icons with the picked one; MULTI makes it append the pick.
     */
    var selectionMode: IconsSelectionMode = IconsSelectionMode.ONCE

    /**
     * Each entry becomes one grid cell in toRecyclerItem; the list starts with a single icon.
     */
    var icons: List<UikitIconsResUikit> = listOf(
        UikitIconsResUikit(
            name = "ic_ship_instore",
            resId = R.drawable.ic_ship_instore
        )
    )

    // the observer of the icon list's choice, made on the first opening of the list
    val lazy: Lazy<UikitIconsObserver> = lazy { UikitIconsObserver(this) }

    /**
     * A 4×5 color matrix. The three color rows are equal, so red, green and blue each get the same
     * weighted sum of the input channels, and the last row leaves alpha unchanged.
     */
    private val grayscaleMatrix = floatArrayOf(
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0.3f, 0.59f, 0.11f, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )

    var colorFilterMode = ColorFilterMode.DISABLED

    override fun getType(): ItemType =
        ItemType.AdditionalType("Demo Image Disabled")

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * Built once at construction, so its click lambda reads navUiDemo and exchanger from this
     * instance.
     */
    val openListButton = ButtonItem.State(
        id = "button_open_list_uikit_id",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Small(),
        text = "Выбор иконки из uikit",
        onClick = { navUiDemo.apply {
            // The key must match the observer's own constant, which the observer consumes.
            // lazy.value hands back the same observer instance on every click.
            exchanger.observeKey("UIKIT_ICONS_TEST_DEMO", lazy.value)
            openIconsTest()
        } },
        dmPadding = DpRectPresets.presetRect027
    )

    /**
     * Value and scale are copied once at construction. The callback updates seekValue and seekScale (the kit's
     * seek bar hands both) and redraws; this state keeps its first value.
     */
    val seekBarState = SeekTestItem.State(
        id = "seek_bar_uikit_id",
        progress = seekValue,
        alpha = seekScale,
        onChangeProgress = { value, scale ->
            // the seek bar reports its progress when bound too: only a moved one redraws
            if (value != seekValue) {
                seekValue = value
                seekScale = scale
                parent?.onEvent()
            }
        }
    )

    // The controls sat merged in the orders list's DemoButtonFunction (its branch 1)
    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        addItem(openListButton)
        addItem(seekBarState)
        // The change callback is empty; the chosen mode is read only when toRecyclerItem maps each
        // icon.
        addRadioGroup(::colorFilterMode, {}, ItemMapper.fromPairs(listOf("Просто убираем насыщенность" to ColorFilterMode.DISABLED,
            "Выставляем матрицу серого цвета" to ColorFilterMode.MATRIX, "Убрать фильтр" to ColorFilterMode.NONE)))
        addRadioGroup(::selectionMode, SelectionModeHandler(this@ImageDisabledDemoDelegate),
            ItemMapper.fromPairs(listOf("1 иконка" to IconsSelectionMode.ONCE, "Множество" to IconsSelectionMode.MULTI)))
    }.items

    override fun toRecyclerItem(): RecyclerItem {
        // The index is part of each id, so one icon picked twice in MULTI still gets two ids, such
        // as image_disabled_test_id_0_ic_ship_instore and
        // image_disabled_test_id_1_ic_ship_instore.
        return RecyclerContainerItem.State(
            id = "imageTest_container",
            layoutType = RecyclerContainerItem.LayoutType.Grid(2, 1),
            backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light3),
            recyclerState = icons.mapIndexed { index, icon ->
                ImageDisabledTestItem.State(
                    id = "image_disabled_test_id_${index}_${icon.name}",
                    text = icon.name,
                    alpha = seekScale,
                    imageColorFilterState = when (colorFilterMode) {
                        ColorFilterMode.DISABLED -> ImageColorFilterState.Disabled()
                        ColorFilterMode.MATRIX -> ImageColorFilterState.Matrix(grayscaleMatrix)
                        // NONE leaves the image without a color filter.
                        ColorFilterMode.NONE -> null
                    },
                    image = ImageValue.Res(icon.resId)
                )
            }
        )
    }

    /**
     * Runs when the selection-mode radio changes. ONCE keeps at most the first icon, so an empty
     * list stays empty, and MULTI leaves icons as they are. It does not call onEvent itself.
     */
    class SelectionModeHandler(private val instance: ImageDisabledDemoDelegate) : Function1<IconsSelectionMode, Unit> {

        override fun invoke(mode: IconsSelectionMode) {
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
