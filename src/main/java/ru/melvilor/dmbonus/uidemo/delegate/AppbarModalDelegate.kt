/*
 * Supplies the app bar demo entry: it reports AppbarV2Item as its element type and turns its
 * mutable settings into an AppbarV2Item.State for a recycler list. The host hands in a
 * DemoStateUpdater through onAction, and later steps use it to notify the host or pass it a
 * colour. The app bar's modal action and every icon button from createButtons call onButtonClick,
 * which only shows a toast through the dialog navigator.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import android.view.View
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AppbarModalDelegate(
    val navDialog: DialogNavigator,
    private val resManager: ResourceProvider,
) : DemoDelegate, DemoActionHandler {

    /**
     * Null until onAction runs, and every use goes through a safe call, so nothing reaches the
     * host before that.
     */
    private var parent: DemoStateUpdater? = null

    private var longTitle = false

    private var favorite = false
    private val modalType = AppbarV2Item.Type.Modal(::onButtonClick)
    var type: AppbarV2Item.Type = modalType
    var isVisible = true
    /**
     * Computed once during construction while longTitle is false, so it starts as "title"; a later
     * change to longTitle shows only if this is reassigned from createTitleState.
     */
    var titleState: TextValueState = createTitleState()
    private var sticky = true
    private var enabled = true
    private var showButtons = true
    private var fill: AppbarV2Item.Fill = AppbarV2Item.Fill.Light()


    override fun getItems(): List<DemoItem> =
        buildDelegate(parent) {
        }.items

    override fun getType() = ItemType.UiKitElementType(clazz = AppbarV2Item::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    private fun onButtonClick(item: Any? = null) {
        navDialog.showToast("onButtonClick")
    }

    /**
     * Flips favorite and reports it in a toast; type is replaced only when it is the Product2
     * variant, so with the default modal type only the flag changes, and the host is notified
     * either way.
     */
    private fun toggleFavorite() {
        favorite = !favorite
        val isfavorite = favorite
        navDialog.showToast("isfavorite = $isfavorite")
        (type as? AppbarV2Item.Type.Product2)?.copy(
            isFavorite = favorite
        )?.also {
            type = it
        }
        parent?.onEvent()
    }

    override fun toRecyclerItem(): RecyclerItem {
        // Passes the resolved colour int to the host before building the state; skipped if
        // onAction has not run yet.
        parent?.updateSelectedIndex(
            ContextCompat.getColor(resManager.context, R.color.contrast_figma_background)
        )
        // The id comes from this delegate's hashCode, so it stays the same for one instance across
        // calls; of the settings, only type, fill and title go into the state.
        return AppbarV2Item.State(
            id = hashCode().toString(),
            type = type,
            fill = fill,
            title = titleState,
        )
    }

    fun createButtons(): List<ButtonIconItem.State> {
        // Buttons are always built; the flag only decides whether they are returned
        return List(3) {
            // View.generateViewId gives each button a new id on every call, so the three ids
            // change whenever the list is rebuilt.
            ButtonIconItem.State(
                id = View.generateViewId().toString(),
                shape = ButtonIconItem.Shape.SQUARE,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell),
                onClick = ::onButtonClick
            )
        }.takeIf { showButtons } ?: emptyList()
    }

    fun createTitleState(): TextValueState {
        val title = buildString {
            val lorem = "title"
            if (longTitle) {
                // With longTitle set, fifteen copies joined by dashes give an 89-character title
                // (15 × 5 letters plus 14 dashes).
                append(
                    (0 until 15).map {
                        lorem
                    }.joinToString("-")
                )
            } else {
                append(lorem)
            }
        }
        return TextValueState(title)
    }

}
