package ru.melvilor.dmbonus.feedback.presentation

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.Navigator

/**
 * The help screen's view model. Its lambdas open the family profile and the chat, or send the user
 * to sign-in first.
 */
class FeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val navCabinet: Navigator,
    @JvmField val navMultiFeatures: Navigator,
    @JvmField val navAuthorization: AuthNavigator,
) : DelegatingViewModel(savedStateHandle)
