/*
 * Builds a demo screen with a button and a column of eight animated images that all show one
 * shared url. The button's click handler moves the selected index through the url list and then
 * calls onEvent on the stored state updater. That updater is only set once onAction has run.
 * getItems rebuilds both items on every call, so the image list always reads the current url.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class AnimatedWebpDelegate : DemoDelegate, DemoActionHandler {

    private val urls = listOf(
        "https://webp-demo.example/demo/animated-webp-supported.webp",
        "https://gif-decode.example/webperf/animated-gif-decode/2.webp",
        "https://gif-decode.example/webperf/animated-gif-decode/3.webp",
        "https://gif-decode.example/webperf/animated-gif-decode/4.webp"
    )

    /**
     * Stays null until onAction runs, so a click before then changes the url without notifying
     * anyone.
     */
    private var viewModel: DemoStateUpdater? = null

    /**
     * selectedIndex and url must change together; url starts from index 0.
     */
    private var selectedIndex = 0
    private var url = urls[selectedIndex]

    override fun getType(): ItemType = ItemType.AdditionalType("Animated Webp")

    override fun onAction(parent: DemoStateUpdater) {
        viewModel = parent
    }

    /**
     * Created once, with the delegate. Its click lambda reads the live fields, and with four urls,
     * index 3 gives (3 + 1) % 4 = 0 and wraps back to the first.
     */
    private val buttonState = ButtonItem.State(
        id = "button_change_url_id",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY,
        size = ButtonItem.Size.Small(),
        text = "Заменить Url",
        // Switches all images to the next demo url
        onClick = {
            selectedIndex = (selectedIndex + 1) % (urls.lastIndex + 1)
            url = urls[selectedIndex]
            viewModel?.onEvent()
        },
        dmPadding = DpRectPresets.presetRect027,
    )

    /**
     * Returns the button first, then the image container, both wrapped by buildDelegate with the
     * current updater.
     */
    override fun getItems(): List<DemoItem> {
        return buildDelegate(viewModel) {
            addItem(buttonState)
            addItem(toRecyclerItem())
        }.items
    }

    /**
     * Makes eight fresh image states on each call, all with the same current url. The index in
     * each id keeps the ids distinct.
     */
    override fun toRecyclerItem(): RecyclerItem = RecyclerContainerItem.State(
        id = "anim_images_container",
        layoutType = RecyclerContainerItem.LayoutType.Linear(1),
        dmMargin = DpRectPresets.presetRect050,
        recyclerState = (0 until 8)
            .map { index ->
                ImageLoadingItem.State(
                    id = "animated_webp_image_$index",
                    width = ViewDimension.Dp(360),
                    height = ViewDimension.Dp(240),
                    imageValue = ImageValue.Url(url)
                )
            }
    )
}
