/*
 * Drives a feedback poll dialog from a poll scheme kept in saved state. start() turns each scheme
 * page into a PageItemModel of question UI states and hands the list to navDelegate. Every
 * question widget reports answers to onQuestionAnswered, which edits the shared
 * answersDelegate.pollResults map, updates logicalConditionsDelegate.pendingItems from page and
 * question rules, and posts a proceed-enabled flag. The init coroutines move those flags and
 * NavigationData from answersDelegate's channels into navDelegate. start() must have filled the
 * page list before proceedToNextPage can find a current or next page.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.setMembership
import ru.melvilor.dmbonus.silencetimemanager.silenceTimeManager.SilenceTimeManager
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollAnswerOptionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollFinalPageModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPage
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollPageModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollSchemeModel
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.PollResultDelegate
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackPollDelegate
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate.UserFeedbackRulesDelegate
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.ButtonCaptionAnswerHandler
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.ExtractedTextAnswerHandler
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.FeedbackDialogMapperUnitFunction
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.IdAnswerHandler
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.MatrixCellSelectHandler
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.SmileTextAnswerHandler
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper.toSurveyState
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationData
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationTarget
import ru.melvilor.dmbonus.user.feedback.presentation.model.PageItemModel
import ru.melvilor.dmbonus.user.feedback.presentation.model.QuestionItemModel
import ru.melvilor.dmbonus.user.feedback.presentation.model.SelectedAnswer
import ru.melvilor.dmbonus.user.feedback.presentation.model.SmileKey
import ru.melvilor.dmbonus.user.feedback.ui.matrix.MatrixItem
import ru.melvilor.dmbonus.user.feedback.ui.npsscale.NpsScaleItem
import ru.melvilor.dmbonus.user.feedback.ui.ratingscale.RatingScaleItem
import ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem
import ru.melvilor.dmbonus.user.feedback.ui.surveycontaineritem.SurveyContainerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * The three delegates share state: answers live in answersDelegate, rule targets in
 * logicalConditionsDelegate.pendingItems, and pages and the current index in navDelegate.
 */
class UserFeedbackPollViewModel(
    private val exchanger: DataMediator,
    val navDelegate: UserFeedbackPollDelegate,
    val answersDelegate: PollResultDelegate,
    val logicalConditionsDelegate: UserFeedbackRulesDelegate,
    private val eventDisplayManager: SilenceTimeManager,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * If no scheme is stored under this key, start() builds no pages, and proceedToNextPage sends
     * an empty poll id and has no scheme page for the text-only check.
     */
    private val pollScheme: UserFeedbackPollSchemeModel? = savedStateHandle["POLL_SCHEME"]

    init {
        // The delegates are passed to the base class before the collectors below start reading
        // their channels.
        initDelegates(navDelegate, answersDelegate, logicalConditionsDelegate)

        // Each NavigationData posted to eventChannel is passed to navDelegate.navigate, including
        // the one proceedToNextPage posts directly for the last visible page.
        viewModelScope.launch {
            answersDelegate.eventChannel.receiveAsFlow().collect { navData ->
                navDelegate.navigate(navData)
            }
        }
        // Flags posted by onQuestionAnswered end up here as the proceed button's enabled state.
        viewModelScope.launch {
            answersDelegate.resultsChannel.receiveAsFlow().collect { isEnabled ->
                navDelegate.setProceedButtonEnabled(isEnabled)
            }
        }

        // The key registered here is removed again in onCleared.
        exchanger.observeKey("USER_FEEDBACK_ON_REDRAW_FINISH_KEY", UnitObserver(this))
    }

    /**
     * Chooses the next page and hands it either to navigation or to result sending. A pending
     * NextPageId rule target wins over the visible page's own nextPageId. The first matching page
     * in list order is used, not the first rule.
     */
    fun proceedToNextPage(isSkipped: Boolean) {
        val rules = logicalConditionsDelegate.pendingItems
        val nextPageIds = rules.filterIsInstance<NavigationTarget.NextPageId>()
            .map { it.nextItemId }

        // getOrNull leaves visibleQuestion null when the index is outside the list, so every
        // nextPageId check below sees null.
        val pageList = navDelegate.questionsFlow.value
        val visibleIndex = navDelegate.currentIndex.value
        val visibleQuestion = pageList.getOrNull(visibleIndex)

        // Example: pages [p1, p2, p3], visible p1 with nextPageId p2, pending rule target p3. The
        // result is p3, at index 2. With no match at all, nextPage is null, indexOf gives -1 and
        // nextQuestion is null.
        val nextPage = pageList.firstOrNull { nextPageIds.contains(it.pageId) }
            ?: pageList.firstOrNull { visibleQuestion?.nextPageId == it.pageId }

        val nextIndex = pageList.indexOf(nextPage)
        val nextQuestion = pageList.getOrNull(nextIndex)
        // The same index is used in the scheme's pages. This holds because start() builds
        // pageItems one to one and in order from poll.pages.
        val nextPagePoll = pollScheme?.pages?.getOrNull(nextIndex)
        // Without a scheme page, the next page counts as text-only when it has no successor. That
        // includes the case where no next page was found.
        val textOnly = nextPagePoll?.let { UserFeedbackPollDelegate.isTextOnlyPage(nextPagePoll) }
            ?: (nextQuestion?.nextPageId == null)
        val isAdditional = nextQuestion?.nextPageId == null
        // The current page is the last visible one when it has no nextPageId. Final pages built in
        // start() always have a null nextPageId.
        val isLastVisiblePage = visibleQuestion?.nextPageId == null
        val navData = NavigationData(nextIndex, nextQuestion, textOnly, isAdditional, isLastVisiblePage)
        // Pending NextQuestionId targets are taken from every question, not only the current
        // page's, and passed on to sendPollResults.
        val nextQuestionIds = rules.filterIsInstance<NavigationTarget.NextQuestionId>()
            .map { it.nextItemId }

        // On the last visible page nothing is sent from here. A normal proceed posts navData
        // straight to eventChannel, and a skip does nothing.
        if (isLastVisiblePage) {
            if (!isSkipped) {
                answersDelegate.eventChannel.trySend(navData)
            }
        } else {
            val pollId = pollScheme?.id ?: ""
            // A skipped page is never reported as additional, whatever the next page looks like.
            val sendAsAdditional = if (isSkipped) false else isAdditional
            // This runs on the delegate's own scope rather than viewModelScope.
            answersDelegate.delegateScope.launch {
                answersDelegate.sendPollResults(
                    skipped = isSkipped,
                    pollId = pollId,
                    isAdditional = sendAsAdditional,
                    nextQuestionIds = nextQuestionIds,
                    navigationData = navData
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.removeKey("USER_FEEDBACK_ON_REDRAW_FINISH_KEY")
    }

    /**
     * Stores the stop time in epoch milliseconds in the SilenceTimeManager storage. commit writes
     * it synchronously before onStop returns.
     */
    override fun onStop() {
        super.onStop()
        val sharedObjectShowDate = System.currentTimeMillis()
        eventDisplayManager.storage.sharedPreferences.edit().putLong(
            "LAST_EVENT_OBJECT_SHOWN_DATE",
            sharedObjectShowDate
        ).commit()
    }

    /**
     * Builds the UI model of every scheme page. Function references to onQuestionAnswered and
     * proceedToNextPage are captured, so widget handlers and the proceed button call back into
     * this instance.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        val onQuestionAnswered = ::onQuestionAnswered
        val onProceedButtonClicked = ::proceedToNextPage
        val poll = pollScheme ?: return
        val pages: List<UserFeedbackPollPage> = poll.pages
        val pageItems = pages.map { page ->
            val onImageLoadComplete = navDelegate::onImageLoadComplete
            // Final pages produce a picture header plus their text question. Regular pages produce
            // one item per supported question. Any other page type gets no items.
            val items = when (page) {
                is UserFeedbackPollFinalPageModel -> {
                    // Both items of a final page take the visibility of its text question, so they
                    // appear or stay hidden together.
                    val question = page.textQuestion
                    listOf(
                        SurveyContainerItem.State(
                            question.id,
                            null,
                            null,
                            null,
                            ImageLoadingItem.State(
                                "image_${question.id}",
                                imageValue = ImageValue.Res(R.drawable.ic_art_survey_result),
                            ),
                            DpRectPresets.presetRect064,
                        ),
                        toSurveyState(question, FeedbackDialogMapperUnitFunction()),
                    ).map { QuestionItemModel(it, question.visibleByDefault) }
                }

                is UserFeedbackPollPageModel -> page.questions.mapNotNull { question: UserFeedbackPollQuestionModel ->
                    // Titles are shown only when both sides are filled in
                    val scaleTitle = if (question.leftTitle.isNullOrBlank()
                        || question.rightTitle.isNullOrBlank()
                    ) null
                    else (question.leftTitle.orEmpty() to question.rightTitle.orEmpty())

                    // Types not listed here yield null, and mapNotNull then drops that question
                    // from the page.
                    val state = when (question.type) {
                        // The typed text goes through ExtractedTextAnswerHandler into
                        // onQuestionAnswered. Input is limited to 1000 symbols.
                        QuestionType.OPEN_QUESTION -> SurveyContainerItem.State(
                            question.id,
                            question.title,
                            question.description,
                            question.picture,
                            TextFieldItem.State(
                                "textField_${question.id}",
                                onValueChanged = ExtractedTextAnswerHandler(question, onQuestionAnswered),
                                maxSymbols = 1000,
                                label = question.text.orEmpty(),
                                size = TextFieldItemSize.CustomSize(),
                                fill = TextFieldItemFill.AdditionalOutlined,
                            ),
                            onImageLoadComplete = onImageLoadComplete,
                        )

                        // Checkbox and radio share one widget. The boolean is true only for RADIO,
                        // and options with a null id get an empty id.
                        QuestionType.CHECKBOX,
                        QuestionType.RADIO -> SurveyContainerItem.State(
                            question.id,
                            question.title,
                            question.description,
                            question.picture,
                            SelectionGroupItem.State(
                                "selectionGroup_${question.id}",
                                question.id,
                                question.options.map { it.id.orEmpty() to it.text },
                                question.type == QuestionType.RADIO,
                                IdAnswerHandler(question, onQuestionAnswered),
                            ),
                            onImageLoadComplete = onImageLoadComplete,
                        )

                        // The third argument is true for stars and false for smiles.
                        QuestionType.SCALE_SMILES,
                        QuestionType.SCALE_STARS -> SurveyContainerItem.State(
                            question.id,
                            question.title,
                            question.description,
                            question.picture,
                            RatingScaleItem.State(
                                "rating_scale_${question.id}",
                                scaleTitle,
                                question.type != QuestionType.SCALE_SMILES,
                                (if (question.options.size == SmileKey.entries.size) {
                                    // Scale items are built only when the option count equals the
                                    // number of SmileKey entries, for stars as well. Otherwise the
                                    // scale gets an empty item list.
                                    question.options.mapIndexed { index, item ->
                                        when (question.type) {
                                            // Option i takes the enabled and disabled images of
                                            // SmileKey entry i, so option order decides which face
                                            // each answer shows.
                                            QuestionType.SCALE_SMILES -> SmileKey.entries[index].let {
                                                RatingScaleItem.ScaleItem(
                                                    selectedItemImage = ImageValue.Res(it.enabled),
                                                    unselectedItemImage = ImageValue.Res(it.disabled),
                                                    text = item.text
                                                )
                                            }

                                            // Stars use one fixed pair of drawables for every
                                            // option and keep only the option text.
                                            QuestionType.SCALE_STARS -> RatingScaleItem.ScaleItem(
                                                selectedItemImage = ImageValue.Res(R.drawable.ic_other_star),
                                                unselectedItemImage = ImageValue.Res(R.drawable.ic_other_star_empty),
                                                text = item.text
                                            )

                                            else -> item.pictureEnabled?.let {
                                                // If any item in the list ends up null, the whole
                                                // list is dropped and the scale gets no items.
                                                RatingScaleItem.ScaleItem(
                                                    selectedItemImage = ImageValue.Url(it),
                                                    unselectedItemImage = ImageValue.Url(item.pictureDisabled.orEmpty()),
                                                    text = item.text
                                                )
                                            }
                                        }
                                    }.let { if (it.contains(null)) null else it.filterNotNull() }
                                } else null).orEmpty(),
                                SmileTextAnswerHandler(question, onQuestionAnswered),
                            ),
                            onImageLoadComplete = onImageLoadComplete,
                        )

                        // Plain text questions are mapped by toSurveyState with the image-load
                        // callback.
                        QuestionType.TEXT -> toSurveyState(question, onImageLoadComplete)

                        // Options with empty text are left out, so the NPS scale may have fewer
                        // buttons than the question has options.
                        QuestionType.SCALE_NPS -> SurveyContainerItem.State(
                            question.id,
                            question.title,
                            question.description,
                            question.picture,
                            NpsScaleItem.State(
                                "nspScale_${question.id}",
                                scaleTitle,
                                question.options.mapNotNull { it.text.takeIf { text -> text.isNotEmpty() } },
                                ButtonCaptionAnswerHandler(question, onQuestionAnswered),
                            ),
                            onImageLoadComplete = onImageLoadComplete,
                        )

                        // Rows and columns become id/text pairs, with a missing id turned into an
                        // empty string and a null list into an empty one. The boolean is true for
                        // MATRIX_RADIO.
                        QuestionType.MATRIX_CHECK,
                        QuestionType.MATRIX_RADIO -> SurveyContainerItem.State(
                            question.id,
                            question.title,
                            question.description,
                            question.picture,
                            MatrixItem.State(
                                "matrix_${question.id}",
                                question.id,
                                question.rows?.map { it.id.orEmpty() to it.text }.orEmpty(),
                                question.columns?.map { it.id.orEmpty() to it.text }.orEmpty(),
                                question.type == QuestionType.MATRIX_RADIO,
                                MatrixCellSelectHandler(question, onQuestionAnswered),
                            ),
                            onImageLoadComplete = onImageLoadComplete,
                        )

                        else -> null
                    }

                    // Questions that are not visible by default still get an item, so rule targets
                    // can reveal them later.
                    state?.let { QuestionItemModel(it, question.visibleByDefault) }
                }

                else -> emptyList()
            }
            // Only regular pages carry nextPageId and nextPageRules. A final page gets null for
            // both, which proceedToNextPage reads as having no successor.
            val pageModel = page as? UserFeedbackPollPageModel
            PageItemModel(
                page.pageId,
                pageModel?.nextPageId,
                page.proceedButtonText,
                items,
                pageModel?.nextPageRules,
            )
        }
        // pageItems keeps the order and count of poll.pages, and proceedToNextPage relies on that
        // when it looks up scheme pages by index.
        navDelegate.mutableQuestionsFlow.value = pageItems
        val firstPage = pageItems.firstOrNull()
        val firstPollPage = pages.firstOrNull()
        // The first page sets the button caption and the text-only flag. With no pages, the flag
        // is false.
        navDelegate.setupProceedButton(
            firstPage?.proceedButtonText,
            firstPollPage?.let { UserFeedbackPollDelegate.isTextOnlyPage(it) } == true,
            onProceedButtonClicked
        )
    }

    /**
     * Updates the stored answers for one question, re-evaluates its rules, and posts whether the
     * proceed button should be enabled.
     */
    private fun onQuestionAnswered(
        question: UserFeedbackPollQuestionModel,
        answer: UserFeedbackPollAnswerOptionModel,
    ) {
        val proceedEnabledChannel = answersDelegate.resultsChannel
        val selectedAnswers = answersDelegate.pollResults
        val text = answer.text
        val rowId = answer.rowId
        val type = question.type
        val rows = question.rows
        val questionId = question.id
        // An answer without an id is stored with an empty id.
        val selected = SelectedAnswer(answer.id.orEmpty(), rowId, type, text, question.visibleByDefault)

        // Matrix questions report the proceed state themselves: every row must have an answer
        val isMatrixHandled: Boolean
        // Multi-choice answers toggle: when add reports the answer is already present, it is
        // removed instead. An emptied set removes the question's entry, so no empty set is left in
        // the map.
        when (type) {
            QuestionType.CHECKBOX,
            QuestionType.MATRIX_CHECK -> {
                val set = selectedAnswers[questionId]
                if (set == null) {
                    selectedAnswers[questionId] = mutableSetOf(selected)
                } else if (!set.add(selected)) {
                    set.remove(selected)
                    if (set.isEmpty()) {
                        selectedAnswers.remove(questionId)
                    }
                }
                if (type == QuestionType.MATRIX_CHECK) {
                    // Example: three rows with answers in r1, r1 and r2 give two distinct rows,
                    // which is not 3, so proceed is disabled. isNotEmpty looks at the whole map,
                    // not just this question.
                    val answeredRowsCount = selectedAnswers[questionId]?.distinctBy { it.rowId }?.size
                    proceedEnabledChannel.trySend(answeredRowsCount == rows?.size && selectedAnswers.isNotEmpty())
                    isMatrixHandled = true
                } else {
                    isMatrixHandled = false
                }
            }

            // Each row holds one answer. An answer in a new row is added, a different answer in an
            // answered row replaces it, and the same answer again clears it.
            QuestionType.MATRIX_RADIO -> {
                val set = selectedAnswers[questionId]
                val sameRowAnswer = set?.firstOrNull { it.rowId == selected.rowId }
                when {
                    set == null -> selectedAnswers[questionId] = mutableSetOf(selected)
                    sameRowAnswer == null -> set.add(selected)
                    sameRowAnswer != selected -> {
                        set.remove(sameRowAnswer)
                        set.add(selected)
                    }

                    else -> {
                        set.remove(selected)
                        if (set.isEmpty()) {
                            selectedAnswers.remove(questionId)
                        }
                    }
                }
                val answeredRowsCount = selectedAnswers[questionId]?.distinctBy { it.rowId }?.size
                proceedEnabledChannel.trySend(answeredRowsCount == rows?.size && selectedAnswers.isNotEmpty())
                isMatrixHandled = true
            }

            // Blank text clears the question. Any other text replaces its single stored answer.
            QuestionType.OPEN_QUESTION -> {
                if (text.isBlank()) {
                    selectedAnswers.remove(questionId)
                } else {
                    selectedAnswers[questionId] = mutableSetOf(selected)
                }
                isMatrixHandled = false
            }

            else -> {
                // For single-answer types, picking the stored answer again deselects it, and any
                // other pick replaces it.
                if (selectedAnswers[questionId]?.firstOrNull() == selected) {
                    selectedAnswers.remove(questionId)
                } else {
                    selectedAnswers[questionId] = mutableSetOf(selected)
                }
                isMatrixHandled = false
            }
        }

        val questionAnswers = selectedAnswers[questionId]
        val answersForRow: Collection<SelectedAnswer>? = if (rowId != null) {
            questionAnswers?.filter { it.rowId == rowId } ?: questionAnswers
        } else {
            questionAnswers
        }
        // When the question was just cleared this list is empty, and the rules are then matched
        // against no ids.
        val selectedAnswerIds = answersForRow?.map { it.id }.orEmpty()

        // Page rules come from the current page. They are filtered by question and by row, and a
        // null rowId only matches rules with a null rowId.
        val pageRules = navDelegate.currentQuestion()?.pageRules
        val targets = logicalConditionsDelegate.pendingItems
        // The snapshot taken before evaluation lets the code find targets added by this answer.
        val previousTargets = targets.toSet()
        var rulesApplied = false
        if (pageRules != null) {
            pageRules.filter { it.questionId == questionId && rowId == it.rowId }
                .forEach { rule ->
                    targets.setMembership(
                        UserFeedbackRulesDelegate.matchesRules(rule, selectedAnswerIds),
                        NavigationTarget.NextPageId(questionId, rule.nextPageId)
                    )
                }
            // This is set whenever the page has a rules list, even if no rule matched this
            // question.
            rulesApplied = true
        }
        val questionRules = question.questionRules
        // Matrix questions skip question rules. Their rules only come through row-matched page
        // rules.
        if (question.type != QuestionType.MATRIX_RADIO
            && question.type != QuestionType.MATRIX_CHECK
            && questionRules != null
        ) {
            questionRules.forEach { rule ->
                targets.setMembership(
                    UserFeedbackRulesDelegate.matchesRules(rule, selectedAnswerIds),
                    NavigationTarget.NextQuestionId(questionId, rule.nextQuestionId)
                )
            }
            rulesApplied = true
        }
        // Only NextQuestionId targets that were absent before this answer are passed to reveal.
        // The set may be empty.
        val newQuestionIds = targets.subtract(previousTargets)
            .filterIsInstance<NavigationTarget.NextQuestionId>()
            .map { it.nextItemId }
            .toSet()
        if (rulesApplied) {
            logicalConditionsDelegate.reveal(newQuestionIds)
        }

        // Matrix types already posted their row-completeness flag above. For other types,
        // proceeding is allowed when any stored question is visible by default, as read from its
        // first answer, or is the target of a pending NextQuestionId rule.
        if (!isMatrixHandled) {
            val nextQuestionIds = targets.asSequence()
                .filterIsInstance<NavigationTarget.NextQuestionId>()
                .map { it.nextItemId }
                .toList()
            // Proceeding is allowed once a visible question has an answer
            val isProceedEnabled = selectedAnswers.toList().any { (answeredQuestionId, answers) ->
                answers.firstOrNull()?.isQuestionVisibleByDefault == true || nextQuestionIds.contains(answeredQuestionId)
            }
            answersDelegate.resultsChannel.trySend(isProceedEnabled)
        }
    }
}
