package ru.melvilor.dmbonus.data.promoconditions

import kotlinx.coroutines.rx3.awaitSingleOrNull
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.promoconditions.PromoConditionLoader
import ru.melvilor.dmbonus.model.bonus.PromoConditions
import ru.melvilor.dmbonus.network.misc.MiscApiV1
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class PromoConditionsRepository(
    private val miscApiV1: MiscApiV1,
    private val promoCoditionsLoadSynchronizer: CacheHolder<PromoConditions>
) : PromoConditionLoader {

    /**
     * Only one alias is remembered. Checking a different alias goes to the network and replaces
     * the state after a success or a 404.
     */
    override suspend fun check(alias: String): PromoConditions? {
        val loadedState = loaded
        if (loadedState != null && loadedState.alias == alias) {
            return when (loadedState) {
                is PromoConditionsState.Loaded -> loadedState.promoConditions
                is PromoConditionsState.Missed -> null
            }
        }
        // A success stores the result for this alias. Errors other than 404 leave the state
        // untouched, so the next call tries again. A 404 completes empty, which awaitSingleOrNull() returns as
        // null.
        return promoCoditionsLoadSynchronizer.loadCached(
            loader = { miscApiV1.getConditionsOfPromo(alias) },
            doOnSuccess = { promoConditions -> loaded = PromoConditionsState.Loaded(alias, promoConditions) },
            doOnError = { error ->
                // A 404 means there are no conditions for this alias; remember that
                if (error is HttpException && error.code() == 404) {
                    loaded = PromoConditionsState.Missed(alias)
                }
            }
        )
            .toMaybe()
            .onErrorResumeNext(PromoConditionsNotFoundMapper)
            .awaitSingleOrNull()
    }

    /**
     * Missed records a 404, so repeated checks for that alias return null without a request.
     */
    sealed class PromoConditionsState {

        abstract val alias: String

        data class Loaded(override val alias: String, val promoConditions: PromoConditions) : PromoConditionsState()
        data class Missed(override val alias: String) : PromoConditionsState()
    }

    /**
     * Null until the first success or 404 for any alias.
     */
    private var loaded: PromoConditionsState? = null
}
