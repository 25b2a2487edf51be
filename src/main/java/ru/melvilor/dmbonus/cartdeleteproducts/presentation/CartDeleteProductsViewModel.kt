/*
 * Backs a dialog that asks whether to delete products from the cart. It exposes a fixed two-button
 * state and a header state as read-only flows. The button flow is built once during construction,
 * and its click handlers receive this view model. The header stays null until start reads the
 * product ids from the arguments bundle and builds a pluralised title from how many there are.
 */
package ru.melvilor.dmbonus.cartdeleteproducts.presentation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cartdeleteproducts.api.model.CartDeleteProductsDialogArgs
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Constructor arguments are copied into fields. The navigator, the exchanger and both id lists are
 * internal, so code in the same module can read them but outside code cannot.
 */
class CartDeleteProductsViewModel(
    savedStateHandle: SavedStateHandle,
    exchanger: DataMediator,
    nav: AppNavigator,
    resManager: ResourceProvider
) : DelegatingViewModel(savedStateHandle) {
    internal val navigator: AppNavigator = nav
    private val resourceManager: ResourceProvider = resManager
    internal val exchanger: DataMediator = exchanger

    /**
     * Strings are resolved through the constructor argument while the instance is being built.
     * Nothing in this class emits a new value, so the two buttons, stacked vertically, stay as
     * they are for the life of the view model.
     */
    val mainButtonState = MutableStateFlow(
        MainButtonContainer.State.Double(
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
            firstButton = ButtonItem.State(
                id = "cart_delete_products_add_to_favorites_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cart_delete_products_favorites_button),
                iconRight = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_favorites_list),
                width = ViewDimension.MatchParent,
                onClick = KeepProductsAction(this)
            ),
            secondButton = ButtonItem.State(
                id = "cart_delete_products_delete_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.FOCUS,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cart_delete_products_delete_button),
                width = ViewDimension.MatchParent,
                onClick = ConfirmDeleteAction(this)
            )
        )
    ).asStateFlow()

    /**
     * Null means start has not run yet, so collectors see no header until then.
     */
    private val mutableHeaderState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = mutableHeaderState.asStateFlow()

    internal var productIds: List<String> = emptyList()

    internal var otherProductIds: List<String> = emptyList()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // Both lists come from the same parcelable stored under KEY_ARGS: productIds takes its
        // productIds and otherProductIds takes its skuIds. If the parcelable is missing, both
        // lists stay empty.
        with(arguments) {
            val args = BundleCompat.getParcelable(this, "KEY_ARGS", CartDeleteProductsDialogArgs::class.java)
            productIds = args?.productIds.orEmpty()
            val otherArgs = BundleCompat.getParcelable(this, "KEY_ARGS", CartDeleteProductsDialogArgs::class.java)
            otherProductIds = otherArgs?.skuIds.orEmpty()
        }
        // The product count both picks the plural form and fills the number in the title. Three
        // ids give the form for quantity 3, formatted with 3, and an empty list gives quantity 0.
        val headerState = HeaderForDialogItem.State(
            id = "cart_delete_products_header",
            title = resourceManager.getQuantityString(
                R.plurals.cart_delete_products_title, productIds.size, productIds.size
            ),
            isCloseVisible = true,
            onClickClose = DismissAction(this),
            caption = resourceManager.getString(R.string.cart_delete_products_subtitle)
        )
        // Only the first call sets the header. If start runs again, the existing header is kept
        // even when the arguments now hold different ids.
        mutableHeaderState.compareAndSet(null, headerState)
    }
}
