/*
 * Maps an emitted user to the repository's operations page for that user's cftId, in the form of
 * an RxJava Function.
 */
package ru.melvilor.dmbonus.domain.loyalty

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import java.util.EnumSet

class UserOperationsFetcher(
    private val loyaltyInteractor: LoyaltyInteractor,
    private val set: EnumSet<LoyaltyCardExpand>,
    private val page: Int
) :
    Function<Any, Any> {
    @Throws(Exception::class)
    override fun apply(x: Any): Any {
        // Unlike loadOperations, page is passed unmultiplied; a non-authorized user or a null
        // cftId throws, and the repository result is returned as is, not awaited.
        return loyaltyInteractor.loyaltyRepository.loadCardsPage(
            page,
            (x as UserSelf.Authorized).user.cftId.let { if (it == null) throw Exception("User not found or null cftId") else it }.toInt().toString(),
            set
        )
    }
}
