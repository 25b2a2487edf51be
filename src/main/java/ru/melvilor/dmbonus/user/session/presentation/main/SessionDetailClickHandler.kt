/*
 * Turns a tapped session into a call that opens its detail screen, passing the session's id and
 * whether it is the current one.
 */
package ru.melvilor.dmbonus.user.session.presentation.main

import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionActiveInfoModel

/**
 * Implements Function1, so an instance can be passed wherever a (UserSessionActiveInfoModel) ->
 * Unit click callback is expected.
 */
class SessionDetailClickHandler(private val viewModel: SessionListViewModel): Function1<UserSessionActiveInfoModel, Unit> {
    override fun invoke(model: UserSessionActiveInfoModel) {
        viewModel.navUserSession.openSessionDetail(
            UserSessionDetailArgument(
                sessionId = model.id,
                isCurrent = model.current
            )
        )
    }
}
