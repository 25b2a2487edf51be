package ru.melvilor.dmbonus.user.feedback.data

import android.os.Build
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.data.productsearch.history.SearchHistoryConstants
import ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.IntExtKt
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackShowConditionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.RuleMatchMode
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.SchemeStatus
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollFinalPageModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollNextItemRulesModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPage
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPageModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollSchemeModel
import ru.melvilor.dmbonus.user.feedback.cache.PollCache
import ru.melvilor.dmbonus.user.feedback.data.network.UserFeedbackApi
import ru.melvilor.dmbonus.user.feedback.data.network.mapper.FeedbackMapper
import ru.melvilor.dmbonus.user.feedback.data.network.mapper.NextItemRuleMapper
import ru.melvilor.dmbonus.user.feedback.data.network.mapper.QuestionTypeMapper
import ru.melvilor.dmbonus.user.feedback.data.network.mapper.UserFeedbackPollMapper
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.UserFeedbackPollSchemeRequestBody
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollAnswer.CheckboxQuestionAnswerRequest
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollAnswer.MatrixQuestionAnswerRequest
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollAnswer.OpenQuestionAnswerRequest
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollAnswer.RadioQuestionAnswerRequest
import ru.melvilor.dmbonus.user.feedback.data.network.model.request.results.UserFeedbackPollResultRequestBody
import ru.melvilor.dmbonus.user.feedback.presentation.model.SelectedAnswer
import java.util.concurrent.TimeUnit

class UserFeedbackRepository internal constructor(
    private val userFeedbackApi: UserFeedbackApi,
    userFeedbackPollsMapper: SearchHistoryConstants,
    private val userFeedbackPollSchemeMapper: UserFeedbackPollMapper,
    userFeedbackPollResultMapper: QuestionTypeMapper,
    val preferences: AppPreferences,
    private val userFeedbackGeneralSettingsMapper: FeedbackMapper,
    private val generalSettingsCache: PollCache,
    private val tokenRepository: TokenRepository,
    private val deviceInfoRepository: CabinetDeviceInfoSource,
    private val regionsRepository: RegionRepository
) {

    suspend fun fetchActivePolls(): List<UserFeedbackPollModel> {
        val auth = tokenRepository.fetchToken(false)
        val polls = userFeedbackApi.getActiveUserPolls(auth = auth, platform = "android")
        // Every poll's show condition receives this one shared interval.
        val pollsInterval = (generalSettingsCache.get(POLLS_GENERAL_SETTINGS_KEY)
            ?: UserFeedbackGeneralSettingsModel()).pollsIntervalMillis
        val result = ArrayList<UserFeedbackPollModel>()
        for (poll in polls) {
            // Polls with missing required fields are skipped
            try {
                listOf(poll.id, poll.showCondition).requireNoNulls()
            } catch (e: IllegalStateException) {
                continue
            }
            val showCondition = poll.showCondition?.let { condition ->
                try {
                    listOf(condition.placement, condition.delay).requireNoNulls()
                } catch (e: IllegalStateException) {
                    return@let null
                }
                val placement = runCatching {
                    // Enum names are upper case, so "view_promocodes" maps to VIEW_PROMOCODES. A
                    // missing or unknown placement falls back to VIEW_PROMOCODES rather than
                    // dropping the poll.
                    UserFeedbackPollPlacement.valueOf((condition.placement ?: "").uppercase())
                }.getOrNull() ?: UserFeedbackPollPlacement.VIEW_PROMOCODES
                UserFeedbackShowConditionModel(
                    condition.screens,
                    condition.userSegments,
                    condition.regions,
                    placement,
                    LongUtils.orZero(condition.delay),
                    pollsInterval
                )
            } ?: continue
            result.add(UserFeedbackPollModel(poll.id ?: "", showCondition))
        }
        return result
    }

    suspend fun fetchGeneralSettings(): UserFeedbackGeneralSettingsModel {
        return userFeedbackApi.getPollsGeneralSettings().let { response ->
            UserFeedbackGeneralSettingsModel(
                response.showLimit ?: 1,
                response.answerLimit ?: 1,
                response.pollsIntervalSeconds?.let { TimeUnit.SECONDS.toMillis(it) } ?: 180000L
            )
        }.also { generalSettingsCache.put(POLLS_GENERAL_SETTINGS_KEY, it) }
    }

    suspend fun getPollScheme(pollId: String, arrival: UserFeedbackPollPlacement, pollData: String?): UserFeedbackPollSchemeModel? {
        val info = deviceInfoRepository.fetchDeviceInfo()
        val deviceInfo = UserFeedbackPollSchemeRequestBody.UserFeedbackUserDeviceScreenInfo(
            screen_height = ScreenMetrics.screenHeight(),
            screen_width = ScreenMetrics.screenWidth()
        )
        val userInfo = info.run {
            UserFeedbackPollSchemeRequestBody.UserFeedbackUserInfo(
                deviceVendor = this.deviceVendor,
                deviceName = this.deviceModel,
                deviceInfo = deviceInfo,
                deviceOsVersion = Build.VERSION.RELEASE.toString(),
                userLocation = regionsRepository.getCurrentRegion().iso
            )
        }
        val auth = tokenRepository.fetchToken(false)
        val response = userFeedbackApi.getPollScheme(
            auth = auth, body =
            UserFeedbackPollSchemeRequestBody(
                pollId = pollId, schemeId = pollId,
                pollArrival = arrival.name,
                data = pollData, userInfo = userInfo
            )
        )
        try {
            listOf(response.id, response.isAnonymous, response.status).requireNoNulls()
        } catch (e: IllegalStateException) {
            return null
        }
        val data = response.data ?: return null
        val pageResponses = data.pages ?: return null
        val pages: List<UserFeedbackPollPage?> = pageResponses.map mapPage@{ page ->
            try {
                listOf(page.id, page.title, page.questions).requireNoNulls()
            } catch (e: IllegalStateException) {
                return@mapPage null
            }
            val nextPageId = page.nextPageId
            // A non-blank next page id marks an intermediate page. A null or blank one marks the
            // final page.
            if (!nextPageId.isNullOrBlank()) {
                val questionResponses = page.questions ?: return@mapPage null
                val questions = questionResponses.map { userFeedbackPollSchemeMapper.mapQuestion(it) }
                val checkedQuestions = try {
                    // One question the mapper cannot map drops the whole page.
                    questions.requireNoNulls()
                } catch (e: IllegalStateException) {
                    return@mapPage null
                }
                // The raw type string is compared with the lowercase form of the enum value, for
                // example "matrix_check". Rules stay null when the page has none.
                val rules = page.nextItemsRules?.map { rule ->
                    val question = questionResponses.firstOrNull { it.id == rule.questionId }
                    // Rules for matrix questions must point to a row
                    if (question?.type == QuestionType.MATRIX_CHECK.toString().lowercase() ||
                        question?.type == QuestionType.MATRIX_RADIO.toString().lowercase()
                    ) {
                        if (rule.rowId.isNullOrBlank()) return@mapPage null
                    }
                    // Values come out in the reverse of the order parseValues returns. If they
                    // cannot be parsed, the page is dropped.
                    val values = NextItemRuleMapper.parseValues(rule.values)?.reversed() ?: return@mapPage null
                    // A mode string that is not a RuleMatchMode name makes valueOf throw, and the
                    // exception leaves this method. A missing mode drops the page.
                    val matchMode = rule.matchMode?.uppercase()?.let { RuleMatchMode.valueOf(it) }
                        ?: return@mapPage null
                    val nextItemId = rule.nextItemId ?: return@mapPage null
                    UserFeedbackPollNextItemRulesModel(
                        values,
                        matchMode,
                        nextItemId,
                        rule.answerId ?: "",
                        rule.questionId,
                        rule.rowId?.takeIf { it.isNotBlank() }
                    )
                }
                UserFeedbackPollPageModel(page.id ?: "", nextPageId, page.title ?: "", checkedQuestions, rules)
            } else {
                // The final page holds a single text question
                val question = page.questions?.firstOrNull()
                    ?.let { userFeedbackPollSchemeMapper.mapQuestion(it) }
                    ?.takeIf { it.type == QuestionType.TEXT }
                    ?: return@mapPage null
                UserFeedbackPollFinalPageModel(page.id ?: "", page.title ?: "", question)
            }
        }
        // A single dropped page discards the whole scheme, so no partial poll is ever returned.
        val checkedPages = try {
            pages.requireNoNulls()
        } catch (e: IllegalStateException) {
            return null
        }
        return UserFeedbackPollSchemeModel(
            response.id ?: "",
            response.isAnonymous == true,
            IntExtKt.orZero(data.pagesCount),
            SchemeStatus.valueOf(response.status?.uppercase() ?: ""),
            checkedPages
        )
    }

    suspend fun sendPollResult(pollId: String, answers: List<Pair<String, Collection<SelectedAnswer>>>, isFulfilled: Boolean) {
        // Each entry builds one request for its page, and the request kind follows the first
        // answer's question type. Pages with no answers hit the null branch, and mapNotNull
        // removes them.
        val data = answers.mapNotNull { (fromPageId, pageAnswers) ->
            val firstAnswer = pageAnswers.firstOrNull()
            when (firstAnswer?.questionType) {
                // For a text question the typed text is sent in the answerId field.
                QuestionType.TEXT -> OpenQuestionAnswerRequest(fromPageId, answerId = firstAnswer?.text ?: "")
                QuestionType.SELECT_CHECK -> CheckboxQuestionAnswerRequest(fromPageId, answerIds = pageAnswers.map { it.answerId })
                QuestionType.MATRIX_CHECK, QuestionType.MATRIX_RADIO ->
                    MatrixQuestionAnswerRequest(fromPageId, pageAnswers.map { listOf(it.rowId ?: "", it.answerId) })
                null -> null
                else -> RadioQuestionAnswerRequest(fromPageId, answerId = firstAnswer?.answerId ?: "")
            }
        }
        userFeedbackApi.sendPollResult(
            auth = tokenRepository.fetchToken(false),
            body = UserFeedbackPollResultRequestBody(schemeId = pollId, data = data, isFulfilled = isFulfilled)
        )
    }

    private companion object {
        const val POLLS_GENERAL_SETTINGS_KEY = "POLLS_GENERAL_SETTINGS_KEY"
    }
}
