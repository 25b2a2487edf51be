/*
 * Maps a UserSelf to a SavedBonusCard as an RxJava function: authorized users become Saved holding
 * their card's PAN, and anonymous users become NotSaved.
 */
package ru.melvilor.dmbonus.domain.basket

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.bonuscard.model.SavedBonusCard
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

object SavedBonusCardMapper: Function<UserSelf, SavedBonusCard> {

    override fun apply(
        t: UserSelf
    ): SavedBonusCard =
        when (t) {
            is UserSelf.Authorized -> {
                SavedBonusCard.Saved(
                    t.card.pan
                )
            }
            is UserSelf.Anonymous -> SavedBonusCard.NotSaved
        }
}
