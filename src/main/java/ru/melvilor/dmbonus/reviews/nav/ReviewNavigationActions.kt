/*
 * Registers the reviews and questions screens with the app's navigation setup. Each entry pairs a
 * global action id with a destination id and a screen class, and wraps the class as a dialog or a
 * plain fragment. ReviewsNavigatorImpl opens these screens by passing the same action ids to
 * NavigationHost.navigate. Its closeScreen pops back to global_all_reviews, which is a destination
 * id from this list. A change to an id here must be matched in the navigator.
 */
package ru.melvilor.dmbonus.reviews.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.DialogType
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.FragmentType
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.reviews.presentation.allquestion.AllQuestionsFragment
import ru.melvilor.dmbonus.reviews.presentation.allquestion.sort.QuestionSortFragment
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsBottomSheet
import ru.melvilor.dmbonus.reviews.presentation.allreviews.AllReviewsFragment
import ru.melvilor.dmbonus.reviews.presentation.criteria.CriteriaBottomSheetFragment
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery.ReviewsPhotoGalleryFragment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.MyQuestionsContainerFragment
import ru.melvilor.dmbonus.reviews.presentation.question.QuestionBottomSheetFragment
import ru.melvilor.dmbonus.reviews.presentation.question.ReviewQuestionFragment
import ru.melvilor.dmbonus.reviews.presentation.report.ReviewReportFragment
import ru.melvilor.dmbonus.reviews.presentation.reviewbottomsheet.WriteReviewBottomSheet
import ru.melvilor.dmbonus.reviews.presentation.seccessfullysentreview.SuccessfullySentReviewFragment
import ru.melvilor.dmbonus.reviews.presentation.sortreviews.SortReviewsBottomSheet
import ru.melvilor.dmbonus.reviews.presentation.successfullysentquestion.SuccessfullySentQuestionFragment
import ru.melvilor.dmbonus.reviews.presentation.writequestion.WriteQuestionFragment
import ru.melvilor.dmbonus.reviews.presentation.writereview3.WriteReviewFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposes the reviews destinations through NavDestinationSource. The class holds no state, so any
 * instance returns the same entries. Some destinations are reached through more than one navigator
 * method: action_global_review_bottom_sheet is used by three methods, and the screen tells them
 * apart by the WRITE_RIVEW_BOTTOM_SHEET_STATE argument. action_global_all_reviews is likewise
 * shared by the question-answers, product-reviews and review-editor calls.
 */
class ReviewNavigationActions : NavDestinationSource {
    /**
     * Builds a fresh list of 17 entries on each call. Six are DialogType (the sort, write-review,
     * criteria, sort-reviews, all-reviews and question sheets) and eleven are FragmentType. Every
     * destination id starts with global_. Two action ids do not follow the action_global_ pattern,
     * action_question_bottom_sheet and action_goto_review_report, and the navigator refers to them
     * by exactly these names.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_open_question_sort,
            destinationId = R.id.global_question_sort,
            type = DialogType(QuestionSortFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_all_reviews,
            destinationId = R.id.global_all_reviews,
            type = FragmentType(AllReviewsFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_reviews_photo_gallery,
            destinationId = R.id.global_reviews_photo_gallery,
            type = FragmentType(ReviewsPhotoGalleryFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_reviews_photo,
            destinationId = R.id.global_reviews_photo,
            type = FragmentType(ReviewsMediaFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_write_review3,
            destinationId = R.id.global_write_review3,
            type = FragmentType(WriteReviewFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_successfully_sent_review,
            destinationId = R.id.global_successfully_sent_review,
            type = FragmentType(SuccessfullySentReviewFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_review_bottom_sheet,
            destinationId = R.id.global_review_bottom_sheet,
            type = DialogType(WriteReviewBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_review_criteria_bottom_sheet,
            destinationId = R.id.global_review_criteria_bottom_sheet,
            type = DialogType(CriteriaBottomSheetFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_sort_reviews_bottom_sheet,
            destinationId = R.id.global_sort_reviews_bottom_sheet,
            type = DialogType(SortReviewsBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_all_reviews_bottom_sheet,
            destinationId = R.id.global_all_reviews_bottom_sheet,
            type = DialogType(AllReviewsBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_question_bottom_sheet,
            destinationId = R.id.global_question_bottom_sheet,
            type = DialogType(QuestionBottomSheetFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_goto_review_report,
            destinationId = R.id.global_review_report,
            type = FragmentType(ReviewReportFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_all_questions_fragment,
            destinationId = R.id.global_all_questions_fragment,
            type = FragmentType(AllQuestionsFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_my_questions_and_answers_fragment,
            destinationId = R.id.global_my_questions_and_answers_fragment,
            type = FragmentType(MyQuestionsContainerFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_question_fragment,
            destinationId = R.id.global_question_fragment,
            type = FragmentType(ReviewQuestionFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_write_product_question,
            destinationId = R.id.global_write_product_question,
            type = FragmentType(WriteQuestionFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_successfully_sent_product_question,
            destinationId = R.id.global_successfully_sent_product_question,
            type = FragmentType(SuccessfullySentQuestionFragment::class)
        ),
    )
}
