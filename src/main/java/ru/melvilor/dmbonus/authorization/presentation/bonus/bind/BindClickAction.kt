/*
 * Handles a click on the bind action of AuthBonusOtherBindViewModel and acts only once its bind
 * status is set. With no binding yet, it tracks a create-card click and then starts either a
 * social registration or a plain registration flow. Each flow is combined with the observed auth
 * state and collected in the view model's scope, so it is cancelled along with the view model.
 * When a link already exists, it opens an external page instead.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics.event.CreateCardClickEvent
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class BindClickAction(
    private val receiver: AuthBonusOtherBindViewModel
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // A null status means the binding state is not known yet, so the click is ignored.
        val authBindStatusModel = receiver.bindStatus ?: return
        when (authBindStatusModel) {
            is AuthBindStatusModel.None -> {
                receiver.analytics.tracker.track(
                    CreateCardClickEvent(
                        CreateCardClickEvent.SourceScreenTrackable(CreateCardClickEvent.SourceScreen.ADD_ALTERNATIVE)
                    )
                )
                val authGetReasonUseCase = receiver.authGetReasonUseCase
                // Social accounts register through the social interactor, others through the registration interactor
                if (receiver.bindMethod is AuthTypeModel.SocialAuthorization) {
                    val socialAuth = receiver.sendSocialInteractor.requestAuth(
                        SocialAuthStage.REGISTER, null, null, null, "new", null
                    )
                    // combine emits only after the auth-state flow and the social flow have each
                    // emitted once. After that it emits again on every later emission of either
                    // flow, each time passing the latest pair to SocialBindCombiner.
                    combine(
                        authGetReasonUseCase.observeAuthState(),
                        socialAuth,
                        SocialBindCombiner(receiver, null) as suspend (Any?, Any?) -> Any?
                    )
                        .onStart { receiver.setRequestState(RequestState.Progress()) }
                        .catch {
                            // An error resets the request state from Progress to Idle before
                            // reporting the failure, so the screen does not keep showing progress.
                            receiver.setRequestState(RequestState.Idle)
                            receiver.onBindFailed()
                        }
                        .launchIn(receiver.viewModelScope)
                } else {
                    // This path hands start and error handling to BonusBindStart and
                    // BonusBindErrorHandler rather than to inline lambdas.
                    val registration = receiver.registrationUserInteractor.register()
                    combine(
                        authGetReasonUseCase.observeAuthState(),
                        registration,
                        BonusBindCombiner(receiver, null) as suspend (Any?, Any?) -> Any?
                    )
                        .onStart(BonusBindStart(receiver, null) as suspend FlowCollector<Any?>.() -> Unit)
                        .catch(BonusBindErrorHandler(receiver, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                        .launchIn(receiver.viewModelScope)
                }
            }
            is AuthBindStatusModel.Linked -> {
                receiver.navExternal.openUrl("https://shop.example/?openHdeChat=true")
            }
        }
    }
}
