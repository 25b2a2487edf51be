/*
 * A deferred action that dispatches on kind. Kind 0 either launches a save coroutine on a
 * ChooseRecipientViewModel, or shows progress and refreshes its save button. Any other kind
 * finishes social linking on a PersonalDataViewModel.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ChooseRecipientDeferredAction(
    val target: DelegatingViewModel,
    val kind: Int
) : (() -> Unit) {

    override fun invoke() {
        when (kind) {
            0 -> {
                with(target as ChooseRecipientViewModel) {
                    // The save path needs a non-null current user that differs from the first
                    // entry of users. An empty list falls through to the else branch.
                    if (users.isNotEmpty() && currentUser != users[0] && currentUser != null) {
                        requestState.value = RequestState.Progress()
                        // Only blank fields are filled. The saved value is sent as the name when
                        // the formatted name is blank, and the input value as the email when the
                        // email is blank; otherwise each is null.
                        val nameValue = if (ChooseRecipientViewModel.formatUserName(currentUser).isBlank()) savedValue else null
                        val emailValue = if (currentUser?.email.orEmpty().isBlank()) inputValue else null
                        viewModelScope.launch(
                            block = SecondMemberNameSaveCoroutine(
                                this@with,
                                emailValue,
                                nameValue
                            )
                        )
                    } else {
                        setProgressVisible(true)
                        refreshSaveButton()
                    }
                }
            }
            else -> {
                with(target as PersonalDataViewModel) {
                    onSocialLinked("ALPHA")
                    updateNotifications(true)
                }
            }
        }
    }
}
