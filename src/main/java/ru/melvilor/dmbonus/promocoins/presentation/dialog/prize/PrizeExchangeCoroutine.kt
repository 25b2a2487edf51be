/*
 * Exchanges promocoins for the prize shown in the sheet. It loads the current user and, only if
 * the user is authorized, sends the exchange request with the config alias, the user's phone and
 * the goods id. The outcome is wrapped in a Result. Failures pick a snackbar by exception type and
 * call updateButton again. Success tracks analytics, sets the post-exchange flag in exchanger,
 * closes this sheet and opens the promocode sheet.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.prize

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.promocoins.data.network.error.PromocoinsException
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPromocodeSheetArgument
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PrizeSheetViewModel.exchangePrize() {

    // The result is a Result of a nullable code: null means no authorized user, and a non-null
    // value is the server's code.
    val result = try {
        val user = (userInteractor.loadUser() as? UserSelf.Authorized)?.user
        // Without an authorized user no exchange is requested
        val code = if (user == null) {
            null
        } else {
            exchangePromocoinsUseCase.repository.sendPromocode(
                promocoinsConfig?.alias.orEmpty(),
                user.phone,
                argument?.goods?.id.orEmpty()
            )
        }
        // A missing user still counts as success, and onSuccess turns its null code into an empty
        // string.
        Result.success(code)
    } catch (e: Throwable) {
        // Rethrown so that coroutine cancellation is not swallowed and reported as an exchange
        // failure.
        if (e is CancellationException) throw e
        // Every other Throwable from loading the user or the exchange is reported and turned into a
        // failure, so the onFailure branch handles it.
        exceptionHandler.handle(e, findCaller(), false, true)
        Result.failure(e)
    }

    result
        .onFailure {
            // Sold out is handled like a finished exchange: the flag is set and the sheet closed,
            // and then the sold-out snackbar is shown.
            if (it is PromocoinsException.ProductSoldOutException) {
                exchanger.setValueForKey(true, "PROMOCOINS_ACTION_AFTER_EXCHANGE")
                navigator.pop()
                navigator.showSnackbarWithSubtitle(
                    resManager.getString(R.string.promocoins_snack_sold_out_title),
                    resManager.getString(R.string.promocoins_snack_sold_out_subtitle),
                    true
                )
            } else if (it is PromocoinsException.PromocoinsGeneralException) {
                // General and unknown errors show the same generic snackbar and keep the sheet
                // open.
                navigator.showSnackbarText(resManager.getString(R.string.something_went_wrong_toast_error), false)
            } else {
                navigator.showSnackbarText(resManager.getString(R.string.something_went_wrong_toast_error), false)
            }
            // This only runs when the argument has a type; otherwise the button is left as it is.
            argument?.type?.let { updateButton(false, it) }
        }
        .onSuccess {
            val code = it.orEmpty()
            val campaignAlias = promocoinsConfig?.campaignAlias.orEmpty()
            dialogAnalytics.trackPromoCodeSheetView(
                argument?.goods?.variants?.get(0)?.skuId.orEmpty(),
                "main_screen",
                campaignAlias
            )
            // The flag is set before the pop, as in the sold-out branch.
            exchanger.setValueForKey(true, "PROMOCOINS_ACTION_AFTER_EXCHANGE")
            navigator.pop()

            // This sheet is already popped, so without goods no follow-up sheet is shown.
            argument?.goods?.let { goods ->
                router.openPromocodeSheet(
                    PromocoinsPromocodeSheetArgument(
                        code,
                        goods,
                        campaignAlias
                    )
                )
            }
        }
}
