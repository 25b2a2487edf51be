/*
 * Provides shared helpers for cart delegates: turning failed requests and server cart errors into
 * snackbar text, reading three feature flags, and restarting the free-delivery threshold refresh.
 * Server cart errors arrive as coded models, and only the first one that maps to a message is
 * shown.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.base

import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.cart.model.CartErrorInfoModel
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.freethresholddelivery.delegate.ThresholdRefreshTask
import ru.melvilor.dmbonus.model.ErrorResponse
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

abstract class BaseCartActionDelegate(
    feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    val nav: AppNavigator,
    val navProduct: ProductNavigator,
    val cartErrorMessageMapper: ErrorMessageMapper
) : ActionDelegate() {
    private val freeThresholdFlag by feature.lazyBooleanFlag(FeatureFlag.FreeThresholdDelivery)

    val oneTnpGalvenorFlag by feature.lazyBooleanFlag(FeatureFlag.OneTnpGalvenor)

    val preferQuickPayFlag by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    companion object {
        // Records a goods view, passing the product's code as the category and its parentId as the
        // brand. The source falls back to UNDEFINED_DEEPLINK when no view is attached or the view
        // returns null.
        fun openProductCard(action: BaseCartActionDelegate, product: ProductDelegateModel) {
            action.navProduct.trackGoodsView(
                gid = product.productId,
                category = product.code,
                brand = product.parentId,
                argsFrom = action.productDelegateApi?.getGoodsViewFrom()
                    ?: Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
            )
        }

        // Returns the value of the first entry whose key matches exactly, or null when none
        // matches or the list is empty.
        fun findErrorParam(key: String, errorInfo: List<CartErrorInfoModel>): String? {
            return errorInfo.find { it.key == key }?.value
        }
    }

    fun showErrorToast(throwable: Throwable) {
        // Only a 400 response has its body parsed. Every other status, and any throwable that is
        // not an HttpException, shows the general text.
        val errorMessage = if (throwable is HttpException && throwable.code() == 400) {
            try {
                // An absent body makes fromJson yield null, which fails the non-null assignment.
                // That failure and any parse failure land in the catch below, which shows the
                // general text.
                val error: ErrorResponse = Gson().fromJson(
                    throwable.response()?.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                // Any non-null message in the body selects the cart-full text, whatever its
                // wording; a null message selects the general text.
                val cartIsFullMessage =
                    resManager.getString(R.string.cart_is_full_toast_error)

                (error.message?.let { cartIsFullMessage })
                    ?: resManager.getString(R.string.general_toast_error)

            } catch (e: Exception) {
                resManager.getString(R.string.general_toast_error)
            }
        } else {
            resManager.getString(R.string.general_toast_error)
        }
        nav.showSnackbarText(errorMessage, false)
    }

    /**
     * Returns false when no view is attached.
     */
    fun isProductSelected(): Boolean = productDelegateApi?.isFavourite() ?: false

    fun isOneTnpGalvenorEnabled(): Boolean = oneTnpGalvenorFlag


    /**
     * Walks the errors in order and shows at most one snackbar, because the return inside let
     * exits the whole function. For example, given an unmapped code followed by INVALID_PRODUCT
     * and then MAX_CART_QUANTITY_EXCEED, only the invalid-product text is shown.
     */
    fun handleCartErrors(errors: List<CartErrorModel>) {
        errors.forEach { errorModel: CartErrorModel ->
            val errorCode = errorModel.code
            val errorInfo = errorModel.info
            val errorMessage: String? = when (errorCode) {
                CartErrorCode.MAX_CART_QUANTITY_EXCEED -> cartErrorMessageMapper.toMessage(
                    errorCode,
                    findErrorParam("MAX_CART_QUANTITY", errorInfo)
                )
                CartErrorCode.MAX_PRODUCT_QUANTITY_EXCEED -> cartErrorMessageMapper.toMessage(
                    errorCode,
                    findErrorParam("MAX_PRODUCT_QUANTITY", errorInfo)
                )
                // These codes show the server's own message, and only to an authorized user; for a
                // guest they map to null, so a later error can still be shown.
                CartErrorCode.DEEP_DISCOUNT_LIMIT_PER_USER_EXCEEDED, CartErrorCode.CUMULATIVE_DISCOUNT -> {
                    if (isAuthorizedUseCase.execute()) {
                        errorModel.message
                    } else {
                        null
                    }
                }
                CartErrorCode.INVALID_PRODUCT -> cartErrorMessageMapper.toMessage(errorCode)
                else -> {
                    null
                }
            }

            errorMessage?.let { message ->
                nav.showSnackbarText(message, true)
                return
            }
        }
    }

    /**
     * Restarts the free delivery threshold update if the FreeThresholdDelivery flag is enabled.
     */
    fun triggerFreeThresholdRefresh() {
        // Cancels any stored job before launching a new one in the other delegate's scope, so
        // repeated calls leave only the latest job in updateJob. With the flag off, nothing
        // happens.
        if (freeThresholdFlag) {
            val delegate = freeThresholdDeliveryDelegate
            delegate.updateJob?.cancel(null)
            delegate.updateJob = delegate.scope.launch { ThresholdRefreshTask(delegate).refresh() }
        }
    }
}
