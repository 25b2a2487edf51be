/*
 * Reacts to an authorization flag on the feedback view model: true refreshes navMultiFeatures, and
 * false opens the social entry point with the Chat authorization reason, the "mobile_chat" label
 * and a null first argument. Unit is returned in both cases.
 */
package ru.melvilor.dmbonus.feedback.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;

public final class FeedbackChatAuthAction implements Function1<Boolean, Unit> {
    public final FeedbackViewModel viewModel;

    public FeedbackChatAuthAction(FeedbackViewModel feedbackViewModel) {
        this.viewModel = feedbackViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean isAuthorized) {
        // A null Boolean would throw NullPointerException on unboxing, so callers must pass true
        // or false.
        boolean authorized = isAuthorized.booleanValue();
        FeedbackViewModel feedbackViewModel = this.viewModel;
        if (authorized) {
            feedbackViewModel.navMultiFeatures.refresh();
        } else {
            int i3 = FeedbackViewModel.$stable;
            feedbackViewModel.navAuthorization.openSocialEntry(new AuthSocialEntryPointArgument(null, AuthorizationReason.Chat.INSTANCE, "mobile_chat"));
        }
        return Unit.INSTANCE;
    }
}
