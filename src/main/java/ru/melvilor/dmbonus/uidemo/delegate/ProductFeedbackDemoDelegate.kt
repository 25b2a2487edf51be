/*
 * Shows a product feedback block with a rating, questions and a photo strip, built from mutable
 * fields that a configurator edits, and reports each tap with a snackbar. onAction stores the
 * state updater, and getItems hands it together with this delegate to buildDelegate through
 * ProductFeedbackConfigurator; until onAction runs, getItems passes a null parent. toRecyclerItem
 * rebuilds the whole state from the current field values on every call.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.newreviews.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets

class ProductFeedbackDemoDelegate(
    val nav: AppNavigator,
) : DemoDelegate, DemoActionHandler {

    /**
     * Selects one of three fixed label sets rather than holding a real number; the same enum
     * drives both the reviews and the questions labels.
     */
    enum class ReviewCount {
        NONE, ONE, MANY;
    }

    override fun getType(): ItemType =
        ItemType.UiKitElementType(ProductFeedbackItem::class.java)

    private var parent: DemoStateUpdater? = null
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> =
        buildDelegate(parent, ProductFeedbackConfigurator(this)).items

    /**
     * Number of copies of the app icon placed in the photo strip; 0 gives an empty list, and a
     * negative value makes List(photoCount) throw IllegalArgumentException.
     */
    var photoCount: Int = 0
    var title: String = "–"
    var reviewCount: ReviewCount = ReviewCount.NONE
    var questionCount: ReviewCount = ReviewCount.NONE
    /**
     * Passed unchanged as the moreCount text of the photo strip.
     */
    var photosTitle: String = ""

    override fun toRecyclerItem(): RecyclerItem {
        val photoIcon = ImageValue.Res(R.drawable.ic_appicon_blue_48)
        // For example, reviewCount MANY gives the hint "9 999+ отзывов", and questionCount MANY
        // gives "999+" with the hint "Вопросов".
        val reviewsCount = when (reviewCount) {
            ReviewCount.NONE -> "Нет отзывов"
            ReviewCount.ONE -> "1 отзыв"
            ReviewCount.MANY -> "9 999+ отзывов"
        }
        val questionsCount = when (questionCount) {
            ReviewCount.NONE -> "0"
            ReviewCount.ONE -> "1"
            ReviewCount.MANY -> "999+"
        }
        // With no questions the hint becomes an ask-a-question label instead of a count noun.
        val questionTitle = when (questionCount) {
            ReviewCount.NONE -> "Задать вопрос"
            ReviewCount.ONE -> "Вопрос"
            ReviewCount.MANY -> "Вопросов"
        }

        // The id is fixed, so every rebuild yields an item with the same identity, and only its
        // contents change.
        return ProductFeedbackItem.State(
            id = "ProductFeedbackItem",
            ratingValue = title,
            ratingHint = reviewsCount,
            questionsValue = questionsCount,
            questionsHint = questionTitle,
            photosState = ProductFeedbackPhotosItem.State(
                id = "",
                photos = List(photoCount) { photoIcon },
                moreCount = photosTitle,
                borderWidth = ViewDimension.Dp(2),
            ),
            padding = DpRectPresets.presetRect068,
            onRatingClick = ::onRatingClick,
            onQuestionsClick = ::onQuestionsClick,
            onPhotosClick = ::onPhotosClick
        )
    }

    /**
     * The click handlers only show a snackbar; they change no field and never call
     * parent?.onEvent, so the item is not rebuilt.
     */
    private fun onRatingClick() {
        nav.showSnackbar("Нажали на отзывы")
    }

    private fun onQuestionsClick() {
        nav.showSnackbar("Нажали на вопросы")
    }

    private fun onPhotosClick() {
        nav.showSnackbar("Нажали на фото")
    }
}
