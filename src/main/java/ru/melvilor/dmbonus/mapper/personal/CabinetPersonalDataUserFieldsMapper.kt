/*
 * Builds the recycler rows for a profile's personal-data section from one authorized-user
 * snapshot. create adds a header and, for a restricted loyalty card, a disclaimer, then appends
 * phone, email, first name, last name, birthday and gender rows in that fixed order. No row
 * changes state itself: edit callbacks compare input against the snapshot captured when the list
 * was built and hand a copied user to onUserChanged, so the caller has to rebuild the list after
 * each change to keep those comparisons current. Most inputs are locked while requestState reports
 * progress.
 */
package ru.melvilor.dmbonus.mapper.personal

import android.app.Application
import android.text.InputType
import android.view.inputmethod.EditorInfo
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.ViewUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper
import ru.melvilor.dmbonus.model.basket.UserSelf
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.text.TextItem

/**
 * Application supplies the strings, Navigator opens the phone-change flow, and birthdayMapper
 * parses and formats the stored birthday; the preferences object is only read to name the header
 * id.
 */
class CabinetPersonalDataUserFieldsMapper(
    private val app: Application,
    internal val nav: Navigator,
    private val birthdayMapper: CabinetBirthdayMapper,
    private val dmPreferences: AppPreferences
) {

    /**
     * A null user still yields every row, with empty texts. The header id is the preference
     * property's name, taken through a Kotlin property reference. Its second padding value is 0
     * when hasLinkedSocial is true and 24 otherwise.
     */
    fun create(
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit,
        onShowBirthdayPicker: (Calendar) -> Unit,
        hasLinkedSocial: Boolean
    ): List<RecyclerItem> = mutableListOf<RecyclerItem>().apply {
        // create header
        add(
            TextItem.State(
                id = dmPreferences::profile.name,
                text = app.getString(R.string.profile),
                textColorRes = ru.melvilor.dmbonus.zoo.R.color.colorBlack,
                textAppearanceRes = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold,
                basketPadding = BasketPadding(0f, if (hasLinkedSocial) 0f else 24f, 0f, 0f),
            )
        )
        // The safe calls mean a null user or a null card never adds the disclaimer.
        if (user?.card?.cardState == LoyaltyCardState.RESTRICTED) {
            add(
                AnnounceItem.State(
                    id = "card_activation_disclaimer",
                    text = app.getString(R.string.cabinet_personal_data_bonus_card_disclaimer)
                )
            )
        }
        addPersonalFields(
            fields = this,
            user = user,
            requestState = requestState,
            onUserChanged = onUserChanged,
            onShowBirthdayPicker = onShowBirthdayPicker
        )
    }

    private fun addPersonalFields(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit,
        onShowBirthdayPicker: (Calendar) -> Unit,
    ) {
        // This call order is the on-screen order of the rows.
        appendPhone(fields, user, requestState)
        appendEmail(fields, user, requestState, onUserChanged)
        appendName(fields, user, requestState, onUserChanged)
        appendFamily(fields, user, requestState, onUserChanged)
        appendBirthday(fields, user, onShowBirthdayPicker)
        appendGender(fields, user, requestState, onUserChanged)
    }

    private fun appendPhone(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState
    ) {
        // The phone row is read-only: it cannot take focus and has TYPE_NULL. Only a leading "+7"
        // is stripped, so "+79991234567" becomes "9991234567", which the mask shows after the
        // locked "+7 " prefix. A number without that prefix is passed on unchanged.
        fields.add(
            InputItem.State(
                hint = app.getString(R.string.cabinet_enter_phone_hint),
                text = user?.user?.phone?.removePrefix("+7") ?: "",
                lockedPrefix = "+7 ",
                mask = "+7 [000] [000]-[00]-[00]",
                isFocusable = false,
                inputType = InputType.TYPE_NULL,
                isIconsClickable = false,
                paddLeft = InputItem.PADD_NO_ICON_16,
                paddRight = InputItem.PADD_40_ICON,
                drawableEndRes = R.drawable.ic_edit,
                onEndIconClick = {
                    if (!requestState.isProgress) {
                        // requestState is the value captured at build time, so this guard reflects
                        // progress as of the last rebuild, not the current moment.
                        nav.openChangePhone()
                    }
                }
            )
        )
    }

    private fun appendEmail(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit
    ) {
        appendTextField(
            fields = fields,
            hintRes = R.string.card_owner_email,
            text = user?.user?.email ?: "",
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            isFocusable = !requestState.isProgress,
            onTextChanged = { inputText ->
                val value = inputText.trim()
                val oldValue = user?.user?.email ?: ""
                if (value != oldValue) {
                    // When user is null the whole copy expression is null, and onUserChanged
                    // receives null.
                    onUserChanged.invoke(user?.copy(user = user.user.copy(email = value)))
                }
            },
        )
    }

    private fun appendName(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit
    ) {
        appendTextField(
            fields = fields,
            hintRes = R.string.cabinet_personal_data_name_hint,
            text = user?.user?.name?.first ?: "",
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            isFocusable = !requestState.isProgress,
            onTextChanged = { inputText ->
                val uName = user?.user?.name
                val value = inputText.trim()
                val oldValue = uName?.first ?: ""
                if (value != oldValue) {
                    // If the stored name is null, newName is null too, and the copied user gets a
                    // null name whatever was typed.
                    val newName = uName?.copy(first = value)
                    onUserChanged.invoke(user?.copy(user = user.user.copy(name = newName)))
                }
            },
        )
    }

    private fun appendFamily(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit,
    ) {
        appendTextField(
            fields = fields,
            hintRes = R.string.cabinet_personal_data_family_hint,
            text = user?.user?.name?.last ?: "",
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            isFocusable = !requestState.isProgress,
            onTextChanged = { inputText ->
                val uName = user?.user?.name
                val value = inputText.trim()
                val oldValue = uName?.last ?: ""
                if (value != oldValue) {
                    // Mirrors the first-name handling but copies into the last field, so a null
                    // stored name again yields a null name.
                    val newName = uName?.copy(last = value)
                    onUserChanged.invoke(user?.copy(user = user.user.copy(name = newName)))
                }
            },
        )
    }

    private fun appendBirthday(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        onShowBirthdayPicker: (Calendar) -> Unit,
    ) {
        // initialDate stays null when there is no birthday; its parsed Date feeds both the
        // calendar and the displayed text.
        val initialDate = user?.user?.birthday?.let { birthdayMapper.fromRaw(it) }
        // Picks ru-RU only if the runtime lists it among its available locales; otherwise falls
        // back to the device default.
        val locale = Locale.getAvailableLocales().firstOrNull { it == Locale("ru", "RU") } ?: Locale.getDefault()
        // With no stored birthday the calendar starts at the current date, so the picker opens on
        // today. One instance is built per list build and passed on every click.
        val birthdayCalendar = Calendar.getInstance(locale).apply {
            time = initialDate ?: Date()
        }
        // Not focusable and TYPE_NULL, so typing is impossible; changes come only through the
        // picker callback, which the caller must turn into an updated user.
        fields.add(
            InputItem.State(
                hint = app.getString(R.string.cabinet_personal_data_birthday_title),
                text = initialDate?.let { birthdayMapper.formatted(it) } ?: "",
                isFocusable = false,
                inputType = InputType.TYPE_NULL,
                onClick = { onShowBirthdayPicker(birthdayCalendar) },
                paddLeft = ViewUtils.dpToPx(16f),
                paddRight = InputItem.PADD_40_ICON,
            )
        )
    }

    private fun appendGender(
        fields: MutableList<RecyclerItem>,
        user: UserSelf.Authorized?,
        requestState: RequestState,
        onUserChanged: (UserSelf.Authorized?) -> Unit,
    ) {
        // Variant ids are the Gender wire values, so the chosen id can be stored directly in
        // user.gender.
        val female = InputVariant(id = Gender.FEMALE.value, titleRes = R.string.cabinet_personal_data_female)
        val male = InputVariant(id = Gender.MALE.value, titleRes = R.string.cabinet_personal_data_male)
        // Female is the left side. isLeft is true when gender is null or equals the female value;
        // any other string shows male.
        fields.add(
            InputSwitchItem.State(
                id = "gender",
                left = female,
                right = male,
                enabled = !requestState.isProgress,
                isLeft = user?.user?.gender?.let { it == Gender.FEMALE.value } ?: true,
                size = InputSwitchItem.Size.BIG,
                onChange = { variant ->
                    val previousChosenId = user?.user?.gender
                    if (variant.id != previousChosenId) {
                        // This runs only when the picked id differs from the stored gender. With a
                        // null stored gender, even picking the pre-selected female fires an
                        // update, because "female" != null.
                        onUserChanged.invoke(
                            user?.copy(user = user.user.copy(gender = variant.id))
                        )
                    }
                }
            )
        )
    }

    /**
     * This is the shared single-line text row used by the email and name fields. The
     * three-argument input listener is reduced to its last argument, the full text, and the
     * keyboard shows a Done action.
     */
    private fun appendTextField(
        fields: MutableList<RecyclerItem>,
        hintRes: Int,
        text: String,
        inputType: Int,
        isFocusable: Boolean,
        onTextChanged: (String) -> Unit
    ) {
        fields.add(
            InputItem.State(
                hint = app.getString(hintRes),
                text = text,
                isFocusable = isFocusable,
                onTextChanged = { _, _, inputText -> onTextChanged(inputText) },
                paddLeft = InputItem.PADD_NO_ICON_16,
                paddRight = InputItem.PADD_NO_ICON_16,
                isSingleLine = true,
                imeOptions = EditorInfo.IME_ACTION_DONE,
                inputType = inputType,
            )
        )
    }
}
