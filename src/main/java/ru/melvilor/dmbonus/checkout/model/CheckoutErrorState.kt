package ru.melvilor.dmbonus.checkout.model

import retrofit2.HttpException

sealed class CheckoutErrorState {

    object TimeoutError : CheckoutErrorState()

    sealed class HttpError2: CheckoutErrorState() {
        data class Server(val throwable: HttpException) : HttpError2()
        object EmptyHttpError : HttpError2()
    }

    /**
     * OfflineError, CommonError and DefaultError extend GenericError, so an `is GenericError`
     * check matches all three.
     */
    object OfflineError : GenericError()

    object CommonError : GenericError()

    object DefaultError : GenericError()

    /**
     * The request was cancelled (the bonus card check, a reload); like the offline error it does
     * not put the cart block into progress.
     */
    object CancelledError : GenericError()

    object ServiceUnavailableError : CheckoutErrorState()

    object EmptyBasketError : CheckoutErrorState()

    object ValidationError : CheckoutErrorState()

    object CardError : CheckoutErrorState()

    object AddressError : CheckoutErrorState()

    object OtherError : CheckoutErrorState()

    open class GenericError : CheckoutErrorState()

    /**
     * This is a class, not an object, so match it by type. Two instances are never equal.
     */
    class UnknownError : CheckoutErrorState()
}
