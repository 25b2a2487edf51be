/*
 * Links a Tinkoff account to the current profile. FetchTinkoffToken reads a token from the given
 * uri on the IO dispatcher, and the outer invoke passes that token to linkSocial with type
 * TINKOFF. The link result then decides the outcome: Success logs the link and updates
 * notifications, AlreadyLiked shows a dialog, and a thrown error shows the generic error message.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.zoo.R
import ru.tbank.core.tid.m

class LinkTinkoffAccount(
    private val viewModel: PersonalDataViewModel,
    private val uri: Uri
) {

    class FetchTinkoffToken(
        private val viewModel: PersonalDataViewModel,
        private val uri: Uri
    ) {

        class ShowTokenErrorMessage(
            private val viewModel: PersonalDataViewModel
        ) {
            operator fun invoke() {
                viewModel.navigator.showMessage(viewModel.resourceManager.getString(R.string.error_button_text), isError = true)
            }
        }

        /**
         * Returns the token, or returns null after showing an error message if the client call
         * throws. The message is posted on Dispatchers.Main because this code runs on the IO
         * dispatcher.
         */
        suspend operator fun invoke() : String? {
            return try {
                (viewModel.tinkoffAuthClient.d(uri).a() as m).a
            }
            catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ShowTokenErrorMessage(viewModel)()
                }
                null
            }
        }
    }

    suspend operator fun invoke(scope: CoroutineScope) {
        val deferredTinkoffAccessToken = scope.async(Dispatchers.IO) {
            FetchTinkoffToken(viewModel, uri)()
        }
        // An exception thrown while awaiting the token or while linking is caught here and handled
        // in onFailure below.
        runCatching {
            viewModel.linkedSocialInteractor.linkSocial(
                socialType = SocialAuthType.TINKOFF,
                socialToken = deferredTinkoffAccessToken.await().toString()
            ).await()
        }
            .onSuccess {
                // Only Success and AlreadyLiked produce visible output, and any other status is
                // ignored.
                when (it) {
                    is LinkedSocialStatus.Success -> {
                        viewModel.log("TINKOFF")
                        viewModel.updateNotifications(true)
                    }
                    is LinkedSocialStatus.Error.AlreadyLiked -> {
                        viewModel.dialogNavigator.showDialog(
                            title = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_already_linked),
                            confirmText = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_close),
                            cancelText = ""
                        )
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            .onFailure {
                it.stackTrace
                // The same generic error text is shown whatever the exception was.
                viewModel.navigator.showMessage(viewModel.resourceManager.getString(R.string.error_button_text), isError = true)
            }
    }
}
