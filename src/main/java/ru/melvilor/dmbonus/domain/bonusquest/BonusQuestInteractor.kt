package ru.melvilor.dmbonus.domain.bonusquest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Provider
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.converter.bonusquest.QuestAttemptConverter
import ru.melvilor.dmbonus.model.converter.bonusquest.QuestConverter
import ru.melvilor.dmbonus.model.domain.bonusquest.error.ProceedQuestAttemptError
import ru.melvilor.dmbonus.model.domain.bonusquest.error.StartQuestAttemptError
import ru.melvilor.dmbonus.model.domain.bonusquest.user.UserQuestState
import ru.melvilor.dmbonus.model.transport.bonusquest.CreateQuestAttemptRequest
import ru.melvilor.dmbonus.model.transport.bonusquest.ProceedQuestAttemptRequest
import ru.melvilor.dmbonus.network.bonusquest.BonusQuestApi

/**
 * The user's state in the bonus quest: new (the active quest, not started) or started (the user's attempt at it).
 * Every loaded or changed state is also published to [userQuestStateProvider]'s observers.
 */
class BonusQuestInteractor(
    private val api: BonusQuestApi,
    private val questConverter: QuestConverter,
    private val questAttemptConverter: QuestAttemptConverter,
) {

    private val userQuestState = BehaviorSubject.create<UserQuestState>()

    val userQuestStateProvider = Provider<Observable<UserQuestState>> { userQuestState.hide() }

    fun getUserQuestState(): Single<UserQuestState> =
        api.getActiveQuest().flatMap { quest ->
            api.getAttempts().map { attempts ->
                attempts.firstOrNull { it.questId == quest.id }
                    ?.let { UserQuestState.Started(questAttemptConverter.fromDTO(it)) }
                    ?: UserQuestState.New(questConverter.fromDTO(quest))
            }
        }.doOnSuccess(userQuestState::onNext)

    /** Fails with [StartQuestAttemptError.NoSocialAuthorization] when the store refuses the user (401, 403). */
    fun startQuest(questId: String): Single<UserQuestState> =
        api.createAttempt(CreateQuestAttemptRequest(CreateQuestAttemptRequest.Quest(questId)))
            .onErrorResumeNext { Single.error(if ((it as? HttpException)?.code() in listOf(401, 403)) StartQuestAttemptError.NoSocialAuthorization else it) }
            .let(::published)

    /** With a [login], gives it to the current task; without, proceeds to the next task. A refusal is [ProceedQuestAttemptError]. */
    fun proceedTask(attemptId: String, login: String?): Single<UserQuestState> =
        (if (login == null) api.proceed(attemptId) else api.updateCurrentTask(attemptId, ProceedQuestAttemptRequest(ProceedQuestAttemptRequest.Info(login))))
            .onErrorResumeNext { Single.error(if ((it as? HttpException)?.code() == 400) ProceedQuestAttemptError else it) }
            .let(::published)

    fun sendInstagramLogin(attemptId: String, login: String): Single<UserQuestState> = proceedTask(attemptId, login)

    private fun published(attempt: Single<ru.melvilor.dmbonus.model.transport.bonusquest.QuestAttemptDTO>): Single<UserQuestState> =
        attempt.map<UserQuestState> { UserQuestState.Started(questAttemptConverter.fromDTO(it)) }.doOnSuccess(userQuestState::onNext)
}
