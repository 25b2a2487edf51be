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

    /**
     * Shared by the icon buttons and the narrow button alike. buttonIconEnabled reaches only the
     * narrow button's icon.
     */
    var enabled = true

    /**
     * Builds fresh configs from the current flags on each call. One buttonIconConfig and one
     * buttonNarrowConfig are shared by every slot they fill.
     */
    override fun toRecyclerItem(): RecyclerItem {
        val data = R.drawable.ic_24_heart_plus
        val appBarConfig = AppBarItem.AppBarConfig(
            fill = fill,
            title = when {
                showTitle -> "title"
                else -> null
            }
        )
        val buttonIconConfig = AppBarItem.ButtonIconConfig(
            iconData = data,
            fill = buttonIconFill,
            enabled = enabled
        )
        val buttonNarrowConfig = AppBarItem.ButtonNarrowConfig(
            iconData = when {
                // showButtonIcon decides whether the narrow button gets an icon at all, separately
                // from whether that icon is enabled.
                showButtonIcon -> data
                else -> null
            },
            fill = buttonNarrowFill,
            text = "buttonText",
            enabled = enabled,
            iconEnabled = buttonIconEnabled
        )
        return TestAppBarItem.State(
            id = "",
            state = when (appBarType) {
                AppBarType.Modal -> AppBarItem.State.Modal(
                    appBarConfig = appBarConfig,
                    buttonConfig = buttonNarrowConfig
                )
                AppBarType.Icons -> AppBarItem.State.Icons(
                    appBarConfig = appBarConfig,
                    iconConfig1 = buttonIconConfig,
                    iconConfig2 = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    },
                    iconConfig3 = when {
                        showThirdIcon -> buttonIconConfig
                        else -> null
                    },
                    iconConfig4 = when {
                        showFourthIcon -> buttonIconConfig
                        else -> null
                    }
                )
                AppBarType.Button -> AppBarItem.State.Button(
                    appBarConfig = appBarConfig,
                    buttonConfig1 = buttonNarrowConfig,
                    buttonConfig2 = when {
                        showButton -> buttonNarrowConfig
                        else -> null
                    }
                )
                AppBarType.Search -> AppBarItem.State.Search(
                    appBarConfig = appBarConfig,
                    iconConfig1 = buttonIconConfig,
                    iconConfig2 = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    }
                )
                AppBarType.Product -> AppBarItem.State.Product(
                    appBarConfig = appBarConfig,
                    iconConfig1 = buttonIconConfig,
                    iconConfig2 = when {
                        showSecondIcon -> buttonIconConfig
                        else -> null
                    },
                    iconConfig3 = when {
                        showThirdIcon -> buttonIconConfig
                        else -> null
                    },
                    iconConfig4 = when {
                        showFourthIcon -> buttonIconConfig
                        else -> null
                    },
                    condition = AppBarItem.State.Product.Condition.Search(action = OnSearch())
                )
            }
        )
    }

    override val type: ItemType
        get() = ItemType.UiKitElementType(AppBarItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * parent is null until onAction runs. buildDelegate receives it as it is.
     */
    override fun getItems(): List<DemoItem> = parent.buildDelegate(AppBarConfigurations(this)).items

    /**
     * Each constant needs a matching branch in toRecyclerItem's when, which has no else.
     */
    enum class AppBarType {
        Modal,
        Icons,
        Button,
        Search,
        Product
    }

}
