/*
 * Models the states a request-backed list slot can show (empty, loading, failed or idle) as
 * recycler items. Each state carries the shared layout fields id, background, height and
 * heightMinus. provideId returns id, so Empty, Progress and Error, which all default to
 * BIG_PROGRESS_ID, share one identity and one can replace another in place. Idle uses its own
 * fixed id, and the is* helpers let callers test the state without writing a type check.
 */
package ru.melvilor.dmbonus.ui.progresserror

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

sealed class RequestState(
    open val id: String,
    open val background: Int?,
    open val height: Int?,
    open val heightMinus: Int?
) : RecyclerItem {

    /**
     * Every state returns null here, so no view class is supplied through this method.
     */
    override fun withView(): Class<out Any>? = null

    /**
     * Identity comes only from id, so states with equal ids match by provideId even when their
     * other fields differ; for example, Progress() and Error() both yield "bigprogress".
     */
    override fun provideId(): String = id

    /**
     * As a data class, equality also compares the additionalClicked lambda, usually by reference,
     * so two otherwise equal Empty states built with fresh lambdas are not equal.
     */
    data class Empty(
        override val id: String = BIG_PROGRESS_ID,
        override val height: Int? = null,
        override val heightMinus: Int? = null,
        override val background: Int? = null,
        val emptyText: String? = null,
        val emptyTextAppearance: Int = R.style.Bold_135B_BaseDark,
        val image: Int? = null,
        val page: Int? = null,
        val total: Int? = null,
        val summaryText: String? = null,
        val summaryTextColor: Int? = null,
        val attention: Boolean = true,
        val additionalText: String? = null,
        val additionTextAppearance: Int = R.style.Bold_125B_Primary,
        val additionalClicked: (() -> Unit)? = null,
        val additionalTextColor: Int? = null,
        val button: RequestStateButton? = null,
        val customButton: ButtonItem.State? = null,
        val additionalCustomButton: ButtonItem.State? = null,
        val rootLayoutHeight: ViewDimension = ViewDimension.MatchParent,
        val topLayoutHeight: ViewDimension = ViewDimension.Dp(0),
        val isShowRecycler: Boolean = false
    ) : RequestState(id = id, background = background, height = height, heightMinus = heightMinus)

    data class Progress(
        override val id: String = BIG_PROGRESS_ID,
        override val height: Int? = null,
        override val heightMinus: Int? = null,
        override val background: Int? = null,
        val page: Int? = null,
        val total: Int? = null,
        val size: Int? = null,
        val delayedDisplayMs: Long = 0,
        val atTop: Boolean = false,
        val atTopCenter: Boolean = false,
        val emptyText: String? = null,
        val emptyTextAppearance: Int = R.style.Bold_135B_BaseDark,
        val image: Int? = null,
        val button: RequestStateButton? = null,
        val customButton: ButtonItem.State? = null,
        val progressBarColor: Int? = null,
        val additionalCustomButton: ButtonItem.State? = null,
        val showRefresh: Boolean = true,
    ) : RequestState(id = id, background = background, height = height, heightMinus = heightMinus)

    data class Error(
        override val id: String = BIG_PROGRESS_ID,
        override val height: Int? = null,
        override val heightMinus: Int? = null,
        override val background: Int? = null,
        val message: String? = null,
        val errorText: String? = null,
        val image: Int? = null,
        val page: Int? = null,
        val total: Int? = null,
        val suggestion: String? = null,
        val loaderErrorView: Boolean = false,
        val reloadClicked: (() -> Unit)? = null
    ) : RequestState(id = id, background = background, height = height, heightMinus = heightMinus) {

        /**
         * The image's size and top margin in dp, set through the constructor below; they stay out
         * of the primary constructor, whose compiled form Java callers name.
         */
        var imageSizeDp: Int? = null
            private set
        var imageTopMarginDp: Int? = null
            private set

        // imageSizeDp and imageTopMarginDp have no defaults, so any call that names them picks
        // this constructor instead of the primary one. Because they are declared in the body, they
        // take no part in equals, hashCode, toString or copy, and copy() on such an Error yields
        // null for both.
        constructor(
            id: String = BIG_PROGRESS_ID,
            height: Int? = null,
            heightMinus: Int? = null,
            background: Int? = null,
            message: String? = null,
            errorText: String? = null,
            image: Int? = null,
            page: Int? = null,
            total: Int? = null,
            suggestion: String? = null,
            loaderErrorView: Boolean = false,
            reloadClicked: (() -> Unit)? = null,
            imageSizeDp: Int?,
            imageTopMarginDp: Int?,
        ) : this(id, height, heightMinus, background, message, errorText, image, page, total, suggestion, loaderErrorView, reloadClicked) {
            this.imageSizeDp = imageSizeDp
            this.imageTopMarginDp = imageTopMarginDp
        }
    }

    /**
     * A single shared instance with the fixed id "Idle" and no layout values, so a plain identity
     * check is enough to recognise it.
     */
    object Idle : RequestState(id = "Idle", background = null, height = null, heightMinus = null)

    fun isEmpty() = this is Empty

    fun isProgress() = this is Progress

    fun isError() = this is Error

    fun isIdle() = this is Idle

    companion object {
        const val BIG_PROGRESS_ID = "bigprogress"
    }
}
