/*
 * Builds the UI state for the screen where a user writes a question about a product or an answer
 * to one, choosing texts by whether args.type is Question or Answer and handing most item building
 * to WriteFeedbackCommonMapper. mapToolbar and mapSendButton each return a single state, while
 * mapContent assembles the form's rows from private helpers in a fixed order. The same set of
 * ValidationError objects is read directly for the main-text error and translated for the
 * user-data errors. The class keeps no mutable state, so its methods can be called in any order.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper

import android.view.View
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class WriteProductQuestionMapper(
    private val resManager: ResourceManager,
    private val commonMapper: WriteFeedbackCommonMapper,
) {

    /**
     * Markers for fields that failed validation. Because the interface is not sealed, any switch
     * over it needs an else branch.
     */
    interface ValidationError {
        object MainText : ValidationError
        object Email : ValidationError
        object FirstName : ValidationError
        object LastName : ValidationError
    }

    /**
     * Translates a local error into the common mapper's user-data error. MainText, or any other
     * implementation, gives null, and mapUserData then drops it.
     */
    private fun mapUserDataError(validationError: ValidationError): WriteFeedbackCommonMapper.UserDataValidationError? =
        when (validationError) {
            is ValidationError.Email -> WriteFeedbackCommonMapper.UserDataValidationError.Email
            is ValidationError.FirstName -> WriteFeedbackCommonMapper.UserDataValidationError.FirstName
            is ValidationError.LastName -> WriteFeedbackCommonMapper.UserDataValidationError.LastName
            else -> null
        }

    fun mapToolbar(
        args: WriteProductQuestionArgs,
        onToolbarClick: (View) -> Unit,
    ): DmToolbar.ToolbarState {
        // The when has no else branch, so it must cover every Type subtype, and a new subtype
        // needs a branch here and in each type switch below.
        val title = resManager.getString(when(args.type) {
            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_title
            is WriteProductQuestionArgs.Type.Answer -> R.string.write_product_answer_title
        })
        return commonMapper.mapToolbar(title, onToolbarClick)
    }

    fun mapSendButton(
        args: WriteProductQuestionArgs,
        isLoading: Boolean,
        isEnabled: Boolean,
        isAnyPhotoLoading: Boolean,
        onSendButtonClick: (ButtonItem.State) -> Unit,
    ): ButtonItem.State {
        // Only the label depends on the type; the loading, enabled and photo-loading flags go to
        // the common mapper unchanged.
        val text = resManager.getString(when(args.type) {
            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_button
            is WriteProductQuestionArgs.Type.Answer -> R.string.write_product_answer_button
        })
        return commonMapper.mapSendButton(
            text,
            isLoading,
            isEnabled,
            isAnyPhotoLoading,
            onSendButtonClick,
        )
    }

    /**
     * Returns the rows top to bottom: product, the answered question (Answer only), main text,
     * photos, user data and the anonymous switch.
     */
    fun mapContent(
        args: WriteProductQuestionArgs,
        isAnonymous: Boolean,
        photos: List<ReviewMediaItem.State>,
        maxPhotos: Int,
        mainText: String,
        userData: WriteFeedbackCommonMapper.UserData,
        validationErrors: Set<ValidationError>,
        scrollKeeperProvider: ScrollKeeper.Provider,
        onMainTextChanged: (addPhotoLoading: Boolean, text: String, source: String) -> Unit,
        onAnonymousSwitchChanged: (SwitcherItem.State) -> Unit,
        addPhotoClicked: () -> Unit,
    ): List<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()
        list.addAll(mapProduct(args))
        list.addAll(mapQuestion(args))
        list.add(mapMainText(args, mainText, validationErrors, onMainTextChanged))
        list.addAll(mapPhotos(photos, maxPhotos, scrollKeeperProvider, addPhotoClicked))
        list.addAll(mapUserData(userData, validationErrors))
        list.add(mapAnonymousSwitcher(isAnonymous, onAnonymousSwitchChanged))
        return list
    }

    private fun mapProduct(
        args: WriteProductQuestionArgs,
    ): List<RecyclerItem> {
        return commonMapper.mapProduct(args.product)
    }

    private fun mapQuestion(
        args: WriteProductQuestionArgs,
    ): List<RecyclerItem> {
        // Only an Answer with a non-null question yields the hint and question rows. A Question
        // type or a null question falls to orEmpty and adds nothing, so for Type.Question the list
        // goes straight from product to main text.
        return (args.type as? WriteProductQuestionArgs.Type.Answer)?.question?.let { q ->
            listOf(
                TextItem.State(
                    "${ITEM_ID_PREFIX}_question_hint",
                    resManager.getString(R.string.write_product_answer_hint),
                    themeId = R.style.Regular_70_GrayDark,
                    color = Colors.GRAY,
                ),
                TextItem.State(
                    "${ITEM_ID_PREFIX}_question",
                    q,
                    themeId = R.style.Bold_125B_Black,
                    color = Colors.BLACK,
                ),
            )
        }.orEmpty()
    }

    private fun mapMainText(
        args: WriteProductQuestionArgs,
        mainText: String,
        validationErrors: Set<ValidationError>,
        onMainTextChanged: (addPhotoLoading: Boolean, text: String, source: String) -> Unit,
    ): RecyclerItem {
        // Both the length-limit caption and the error message are string resources chosen by type,
        // so the limit reaches the common mapper as text, not as a number.
        val countLimit = resManager.getString(when(args.type) {
            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_text_limit
            is WriteProductQuestionArgs.Type.Answer -> R.string.write_product_answer_text_limit
        })
        val errorText = resManager.getString(when(args.type) {
            is WriteProductQuestionArgs.Type.Question -> R.string.write_product_question_text_error
            is WriteProductQuestionArgs.Type.Answer -> R.string.write_product_answer_text_error
        })
        // The common mapper derives the main-text widget state from the MainText marker and the
        // full error set. The id resolves to "write_product_question_main_text".
        return commonMapper.mapFeedbackText(
            "${ITEM_ID_PREFIX}_main_text",
            mainText,
            countLimit,
            errorText,
            Colors.GRAY,
            commonMapper.mapWidgetState(ValidationError.MainText, validationErrors),
            onMainTextChanged,
        )
    }

    private fun mapPhotos(
        photos: List<ReviewMediaItem.State>,
        maxPhotos: Int,
        scrollKeeperProvider: ScrollKeeper.Provider,
        addPhotoClicked: () -> Unit,
    ): List<RecyclerItem> {
        // The photo section uses the same texts for questions and answers, and the photos and
        // maxPhotos are passed through as given.
        return commonMapper.mapMedia(
            resManager.getString(R.string.write_product_question_photos_title),
            resManager.getString(R.string.write_product_question_photos_hint),
            resManager.getString(R.string.write_product_question_add_photo),
            false,
            photos,
            maxPhotos,
            scrollKeeperProvider,
            addPhotoClicked
        )
    }

    private fun mapUserData(
        data: WriteFeedbackCommonMapper.UserData,
        validationErrors: Set<ValidationError>,
    ): List<RecyclerItem> {
        // Keeps only errors that have a user-data counterpart. For example, {MainText, Email}
        // becomes {Email}.
        return commonMapper.mapUserData(
            data,
            validationErrors.mapNotNull { mapUserDataError(it) }.toSet(),
        )
    }

    private fun mapAnonymousSwitcher(
        isAnonymous: Boolean,
        onAnonymousSwitchChanged: (SwitcherItem.State) -> Unit,
    ): RecyclerItem {
        return commonMapper.mapAnonymousSwitcher(
            isAnonymous,
            onAnonymousSwitchChanged,
        )
    }

    companion object {
        /**
         * Shared prefix for the ids of rows built in this class.
         */
        private const val ITEM_ID_PREFIX = "write_product_question"
    }
}
