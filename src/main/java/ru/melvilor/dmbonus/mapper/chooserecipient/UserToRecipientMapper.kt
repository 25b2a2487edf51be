/*
 * Turns a User into a recipient-row state. It joins the non-blank first and last names with a
 * single space, formats the phone through a mask string resource, and picks a profile icon from
 * the gender string. A click on the row passes that same user to the given callback.
 */
package ru.melvilor.dmbonus.mapper.chooserecipient

import android.app.Application
import ru.melvilor.dmbonus.model.transport.cabinet.user.User
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.chooserecipient.ChooseRecipientItem
import ru.melvilor.dmbonus.utils.FormatUtils

class UserToRecipientMapper {

    operator fun invoke(app: Application, user: User, callBack: (User) -> Unit): ChooseRecipientItem.State {
        // The name is built piece by piece so that missing parts leave no stray spaces. For
        // example, first "Anna" with a blank last name gives "Anna", while two blank parts leave
        // the builder empty and the state name becomes null.
        val name = StringBuilder()
        val userName = user.name
        if (userName != null) {
            if (!userName.first.isNullOrBlank()) {
                name.append(userName.first)
            }
            if (!userName.last.isNullOrBlank()) {
                // The space is added only after a first name was appended, so a last-name-only
                // user gets no leading space.
                if (name.isNotBlank()) name.append(" ")
                name.append(userName.last)
            }
        }
        return ChooseRecipientItem.State(
            id = user.toString(),
            name = if (name.isNotBlank()) name.toString() else null,
            phone = FormatUtils.format(
                app.getString(R.string.custom_edit_text_phone_mask_plus),
                user.phone
            ),
            ico = when (user.gender) {
                "male" -> R.drawable.ic_profile_male
                "female" -> R.drawable.ic_profile_female
                else -> R.drawable.ic_profile_undefined
            },
            callbackSubject = user,
            onItemClickAction = callBack,
        )
    }
}
