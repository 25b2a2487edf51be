/*
 * Binds a user rating at construction. Each invoke ignores the notification state and passes that
 * rating to the owner's cabinet navigator.
 */
package ru.melvilor.dmbonus.cabinet.mapper.cabinet

import ru.melvilor.dmbonus.domain.usersapi.model.UserRatingModel
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class RatingSelectAction(private val owner: RatingMapper, private val rating: UserRatingModel) : (NotificationItem.State) -> Unit {
  override fun invoke(interaction: NotificationItem.State) {
    owner.navCabinet.showUserRating(rating)
  }
}
