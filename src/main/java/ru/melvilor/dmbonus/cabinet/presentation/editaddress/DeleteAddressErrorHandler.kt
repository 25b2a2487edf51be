/*
 * Error callback for deleting an address, reported through the view model's navigator and
 * resources.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import retrofit2.HttpException
import ru.melvilor.dmbonus.zoo.R

/**
 * Shows the delete-address error on HTTP 412, the general error otherwise.
 */
internal class DeleteAddressErrorHandler(
    private val owner: EditAddressViewModel,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when {
            // Only an HttpException with exactly code 412 gets the snackbar; other codes and
            // non-HTTP failures, such as network errors, go to the general error.
            e is HttpException && e.code() == 412 ->
                owner.navigator.showSnackbarText(owner.resourceManager.getString(R.string.address_delete_error), false)
            else ->
                owner.showGeneralError()
        }
    }
}
