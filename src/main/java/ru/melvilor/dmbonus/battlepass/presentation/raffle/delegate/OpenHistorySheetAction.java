/*
 * Zero-argument callback that opens the history sheet. It holds the card delegate, an operation id
 * and a state model, and only when invoked reads the sheet title, description and empty-state text
 * from the state model. It then hands them, with the id, to the delegate's battle-pass navigator.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.battlepass.api.navigation.model.HistorySheetArgument;
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataModel;

public final class OpenHistorySheetAction implements Function0<Unit> {
    public final RaffleWidgetCardDelegate viewModel;
    public final String operationId;
    public final BattlePassDataModel.StateModel item;

    public OpenHistorySheetAction(RaffleWidgetCardDelegate widgetCardDelegate, String operationId, BattlePassDataModel.StateModel stateModel) {
        this.viewModel = widgetCardDelegate;
        this.operationId = operationId;
        this.item = stateModel;
    }

    @Override
    public final Unit invoke() {
        BattlePassDataModel.StateModel stateModel = this.item;
        String historyTitle = stateModel.getSheetTitle();
        String historySubtitle = stateModel.getSheetDescription();
        String historyDescription = stateModel.getSheetEmptyDescription();
        String operationId = this.operationId;
        // Argument order is id, title, sheet description, then the empty-state text; the state
        // model is read at call time, not when the action is constructed.
        HistorySheetArgument argument = new HistorySheetArgument(operationId, historyTitle, historySubtitle, historyDescription);
        this.viewModel.getNavBattlePass().openHistory(argument);
        return Unit.INSTANCE;
    }
}
