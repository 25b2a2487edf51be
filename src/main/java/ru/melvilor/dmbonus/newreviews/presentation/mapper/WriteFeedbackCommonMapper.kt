/*
 * Builds the UI state objects for a product feedback form: toolbar, send button, star rating,
 * media section, product header, optional contact fields, the main text field and an anonymity
 * switch. Each method maps plain inputs and caller-supplied callbacks into a state object or a
 * list of recycler items, and user actions flow back only through those lambdas. The only shared
 * things are the injected ResourceManager, used for string lookups, and the companion constants.
 * Most item ids are built from one prefix plus a fixed suffix, so each item keeps the same id
 * across rebuilds. No call order is required.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper

import android.text.InputType
import android.view.View


import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.gms.internal.ads.gn
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.domain.legacy.model.nav.ReviewProduct
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.newreviews.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.ui.decoration.AdaptiveSpacingItemDecoration
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttondash.ButtonDashItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.buttonMargins
import ru.melvilor.dmbonus.utils.horizontalMargins
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.sh1
import ru.melvilor.dmbonus.utils.sh2
import ru.melvilor.dmbonus.utils.sh3
import ru.melvilor.dmbonus.utils.shV0
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

/**
 * Holds no mutable state beyond the injected resource manager, so every mapper can be called
 * repeatedly and in any order whenever the screen state changes.
 */
class WriteFeedbackCommonMapper(
    private val resManager: ResourceManager,
) {

    /**
     * Snapshot of the contact-details section. When isLoaded is false, mapUserData returns no
     * items at all. Otherwise each shouldShow flag adds its own field independently. The three
     * callbacks are passed unchanged to the matching text fields.
     */
    data class UserData(
        val isLoaded: Boolean,
        val shouldShowEmail: Boolean,
        val shouldShowFirstName: Boolean,
        val shouldShowLastName: Boolean,
        val email: String?,
        val firstName: String?,
        val lastName: String?,
        val emailOnTextChanged: (hasFocus: Boolean, prevText: String, newText: String) -> Unit,
        val firstNameOnTextChanged: (hasFocus: Boolean, prevText: String, newText: String) -> Unit,
        val lastNameOnTextChanged: (hasFocus: Boolean, prevText: String, newText: String) -> Unit,
    )

    /**
     * Keys for failed validations; mapUserData marks a field as errored when its key is in the
     * given set. These are singleton objects, so duplicates in a set collapse and membership
     * checks match by identity.
     */
    sealed interface UserDataValidationError {
        object Email : UserDataValidationError
        object FirstName : UserDataValidationError
        object LastName : UserDataValidationError
    }

    /**
     * Toolbar with a centred title and a cross icon at the end. The click listener is attached to
     * that end icon only, and the title size is fixed at 16f.
     */
    fun mapToolbar(title: String, onToolbarClick: (View) -> Unit): DmToolbar.ToolbarState {
        return DmToolbar.ToolbarState(
            barType = DmToolbar.Type.CART_CENTER,
            title = title,
            endIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross,
            endClickListener = onToolbarClick,
            titleTextSize = 16f
        )
    }

    fun mapSendButton(
        title: String,
        isLoading: Boolean,
        isEnabled: Boolean,
        isAnyPhotoLoading: Boolean,
        onSendButtonClick: (ButtonItem.State) -> Unit,
    ): ButtonItem.State {
        // The id is the bare prefix with no suffix, unlike the other prefixed ids here. While any
        // photo is uploading, the loading string replaces the caller's title. isLoading and
        // isEnabled are passed separately, so progress can show on an enabled button.
        return ButtonItem.State(
            id = "$ITEM_ID_PREFIX",
            type = ButtonItem.Type.MAIN_BIG,
            fill = ButtonItem.Fill.PRIMARY,
            text = if (isAnyPhotoLoading) resManager.getString(R.string.write_product_question_photo_loading) else title,
            progressEnabled = isLoading,
            enabled = isEnabled,
            onClick = onSendButtonClick,
            margins = buttonMargins,
            dimension = ViewDimension.MatchParent,
            progressTint = ColorValue.Res(R.color.baselight5),
        )
    }

    fun mapRating(
        ratingCallback: (Float) -> Unit,
        setRating: Float?,
        isAnimated: Boolean
    ): SelectRatingItem.State {
        // isAnimated true selects the animated images and false the static ones. setRating is
        // passed through gn.h before it reaches the state.
        return SelectRatingItem.State(
            id = "${ITEM_ID_PREFIX}_select_rating",
            ratingCallback = ratingCallback,
            imageType = if (isAnimated) {
                SelectRatingItem.State.ImageType.Animated
            } else {
                SelectRatingItem.State.ImageType.Static
            },
            setRating = gn.h(setRating)
        )
    }

    /**
     * Items are added in a fixed order: title, then either the own-trade notice or the plain hint,
     * then the add button while under the limit, then the media grid when there is any media.
     * Example: with maxMedia 5 and five items, the add button is hidden and the grid is shown.
     * With no items, the button is shown and the grid is not.
     */
    fun mapMedia(
        title: String,
        hint: String,
        addMediaHint: String,
        isOwnTrade: Boolean,
        media: List<ReviewMediaItem.State>,
        maxMedia: Int,
        scrollKeeperProvider: ScrollKeeper.Provider,
        addMediaClicked: () -> Unit
    ): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().also { items ->
            items.add(
                TextItem.State(
                    id = "${ITEM_ID_PREFIX}_media_title",
                    text = title,
                    textStyle = R.style.Bold_135B_Black,
                    margins = sh2,
                )
            )
            // When isOwnTrade is true, a resource string in a notification with an attention icon
            // replaces the caller's hint, so hint goes unused on this branch.
            if (isOwnTrade) {
                items.add(
                    NotificationItem.State(
                        id = "${ITEM_ID_PREFIX}_photos_own_trade_hint",
                        description = resManager.getString(R.string.new_reviews_photos_desc),
                        style = NotificationItem.Style.BASE_ADDITIONAL,
                        image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
                        margins = horizontalMargins
                    )
                )
            } else {
                items.add(
                    TextItem.State(
                        id = "${ITEM_ID_PREFIX}_media_hint",
                        text = hint,
                        textStyle = R.style.Regular_70_GrayDark,
                        margins = horizontalMargins
                    )
                )
            }


            // The comparison is strict. With maxMedia 5, four items still show the button and five
            // hide it. With maxMedia 0 the button never appears.
            if (media.size < maxMedia) {
                items.add(
                    ButtonDashItem.State(
                        id = "${ITEM_ID_PREFIX}_add_media",
                        text = addMediaHint,
                        image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_photo),
                        margins = sh2,
                        onClick = addMediaClicked
                    )
                )
            }

            // The grid uses three spans with horizontal scrolling turned off. The scroll keeper is
            // requested under the same string as the item id, so the stored position is tied to
            // this container. The 8 dp vertical spacing is converted to pixels when the item is
            // built.
            if (media.isNotEmpty()) {
                items.add(
                    RecyclerContainerItem.State(
                        id = "${ITEM_ID_PREFIX}_media_container",
                        scrollKeeper = scrollKeeperProvider.scrollKeeperFor("${ITEM_ID_PREFIX}_media_container"),
                        false,
                        false,
                        layoutType = RecyclerContainerItem.LayoutType.Grid(
                            spanCount = 3,
                            rows = 1,
                        ),
                        items = media,
                        margins = sh2,
                        itemDecorations = listOf(
                            AdaptiveSpacingItemDecoration(verticalOffset = DimensionUtils.dpToPx(8))
                        ),
                        isHorizontalScrollEnabled = false,
                    )
                )
            }
        }
    }

    /**
     * The header's id is the product's own id rather than a prefixed one, so it changes with the
     * product. It is always followed by an EmptyItem with a baselight3 background, which sits
     * between the product and the rest of the form.
     */
    fun mapProduct(product: ReviewProduct): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().also { items ->
            items.add(
                ReviewProductTitleItem.State(
                    id = product.productId,
                    imageUrl = product.imageUrl,
                    title = product.title,
                    false,
                    null,
                    margins = sh3,
                )
            )
            items.add(
                EmptyItem.State(
                    id = "${ITEM_ID_PREFIX}_delimeter",
                    margins = horizontalMargins,
                    backgroundColor = R.color.baselight3,
                )
            )
        }
    }

    /**
     * Returns ERROR when the error key is in the set and ENABLED otherwise. For example, Email
     * against the set {Email} gives ERROR, FirstName against the same set gives ENABLED, and an
     * empty set always gives ENABLED.
     */
    fun <T> mapWidgetState(error: T, errors: Set<T>): WidgetState {
        return if (error in errors) {
            WidgetState.ERROR
        } else {
            WidgetState.ENABLED
        }
    }

    fun mapUserData(
        data: UserData,
        validationErrors: Set<UserDataValidationError>,
    ): List<RecyclerItem> {
        // Until the user data has loaded, the section contributes nothing, whatever the shouldShow
        // flags say.
        if (!data.isLoaded) {
            return emptyList()
        }
        return mutableListOf<RecyclerItem>().also {
            // The title and hint are added once if at least one field will be shown. If all three
            // flags are false, a loaded section still returns an empty list.
            if (data.shouldShowEmail || data.shouldShowFirstName || data.shouldShowLastName) {
                it.add(
                    TextItem.State(
                        id = "${ITEM_ID_PREFIX}_user_data_title",
                        text = resManager.getString(R.string.write_product_question_user_data_title),
                        textStyle = R.style.Bold_135B_Black,
                        margins = sh2,
                    )
                )
                it.add(
                    TextItem.State(
                        id = "${ITEM_ID_PREFIX}_user_data_hint",
                        text = resManager.getString(R.string.write_product_question_user_data_hint),
                        textStyle = R.style.Regular_70_GrayDark,
                        margins = shV0,
                    )
                )
            }
            // The input type combines the text class with the email-address variation. The error
            // text is always supplied, and mapWidgetState switches this field between ERROR and
            // ENABLED.
            if (data.shouldShowEmail) {
                it.add(
                    TextFieldItem.State(
                        id = "${ITEM_ID_PREFIX}_user_email",
                        value = data.email,
                        onTextChanged = data.emailOnTextChanged,
                        margins = horizontalMargins,
                        state = mapWidgetState(UserDataValidationError.Email, validationErrors),
                        size = TextFieldItemSize.ExactSize.Large,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        label = resManager.getString(R.string.new_reviews_write_email),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        isAllCapsEnabled = false,
                        errorText = resManager.getString(R.string.write_product_question_user_data_email_error),
                    )
                )
            }

            // The sentence-capitalisation flag makes the keyboard capitalise the first letter of
            // the name. The FirstName key lets this field be marked independently of the other
            // two.
            if (data.shouldShowFirstName) {
                it.add(
                    TextFieldItem.State(
                        id = "${ITEM_ID_PREFIX}_user_first_name",
                        value = data.firstName,
                        onTextChanged = data.firstNameOnTextChanged,
                        margins = horizontalMargins,
                        state = mapWidgetState(UserDataValidationError.FirstName, validationErrors),
                        size = TextFieldItemSize.ExactSize.Large,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        label = resManager.getString(R.string.new_reviews_write_firstName),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        isAllCapsEnabled = false,
                        errorText = resManager.getString(R.string.write_product_question_user_data_firstname_error),
                    )
                )
            }

            // Built like the first-name field but keyed by LastName, so a last-name error does not
            // mark the first-name field.
            if (data.shouldShowLastName) {
                it.add(
                    TextFieldItem.State(
                        id = "${ITEM_ID_PREFIX}_user_last_name",
                        value = data.lastName,
                        onTextChanged = data.lastNameOnTextChanged,
                        margins = horizontalMargins,
                        state = mapWidgetState(UserDataValidationError.LastName, validationErrors),
                        size = TextFieldItemSize.ExactSize.Large,
                        fill = TextFieldItemFill.AdditionalOutlined,
                        label = resManager.getString(R.string.new_reviews_write_lastName),
                        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                        isAllCapsEnabled = false,
                        errorText = resManager.getString(R.string.write_product_question_user_data_lastname_error),
                    )
                )
            }
        }
    }

    /**
     * The caller supplies the id, margins, error text and widget state, so this field can be
     * reused under different ids. The input is capped at MAIN_TEXT_MAX_SYMBOLS, which is 3000
     * characters.
     */
    fun mapFeedbackText(
        id: String,
        value: String?,
        label: String,
        errorText: String?,
        margins: DpRect,
        widgetState: WidgetState,
        onTextChanged: (hasFocus: Boolean, prevText: String, newText: String) -> Unit
    ): RecyclerItem {
        return TextFieldItem.State(
            id = id,
            value = value,
            size = TextFieldItemSize.CustomSize(1),
            fill = TextFieldItemFill.AdditionalOutlined,
            label = label,
            maxLength = MAIN_TEXT_MAX_SYMBOLS,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            isAllCapsEnabled = false,
            errorText = errorText,
            margins = margins,
            state = widgetState,
            onTextChanged = onTextChanged,
        )
    }

    fun mapAnonymousSwitcher(
        isAnonymous: Boolean,
        onAnonymousSwitchChanged: (SwitcherItem.State) -> Unit
    ): RecyclerItem {
        // The switch only reflects isAnonymous. The click hands the switcher state to the caller,
        // who decides the new value and rebuilds. The text appearance is the default one copied
        // with only the font changed to bold.
        return SwitcherItem.State(
            id = "${ITEM_ID_PREFIX}_switcher",
            dimension = SwitcherItem.Dimension.MATCH_PARENT,
            isChecked = isAnonymous,
            text = resManager.getString(R.string.write_product_question_send_anonymously),
            margins = sh1,
            textMargins = sh2,
            onClick = onAnonymousSwitchChanged,
            background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_surface_secondary_12,
            textAppearance = SwitcherItem.TextAppearance.DEFAULT.copy(
                textStyle = R.font.bold,
            )
        )
    }

    /**
     * ITEM_ID_PREFIX is the root of every id built here except the product header's id and the
     * caller-supplied feedback text id. MAIN_TEXT_MAX_SYMBOLS is read only by mapFeedbackText.
     */
    companion object {
        private const val ITEM_ID_PREFIX = "write_product_feedback"
        private const val MAIN_TEXT_MAX_SYMBOLS = 3000
    }
}
