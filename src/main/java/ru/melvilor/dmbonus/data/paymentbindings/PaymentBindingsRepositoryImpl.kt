/*
 * Runs payment binding operations against the users network APIs and turns their responses into
 * domain values. Every call except fetchBindStatus and refreshBindings first fetches a token and
 * passes it to the API. Missing response fields become empty strings, while an unrecognised bind
 * status becomes null. Only refreshBindings goes through the in-memory cache.
 */
package ru.melvilor.dmbonus.data.paymentbindings

import ru.melvilor.dmbonus.domain.payment.model.BindQuickPayStatus
import ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder
import ru.melvilor.dmbonus.domain.payment.paymentbindings.PaymentBindingsRepository
import ru.melvilor.dmbonus.domain.storage.core.SuspendCacheLoader
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.UsersApiV3
import ru.melvilor.dmbonus.network.users.model.card.request.BindSberPayRequest
import ru.melvilor.dmbonus.network.users.model.card.request.DeleteQuickPayRequest

class PaymentBindingsRepositoryImpl(
    private val tokenRepository: TokenRepository,
    val usersApi: UsersApi,
    private val usersApiV3: UsersApiV3,
    private val sberPayDeepLinkProvider: AppPackageNameHolder,
    private val paymentBindingsResponseMapper: PaymentBindingsResponseMapper,
    private val memoryCache: PaymentBindingsCache,
    feature: FeatureFlagManager
) : PaymentBindingsRepository {

    /**
     * Delegated Boolean from the feature manager; fetchAccounts reads it to decide whether to send
     * a package name.
     */
    private val sberPayBindingProfileFlag by feature.lazyBooleanFlag(FeatureFlag.SberPayBindingProfile)

    override suspend fun fetchBindStatus(): BindQuickPayStatus? {
        val result = usersApi.getBindQuickPayStatus().status
        // Compares the raw status with each entry's serverValue and returns null, rather than
        // throwing, when no entry matches.
        return BindQuickPayStatus.entries.firstOrNull { it.serverValue == result }
    }

    override suspend fun fetchBindings(): String {
        val token = tokenRepository.fetchToken(false)
        val result = usersApi.bindBankCard(token)
        // A null payment URL comes back as an empty string, so callers must test for emptiness,
        // not null.
        return result.paymentUrl.orEmpty()
    }

    override suspend fun fetchAccounts(): SberPayPaymentDataModel {
        val token = tokenRepository.fetchToken(false)
        // The deep link scheme is only sent when profile binding is enabled
        val schema = if (sberPayBindingProfileFlag) sberPayDeepLinkProvider.appPackageNameProvider.readPackageName() else null
        val request = BindSberPayRequest(schema, "")
        // This is the only call here that goes through the V3 API.
        val result = usersApiV3.bindSberPay(token, request)
        // Each missing response field becomes an empty string.
        return SberPayPaymentDataModel(
            sbolInvoiceId = result.sbolBankInvoiceId.orEmpty(),
            merchantLogin = result.merchantLogin.orEmpty(),
            orderNumber = result.orderNumber.orEmpty()
        )
    }

    override suspend fun clearAllBindings(): String {
        val token = tokenRepository.fetchToken(false)
        val result = usersApi.bindQuickPay(token)
        // Returns an empty string if either the payload or its qrUrl is null.
        return result.payload?.qrUrl.orEmpty()
    }

    override suspend fun removeBinding(bindingId: String) {
        val token = tokenRepository.fetchToken(false)
        // The API response is not used.
        usersApi.deleteBankCard(token, bindingId)
    }

    // Served from the memory cache; loaded from the profile on a miss
    override suspend fun refreshBindings() =
        SuspendCacheLoader.getOrLoad(memoryCache, "PAYMENT_BINDINGS_CACHE_KEY") {
            // The lambda is given this repository itself, and the single fixed key means all
            // callers share one cache entry.
            PaymentBindingsMapperLambda(this)()
        }

    override suspend fun addBinding(oldBindingId: String, newBindingId: String) {
        val token = tokenRepository.fetchToken(false)
        // The old binding id is passed as its own argument, while the new id goes inside
        // DeleteQuickPayRequest.
        usersApi.deleteBoundQuickPay(token, oldBindingId, DeleteQuickPayRequest(newBindingId))
    }


}
