/*
 * Holds the app bar demo's settings as mutable fields, turns them into one TestAppBarItem state,
 * and exposes controls that edit those fields. The controls come from AppBarConfigurations built
 * over this instance. The updater passed to onAction is stored so that buildDelegate and the
 * product bar's search callback can report changes. toRecyclerItem reads every flag afresh on each
 * call, picks one AppBarItem.State per appBarType, and shares a single icon config and a single
 * narrow button config among all slots of that state.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.ui.TestAppBarItem
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem

class AppBarDemoDelegate : DemoDelegate, DemoActionHandler {

    /**
     * Stays null until onAction runs, so getItems hands buildDelegate a null updater and OnSearch
     * changes the type without notifying anyone.
     */
    private var parent = null as DemoStateUpdater?

    var appBarType = AppBarType.Search

    var fill = AppBarItem.Fill.LIGHT

    var showTitle = false

    var buttonIconFill = ButtonIconItem.Fill.NONE

    var buttonNarrowFill = ButtonNarrowItem.Fill.PRIMARY

    var showSubtitle = false

    var showSecondIcon = false

    var showThirdIcon = false

    var showFourthIcon = false

    var showButton = false

    var showButtonIcon = false

    var buttonIconEnabled = true

    var enabled = true

    override fun toRecyclerItem(): RecyclerItem {
        // One drawable serves as the icon for every icon button and for the narrow button's
        // optional leading icon.
        val data = R.drawable.ic_24_heart_plus
        val appBarConfig = AppBarItem.AppBarConfig(
            fill = fill,
            title = when {
                showTitle -> "title"
                else -> null
            }
        )
        // the kit's icon button config has no enabled state
        val buttonIconConfig = AppBarItem.ButtonIconConfig(
            leadingIcon = data,
            fill = buttonIconFill,
        )
        // The leading icon appears only when showButtonIcon is on, while the enabled flag disables
        // the narrow button itself.
        val buttonNarrowConfig = AppBarItem.ButtonNarrowConfig(
            leadingIcon = when {
                showButtonIcon -> data
                else -> null
            },
            fill = buttonNarrowFill,
            buttonText = "buttonText",
            isEnabled = enabled,
            // the kit's narrow button config has no separate icon enabled state (buttonIconEnabled)
        )
        // The when is an expression over the enum, so it must cover all five AppBarType entries,
        // and a new entry needs its own branch here.
        return TestAppBarItem.State(
            id = "",
            state = when (appBarType) {
                AppBarType.Modal -> AppBarItem.State.Modal(
                    config = appBarConfig,
                    rightButton = buttonNarrowConfig
                )
                // The left icon is always shown; the second, third and fourth flags fill
                // rightButton, rightButton2 and rightButton3, each with the same config, so every
                // shown icon looks identical.
                AppBarType.Icons -> AppBarItem.State.Icons(
                    config = appBarConfig,
                    leftButton = buttonIconConfig,
                    rightButton = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    },
                    rightButton2 = when {
                        showThirdIcon -> buttonIconConfig
                        else -> null
                    },
                    rightButton3 = when {
                        showFourthIcon -> buttonIconConfig
                        else -> null
                    }
                )
                // Both narrow buttons share one config, so they show the same text, fill, icon and
                // enabled state; the right one is present only when showButton is on.
                AppBarType.Button -> AppBarItem.State.Button(
                    config = appBarConfig,
                    leftButtonNarrow = buttonNarrowConfig,
                    rightButtonNarrow = when {
                        showButton -> buttonNarrowConfig
                        else -> null
                    }
                )
                // Only showSecondIcon matters here; the third and fourth icon flags are not read
                // for the search bar.
                AppBarType.Search -> AppBarItem.State.Search(
                    config = appBarConfig,
                    leftButton = buttonIconConfig,
                    rightButton = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    }
                )
                // The second, third and fourth flags become the favorite, share and search
                // buttons; a new OnSearch is created on every call, bound to this delegate.
                AppBarType.Product -> AppBarItem.State.Product(
                    config = appBarConfig,
                    leftButton = buttonIconConfig,
                    favoriteButton = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    },
                    shareButton = when {
                        showThirdIcon -> buttonIconConfig
                        else -> null
                    },
                    searchButton = when {
                        showFourthIcon -> buttonIconConfig
                        else -> null
                    },
                    condition = AppBarItem.State.Product.Condition.Search(onClickSearch = OnSearch())
                )
            }
        )
    }

    /**
     * The demo entry is keyed by the AppBarItem class.
     */
    override fun getType(): ItemType = ItemType.UiKitElementType(AppBarItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * The control list is rebuilt on every call and bound to this instance's current fields.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, AppBarConfigurations(this)).items

    /** The product bar's search field: the demo turns to the search bar. */
    inner class OnSearch : () -> Unit {
        /**
         * Switching the type alone does not redraw anything; onEvent asks the host to rebuild,
         * which makes toRecyclerItem produce the search state.
         */
        override fun invoke() {
            appBarType = AppBarType.Search
            parent?.onEvent()
        }
    }

    enum class AppBarType {
        Modal,
        Icons,
        Button,
        Search,
        Product
    }

}
