/*
 * An OkHttp interceptor that adds extra query parameters to every request. Seven injected sources
 * each look at the request's encoded path segments and return the parameters they want added. Each
 * source is held as a Dagger Lazy, so it is first resolved by get() when a request passes through,
 * not when the interceptor is built. The changed request is then handed on down the chain.
 */
package ru.melvilor.dmbonus.network.interceptor

import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.cartCheckout.DisabledInstoreIntervalPreselectionParams
import ru.melvilor.dmbonus.domain.cartCheckout.InstoreNearestIntervalParams
import ru.melvilor.dmbonus.domain.cartCheckout.UserRatingPaymentsParams
import ru.melvilor.dmbonus.domain.orders.MinOrderQuantityAdditionalParams
import ru.melvilor.dmbonus.domain.region.RegionQueryParamsProvider
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressParamsProvider
import ru.melvilor.dmbonus.servicefee.api.domain.ServiceFeeDomainParams

class AdditionalQueryParamsInterceptor(
    private val getRequiredAddressParamsUseCase: Lazy<RequiredAddressParamsProvider>,
    private val getRegionParamsUseCase: Lazy<RegionQueryParamsProvider>,
    private val minOrderAdditionalParamsUseCase: Lazy<MinOrderQuantityAdditionalParams>,
    private val serviceFeeAdditionalParamsUseCase: Lazy<ServiceFeeDomainParams>,
    private val disabledInstoreIntervalAdditionalParamsUseCase: Lazy<DisabledInstoreIntervalPreselectionParams>,
    private val displayInstoreFirstIntervalAdditionalParamsUseCase: Lazy<InstoreNearestIntervalParams>,
    private val paymentsByUserRatingAdditionalParamsUseCase: Lazy<UserRatingPaymentsParams>,
) : Interceptor {

    /**
     * The sources are passed in a fixed order, and their parameters are appended in that same
     * order.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val request = originalRequest.addAdditionalParams(
            getRequiredAddressParamsUseCase,
            getRegionParamsUseCase,
            minOrderAdditionalParamsUseCase,
            serviceFeeAdditionalParamsUseCase,
            disabledInstoreIntervalAdditionalParamsUseCase,
            displayInstoreFirstIntervalAdditionalParamsUseCase,
            paymentsByUserRatingAdditionalParamsUseCase,
        )
        return chain.proceed(request)
    }

    // Appends the query parameters supplied by each source to the request URL.
    private fun Request.addAdditionalParams(
        vararg params: Lazy<out AdditionalParamsSource>
    ): Request {
        // The builder starts from the current URL, so its existing query stays and the new pairs
        // go after it.
        val urlBuilder = url.newBuilder()
        // Every source gets the original path segments. For the URL /a/b?x=1, each sees ["a","b"],
        // and if one returns y=2 the result is /a/b?x=1&y=2. A null or empty result adds nothing.
        // addQueryParameter appends and encodes, so a key already in the URL stays and gets a
        // second value.
        params
            .map { it.get().parseParams(url.encodedPathSegments) }
            .filter { !it.isNullOrEmpty() }
            .forEach { paramsList ->
                paramsList?.forEach { param ->
                    urlBuilder.addQueryParameter(param.key, param.value)
                }
            }
        // Only the URL changes, and the method, headers, body and tags are copied over unchanged.
        val url = urlBuilder.build()
        return newBuilder()
            .url(url)
            .build()
    }

}
