package ru.melvilor.dmbonus.network.bonusquest

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.transport.bonusquest.CreateQuestAttemptRequest
import ru.melvilor.dmbonus.model.transport.bonusquest.ProceedQuestAttemptRequest
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestAttemptDTO
import ru.melvilor.dmbonus.model.transport.bonusquest.QuestDTO

/** The bonus quest and the signed-in user's attempts at it (quests of the store's API v1). */
interface BonusQuestApi {

    @GET("quests/active")
    fun getActiveQuest(): Single<QuestDTO>

    @GET("quests/attempts")
    fun getAttempts(): Single<List<QuestAttemptDTO>>

    @POST("quests/attempts")
    fun createAttempt(@Body body: CreateQuestAttemptRequest): Single<QuestAttemptDTO>

    /** Finishes the attempt's completed current task (its prize is credited) and starts the next one. */
    @POST("quests/attempts/{id}/proceed")
    fun proceed(@Path("id") attemptId: String): Single<QuestAttemptDTO>

    /** Gives the attempt's current task its info (the login of the Instagram task). */
    @PATCH("quests/attempts/{id}")
    fun updateCurrentTask(@Path("id") attemptId: String, @Body body: ProceedQuestAttemptRequest): Single<QuestAttemptDTO>
}
