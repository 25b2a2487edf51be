/*
 * Deferred action that, when invoked, collects the ids of the given active sessions into a list.
 * It then opens the session-exit screen with that list through the view model's navigator and
 * returns Unit.
 */
package ru.melvilor.dmbonus.user.session.presentation.main;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument;
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionActiveInfoModel;

public final class ExitSeveralSessionsAction implements Function0<Unit> {
    public final SessionListViewModel viewModel;
    public final List sessions;

    public ExitSeveralSessionsAction(SessionListViewModel viewModel, List sessions) {
        this.viewModel = viewModel;
        this.sessions = sessions;
    }

    @Override
    public final Unit invoke() {
        Iterable sessions = this.sessions;
        // Presizes the list to the collection's size, or to 10 if the input is only an Iterable;
        // for three sessions the capacity starts at 3.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sessions, 10));
        for (UserSessionActiveInfoModel session : (Iterable<UserSessionActiveInfoModel>) sessions) {
            list.add(session.getId());
        }
        UserSessionExitArgument.SeveralSessionArgument argument = new UserSessionExitArgument.SeveralSessionArgument(list);
        viewModel.getNavUserSession().openSessionExit(argument);
        return Unit.INSTANCE;
    }
}
