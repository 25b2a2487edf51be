/*
 * Fetches user feedback polls, their general settings and poll schemes from a network API, and
 * posts poll answers back to it. fetchGeneralSettings caches the settings under a fixed key, and
 * fetchActivePolls reads that cache to attach the sleep interval to each poll's show condition. If
 * nothing is cached yet, fetchActivePolls uses a default-constructed settings model, so fetching
 * settings first gives polls the server's interval. getPollScheme sends device, screen, OS and
 * region data with the poll id, then turns the response into pages, questions and navigation
 * rules. It returns null when any required part is missing.
 */
package ru.melvilor.dmbonus.user.feedback.data

import android.os.Build
import ru.melvilor.dmbonus.data.productsearch.history.SearchHistoryConstants
import ru.melvilor.dmbonus.domain.deviceinfo.CabinetDeviceInfoSource
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackGeneralSettingsModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackPollPlacement
import ru.melvilor.dmbonus.user.feedback.api.domain.model.UserFeedbackShowConditionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.RuleMatchMode
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.SchemeStatus
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollNextItemRulesModel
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

    /**
     * Returns polls in server order. Only polls that have an id and a complete show condition with
     * a recognized placement are kept. The cached interval is read once per call and shared by
     * every poll in the result.
     */
    suspend fun fetchActivePolls(): List<UserFeedbackPollModel> {
        val csrfToken = tokenRepository.fetchToken(false)
        val polls = userFeedbackApi.getActiveUserPolls(csrfToken = csrfToken, platform = "android")
        // When the cache holds no settings, the sleepTimeMs of a default-constructed
        // UserFeedbackGeneralSettingsModel is used instead.
        val pollsInterval = (generalSettingsCache.get(POLLS_GENERAL_SETTINGS_KEY)
            ?: UserFeedbackGeneralSettingsModel()).sleepTimeMs
        val result = ArrayList<UserFeedbackPollModel>()
        for (poll in polls) {
            // Polls with missing required fields are skipped
            val pollId = poll.pollId ?: continue
            // A condition needs eventId and timerMs. Product, brand and category ids are passed
            // through as received, even when they are null.
            val showCondition = poll.showCondition?.let { condition ->
                val eventId = condition.eventId ?: return@let null
                val delay = condition.timerMs ?: return@let null
                val placement = runCatching {
                    // Enum names are upper case, so "view_promocodes" maps to VIEW_PROMOCODES. An
                    // unknown placement drops the poll.
                    UserFeedbackPollPlacement.valueOf(eventId.uppercase())
                }.getOrNull() ?: return@let null
                UserFeedbackShowConditionModel(
                    condition.productIds,
                    condition.brandIds,
                    condition.categoryIds,
                    placement,
                    delay,
                    pollsInterval
                )
            } ?: continue
            result.add(UserFeedbackPollModel(pollId, showCondition))
        }
        return result
    }

    /**
     * Missing fields default to 1 poll per day, 1 show per user and a sleep time of 180000 ms. The
     * server's sleepTime is in seconds, so 90 becomes 90000 ms. Each successful call overwrites
     * the cached settings.
     */
    suspend fun fetchGeneralSettings(): UserFeedbackGeneralSettingsModel {
        return userFeedbackApi.getPollsGeneralSettings().let { response ->
            UserFeedbackGeneralSettingsModel(
                response.maxPollsPerUserInDay ?: 1,
                response.showPollTimesPerUser ?: 1,
                response.sleepTime?.let { TimeUnit.SECONDS.toMillis(it) } ?: 180000L
            )
        }.also { generalSettingsCache.put(POLLS_GENERAL_SETTINGS_KEY, it) }
    }

    /**
     * Returns null when the response lacks id, status, pollData or pages, or when any page is
     * dropped. The poll id is sent as both pollId and id, and eventId carries the placement's enum
     * name.
     */
    suspend fun getPollScheme(pollId: String, arrival: UserFeedbackPollPlacement, actionUrl: String?): UserFeedbackPollSchemeModel? {
        val info = deviceInfoRepository.fetchDeviceInfo()
        val userInfo = UserFeedbackPollSchemeRequestBody.UserFeedbackUserInfo(
            deviceManufacturer = info.deviceVendor,
            deviceModel = info.deviceModel,
            deviceScreen = UserFeedbackPollSchemeRequestBody.UserFeedbackUserDeviceScreenInfo(
                width = ScreenMetrics.screenWidth(),
                height = ScreenMetrics.screenHeight()
            ),
            deviceOSVersion = Build.VERSION.RELEASE.toString(),
            regionISOCode = regionsRepository.getCurrentRegion().iso
        )
        val response = userFeedbackApi.getPollScheme(
            csrfToken = tokenRepository.fetchToken(false),
            request = UserFeedbackPollSchemeRequestBody(
                pollId = pollId, id = pollId,
                eventId = arrival.name,
                actionUrl = actionUrl, userData = userInfo
            )
        )
        val schemeId = response.id ?: return null
        val status = response.status ?: return null
        val data = response.pollData ?: return null
        val pageResponses = data.pages ?: return null
        // The mapPage label lets the nested lambdas below return null for the whole page, not just
        // for the current question or rule.
        val pages = pageResponses.map mapPage@{ page ->
            val pageId = page.pageId ?: return@mapPage null
            val questionResponses = page.questions ?: return@mapPage null
            // The first question the mapper cannot map drops the page, so a page keeps either all
            // of its questions or none.
            val questions = questionResponses.mapTo(ArrayList()) {
                userFeedbackPollSchemeMapper.mapQuestion(it) ?: return@mapPage null
            }
            // When pageRules is null, the page's rules stay null, and an empty list stays empty.
            // For each rule, its question is found by id among the raw question responses, and the
            // type is compared with lowercase enum names such as "matrix_check".
            val rules = page.pageRules?.map { rule ->
                val question = questionResponses.firstOrNull { it.questionId == rule.questionId }
                // Rules for matrix questions must point to a row
                if (question?.type == QuestionType.MATRIX_CHECK.toString().lowercase() ||
                    question?.type == QuestionType.MATRIX_RADIO.toString().lowercase()
                ) {
                    if (rule.rowId.isNullOrBlank()) return@mapPage null
                }
                // Rules come out in the reverse of the order the mapper returns. If they cannot be
                // mapped, the page is dropped.
                val itemRules = NextItemRuleMapper.mapNextItemRules(rule.nextItemsRules)?.reversed()
                    ?: return@mapPage null
                // A check string that is not a RuleMatchMode name makes valueOf throw, and the
                // exception leaves this method. A missing check drops the page.
                val check = rule.check?.uppercase()?.let { RuleMatchMode.valueOf(it) } ?: return@mapPage null
                // A missing nextPageId drops the page. A missing nextQuestionId becomes an empty
                // string, and a blank rowId becomes null.
                val nextPageId = rule.nextPageId ?: return@mapPage null
                UserFeedbackPollNextItemRulesModel(
                    itemRules,
                    check,
                    nextPageId,
                    rule.nextQuestionId.orEmpty(),
                    rule.questionId,
                    rule.rowId?.takeIf { it.isNotBlank() }
                )
            }
            // Blank page-level nextPageId becomes null and missing button text becomes an empty
            // string.
            UserFeedbackPollPageModel(page.nextButtonText.orEmpty(), page.nextPageId?.takeIf { it.isNotBlank() }, pageId, questions, rules)
        }
        // One dropped page makes the whole scheme null, so a scheme is never returned with some of
        // its pages missing.
        val checkedPages = ArrayList(pages.map { it ?: return null })
        // isAndroidActive is true only when the response explicitly says true. A status that is
        // not a SchemeStatus name makes valueOf throw, and the exception leaves this method.
        return UserFeedbackPollSchemeModel(
            schemeId,
            response.isAndroidActive == true,
            data.priority.orZero(),
            SchemeStatus.valueOf(status.uppercase()),
            checkedPages
        )
    }

    /**
     * Sends the answers along with the poll id, and isFulfilled goes to the server as isFinished.
     */
    suspend fun sendPollResult(pollId: String, answers: List<Pair<String, Collection<SelectedAnswer>>>, isFulfilled: Boolean) {
        // Each entry builds one request for its question, and the request kind follows the first
        // answer's question type. Entries with no answers hit the null branch, and mapNotNull
        // removes them.
        val data = answers.mapNotNull { (questionId, questionAnswers) ->
            val firstAnswer = questionAnswers.firstOrNull()
            // Any type not listed, radio included, sends only the first answer's id, and the other
            // answers in the collection are not sent.
            when (firstAnswer?.questionType) {
                // Only the first answer's text is sent, and any later answers for the same
                // question are ignored.
                QuestionType.TEXT, QuestionType.OPEN_QUESTION -> OpenQuestionAnswerRequest(questionId, answerText = firstAnswer.text)
                // Every selected answer's id is sent, in the collection's iteration order.
                QuestionType.CHECKBOX -> CheckboxQuestionAnswerRequest(questionId, answersIds = questionAnswers.map { it.id })
                // Each answer becomes a two-element list of row id then answer id. A missing rowId
                // is sent as an empty string, e.g. an answer "a1" on row "r2" becomes ["r2",
                // "a1"].
                QuestionType.MATRIX_CHECK, QuestionType.MATRIX_RADIO ->
                    MatrixQuestionAnswerRequest(questionId, questionAnswers.map { listOf(it.rowId ?: "", it.id) })
                null -> null
                else -> RadioQuestionAnswerRequest(questionId, answerId = firstAnswer.id)
            }
        }
        // The token is fetched only after the request body has been built, and the same
        // fetchToken(false) call is used as in the other requests.
        userFeedbackApi.sendPollResult(
            csrfToken = tokenRepository.fetchToken(false),
            request = UserFeedbackPollResultRequestBody(pollId = pollId, answers = data, isFinished = isFulfilled)
        )
    }

    private companion object {
        /**
         * The same key is written by fetchGeneralSettings and read by fetchActivePolls, so both
         * must use this constant for the interval to reach the polls.
         */
        const val POLLS_GENERAL_SETTINGS_KEY = "POLLS_GENERAL_SETTINGS_KEY"
    }
}
