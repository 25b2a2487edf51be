/*
 * Fetches the recipient users, caches them on the view model and maps each one to a list item
 * state. Each state holds a display name, a formatted phone, a gender icon and a
 * RecipientClickFunction bound to the same view model.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import ru.melvilor.dmbonus.cartchooserecipient.ui.chooserecipient.ChooseRecipientCartItem
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR

internal class LoadRecipientsSuspendLambda(
    private val viewModel: ChooseRecipientViewModel
) {

    /**
     * Returns null when the interactor yields null, so callers can tell that case apart from an
     * empty list. The raw users are stored before mapping, and later clicks compare against that
     * stored list.
     */
    suspend fun load(): List<ChooseRecipientCartItem.State>? {
        return with(viewModel) {
            recipientInteractor
                .getRecipientUsers()
                ?.let { recipientUsers ->
                    viewModel.recipientUsers = recipientUsers
                    // The id is the user's toString(), so users with equal string forms share an
                    // id. Any gender other than exactly "male" or "female", including null, gets
                    // the no-gender icon.
                    recipientUsers.map { userModel ->
                        ChooseRecipientCartItem.State(
                            id = userModel.toString(),
                            title = StringBuilder()
                                .apply {
                                    // With no name object the builder stays empty, and takeIf then
                                    // turns the title into null.
                                    userModel.name?.run {
                                        if (first.isNullOrBlank().not()) {
                                            append(first)
                                        }
                                        if (last.isNullOrBlank().not()) {
                                            // isBlank checks the builder, so a space is added only
                                            // after a first name. First "Ann" and last "Lee" give
                                            // "Ann Lee", while a blank first name gives just
                                            // "Lee".
                                            if (isBlank().not()) {
                                                append(" ")
                                            }
                                            append(last)
                                        }
                                    }
                                }
                                .toString()
                                .takeIf { it.isBlank().not() },
                            caption = FormatUtils.formatPhone(
                                resourceMapper.resManager.getString(ZooR.string.custom_edit_text_phone_mask_plus),
                                userModel.phone
                            ),
                            image = when (userModel.gender) {
                                "male" -> UikitR.drawable.ic_prof_male
                                "female" -> UikitR.drawable.ic_prof_female
                                else -> UikitR.drawable.ic_prof_nogender
                            },
                            user = userModel,
                            clickAction = RecipientClickFunction(viewModel)
                        )
                    }
                }
        }
    }

}
