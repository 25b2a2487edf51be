/*
 * Maps the add-card response to a loyalty state: only a message exactly equal to "ok"
 * (case-sensitive) gives LoadedState, and any other value gives UnknownError.
 */
package ru.melvilor.dmbonus.data.loyalty

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyState
import ru.melvilor.dmbonus.model.transport.MessageResponse

internal object AddLoyaltyResponseMapper : Function<MessageResponse, LoyaltyState> {
    override fun apply(t: MessageResponse): LoyaltyState {
        return if (t.message == "ok")
            LoyaltyState.LoadedState
        else
            LoyaltyState.ErrorState.UnknownError
    }
}
