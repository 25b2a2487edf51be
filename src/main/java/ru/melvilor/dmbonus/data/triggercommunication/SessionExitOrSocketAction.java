/*
 * One Function0 serves two callers chosen by switchIndex; each branch casts target and argument to
 * its own types and returns Unit. Index 0 sends the join parameters held on the trigger
 * communication socket manager to the given socket client, then clears them. Any other index opens
 * the session-exit screen from a session detail view model. It then chooses between exiting the
 * current session and exiting the single session passed as argument.
 */
package ru.melvilor.dmbonus.data.triggercommunication;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.socketio.SocketClient;
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument;
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument;
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionDetailInfoModel;
import ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailViewModel;
import ru.melvilor.dmbonus.utils.AppLogger;

public final class SessionExitOrSocketAction implements Function0 {
    public final int switchIndex;
    public final Object target;
    public final Object argument;

    public SessionExitOrSocketAction(int switchIndex, Object target, Object argument) {
        this.switchIndex = switchIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int index = switchIndex;
        Object argument = this.argument;
        Object target = this.target;
        switch (index) {
            case 0:
                {
                    TriggerCommunicationSocketManager manager = (TriggerCommunicationSocketManager) target;
                    SocketClient socketClient = (SocketClient) argument;
                    AppLogger.Tag tag = AppLogger.Tag.SOCKET;
                    // Sends the pending join parameters once and forgets them
                    LinkedHashMap params = manager.pendingJoinParams;
                    // When no parameters are saved, nothing is sent. Because the field is cleared
                    // after joining, a second invoke does nothing.
                    if (params != null) {
                        socketClient.join(params);
                        manager.pendingJoinParams = null;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    SessionDetailViewModel viewModel = (SessionDetailViewModel) target;
                    UserSessionDetailInfoModel session = (UserSessionDetailInfoModel) argument;
                    int stable = SessionDetailViewModel.$stable;
                    UserSessionDetailArgument value = (UserSessionDetailArgument) viewModel.detailArgument.getValue();
                    // If the detail argument holds no value yet, the branch returns without
                    // navigating.
                    if (value != null) {
                        // The current session uses the shared CurrentSessionArgument singleton.
                        // Any other session is identified by the id of the
                        // UserSessionDetailInfoModel argument.
                        UserSessionExitArgument exitArgument = value.isCurrentSession ? UserSessionExitArgument.CurrentSessionArgument.INSTANCE
                                : new UserSessionExitArgument.SingleSessionArgument(session.id);
                        viewModel.navigation.openSessionExit(exitArgument);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
