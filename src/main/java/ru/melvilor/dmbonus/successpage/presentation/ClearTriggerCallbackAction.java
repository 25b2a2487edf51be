/*
 * A no-argument callback that asks the view model's trigger-communication delegate for its host
 * and, if one is set, tells it the showcase was updated. With no host it does nothing and still
 * returns Unit.
 */
package ru.melvilor.dmbonus.successpage.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost;
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter;

public final class ClearTriggerCallbackAction implements Function0 {
    public final SuccessPageViewModel viewModel;

    public ClearTriggerCallbackAction(SuccessPageViewModel successPageViewModel) {
        this.viewModel = successPageViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TriggerCommunicationHost host = this.viewModel.delegates.triggerCommunicationDelegate.getTriggerCommunicationHost();
        // A non-null host must be a TriggerCommunicationPresenter, since it is cast without a
        // check.
        if (host != null) {
            ((TriggerCommunicationPresenter) host).onShowcaseUpdated();
        }
        return Unit.INSTANCE;
    }
}
