/*
 * Shows a closing button in the demo list with a selectable size and kind. onAction stores the
 * state updater. getItems builds the controls through buildDelegate with a
 * ButtonClosingConfigurationsBuilder that is given this delegate. toRecyclerItem turns the current
 * size and kind into a ButtonClosingItem.State whose click shows a toast.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.buttonclosing.ButtonClosingItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ButtonClosingDelegate(
    private val navDialog: DialogNavigator,
    private val resManager: ResourceProvider,
) : DemoDelegate, DemoActionHandler {

    /**
     * Null until onAction runs; getItems passes it and toRecyclerItem calls it as it stands at
     * that moment.
     */
    var parent: DemoStateUpdater? = null
    var size: ButtonClosingItem.Size = ButtonClosingItem.Size.Small
    var kind: ButtonClosingItem.Kind = ButtonClosingItem.Kind.OnBrand

    override fun getType(): ItemType =
        ItemType.UiKitElementType(ButtonClosingItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> =
        buildDelegate(parent, ButtonClosingConfigurationsBuilder(this)).items

    override fun toRecyclerItem(): RecyclerItem {
        // Runs on every build, but only once a parent is set, and hands the parent the resolved
        // contrast_figma_background color.
        parent?.updateSelectedIndex(ContextCompat.getColor(resManager.context, R.color.contrast_figma_background))
        return ButtonClosingItem.State(
            id = "ButtonClosing",
            size = size,
            kind = kind,
            onClick = {
                navDialog.showToast("onButtonClick")
            }
        )
    }
}
