/*
 * One-argument Boolean callback with two behaviours picked by kind. Kind 0 takes a
 * FeedbackViewModel: true opens the cabinet's family section, and false opens the social entry
 * point with a Cabinet2 reason keyed FAMILY and the "mobile_chat" label. Any other kind takes a
 * TriggerCommunicationFragment and copies the flag onto the activity's progress indicator and the
 * communication host's expanded state. Both paths return Unit.
 */
package ru.melvilor.dmbonus.feedback.presentation;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument;
import ru.melvilor.dmbonus.basepresentation.ProgressControls;
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason;
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationFragment;
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost;

// Общий класс для двух лямбд; kind выбирает, какая из них выполняется.
public final class FeedbackChoiceHandler implements Function1 {

    public final Object target;
    /**
     * Any value other than 0 takes the default branch; target must have that branch's type, or the
     * cast throws ClassCastException.
     */
    public final int kind;

    public FeedbackChoiceHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object in) {
        switch (this.kind) {
            case 0: {
                FeedbackViewModel viewModel = (FeedbackViewModel)target;

                if (((Boolean)in).booleanValue()) {
                    viewModel.navCabinet.openFamily(null);
                } else {
                    int i = FeedbackViewModel.$stable;
                    viewModel.navAuthorization.openSocialEntry(new AuthSocialEntryPointArgument(null, new AuthorizationReason.Cabinet2(AuthorizationReason.Cabinet2.Key.FAMILY, null), "mobile_chat"));
                }
                break;
            }
            default: {
                TriggerCommunicationFragment this$0 = (TriggerCommunicationFragment)target;

                boolean expanded = ((Boolean)in).booleanValue();
                FragmentActivity activity = this$0.getActivity();
                ProgressControls progressControls = null;
                // An absent activity, or one that does not implement ProgressControls, leaves
                // progressControls null and skips the progress step.
                if (activity instanceof ProgressControls) {
                    progressControls = (ProgressControls)activity;
                }
                if (progressControls != null) {
                    progressControls.setProgressVisible(expanded, false);
                }

                // A null host leaves only the progress indicator updated; for example, true with
                // no host just shows progress.
                TriggerCommunicationHost communicationHost = this$0.getCommunicationHost();
                if (communicationHost != null) {
                    communicationHost.setExpanded(expanded);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
