/*
 * Builds the recipient-contact section of the gift card sale form: shimmer placeholders while
 * loading, then a title, a caption, email and phone fields and a privacy notice with a tappable
 * link. The entered email and phone are kept only in the saved sale options, and each save copies
 * them with one field changed, so every rebuild by computeState shows the last saved values.
 * onStop prefills both values from the user profile when either is empty, and the field callbacks
 * save input, set or clear error texts and call refreshState to rebuild the list. onStart hands
 * validateEnteredValues to the view, which gets back a Boolean telling whether both fields pass.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.GiftCardFormMapper
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.OpenPrivacyPolicyAction
import ru.melvilor.dmbonus.ui.shimmer.ShimmerItem
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class UserSelfBlock
    (
    private val userRepository: UserSelfRepository,
    private val mapper: GiftCardFormMapper,
    private val resManager: ResourceProvider,
    private val getSavedSaleOptionsUseCase: GetSavedSaleOptionsUseCase,
    private val putSavedSaleOptionsUseCase: SaveSaleOptionsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {
    // On failure the block still builds the form from the saved options instead of a separate
    // error view, so the fields stay usable for typing contacts by hand.
    override fun mapError(throwable: Throwable): List<RecyclerItem> = computeState()

    override fun createEmptyState(): List<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()
        // The title placeholder is a fixed 186 by 24 dp.
        list.add(
            ShimmerItem.State(
                id = "user_info_title_shimmer",
                width = DimensionUtils.dpToPx(186.dp),
                height = DimensionUtils.dpToPx(24.dp),
                backgroundRes = R.color.base_light3,
                margins = DpRectPresets.presetRect029,
                corner = GiftCardFormMapper.spacing,
                paddings = null
            )
        )
        // Three field placeholders with ids user_info_0_shimmer to user_info_2_shimmer: index 0 is
        // 32dp high and indexes 1 and 2 are 60dp; indexes 0 and 1 get presetRect028 margins and
        // the last one gets presetRect001.
        list.addAll(
            List(3) {
                ShimmerItem.State(
                    id = "user_info_${it}_shimmer",
                    width = -1,
                    height = if (it == 0) DimensionUtils.dpToPx(32.dp) else DimensionUtils.dpToPx(60.dp),
                    backgroundRes = R.color.base_light3,
                    margins = if (it == 0 || it == 1) DpRectPresets.presetRect028 else DpRectPresets.presetRect001,
                    corner = GiftCardFormMapper.spacing,
                    paddings = null
                )
            }
        )
        return mapper.helperMapper.createContainer("loading_block_item_id", list)
    }

    // Error texts stay null until a validation fails; computeState turns a non-null one into the
    // field's error text and WidgetState.ERROR.
    private var emailError: String? = null
    private var phoneError: String? = null

    // Set from onPhoneChanged's byUser flag and by the profile prefill; validatePhone trusts this
    // flag instead of checking the digits itself.
    private var phoneValid = false

    // Reads the repository's current data on each call, so every save below starts from the latest
    // options and replaces only one gift card field.
    private fun getSavedOptions() = getSavedSaleOptionsUseCase.repository.data
    private fun saveEmail(email: String) {
        putSavedSaleOptionsUseCase.save(
            getSavedOptions().copy(
                giftCard = getSavedOptions().giftCard.copy(
                    recipientEmail = email
                )
            )
        )
    }

    private fun savePhone(phone: String) {
        putSavedSaleOptionsUseCase.save(
            getSavedOptions().copy(
                giftCard = getSavedOptions().giftCard.copy(
                    recipientPhone = phone
                )
            )
        )
    }

    private fun validateEmail(email: String): String? {
        if (email.isEmpty()) return resManager.getString2(R.string.gift_certificates_recipient_title_email_required)
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) return resManager.getString2(R.string.gift_certificates_report_error_incorrect_email)
        return null
    }

    private fun validatePhone(phone: String): String? {
        // The field saves its digits after a fixed 7, as onPhoneChanged shows, so an untouched
        // field is saved as "7" and counts as empty, just like "".
        if (phone.isEmpty() || phone == "7") return resManager.getString2(R.string.gift_certificates_report_error_empty_phone)
        if (!phoneValid) return resManager.getString2(R.string.gift_certificates_report_error_incorrect_phone)
        return null
    }

    override fun onStart() {
        // Registers the validator with the view, which can run it and read its Boolean result.
        view?.handleEvent(::validateEnteredValues)
    }

    override fun onStop() {
        this.update()
        launch {
            // A failed profile request is reported and passed to handleError, and the coroutine
            // returns without prefilling or calling refreshState.
            val userSelf = try {
                userRepository.getUserSelfSuspend()
            } catch (t: Throwable) {
                generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)
                handleError(t)
                return@launch
            }

            if (getSavedOptions().giftCard.recipientEmail.isEmpty() || getSavedOptions().giftCard.recipientPhone.isEmpty()) {
                when (userSelf) {
                    is UserSelf.Authorized -> {
                        // Stored phone numbers start with the country code, which the masked field adds itself.
                        // It is saved with the code, as onPhoneChanged saves it: the request only adds "+".
                        val pre = userSelf.user.phone?.drop(1).orEmpty()
                        // Marks a prefilled number valid only if something follows its first
                        // character, e.g. "79001234567" gives "9001234567"; a null or
                        // one-character phone leaves phoneValid as it was.
                        if (pre.isNotEmpty()) {
                            phoneValid = true
                        }

                        this@UserSelfBlock.saveEmail(
                            userSelf.user.email.orEmpty()
                        )
                        this@UserSelfBlock.savePhone(userSelf.user.phone.orEmpty())
                    }
                    is UserSelf.Anonymous -> {
                        // Anonymous users get both values reset to empty strings, so both fields
                        // start blank.
                        this@UserSelfBlock.saveEmail("")
                        this@UserSelfBlock.savePhone("")
                    }
                }
            }
            // Runs after the prefill so the rebuilt fields show the values just saved.
            refreshState()
        }
    }

    override fun computeState(): List<RecyclerItem> {
        val list = mutableListOf<RecyclerItem>()

        // Values are read from the saved options rather than from block fields, so the list always
        // mirrors what the callbacks last saved.
        val email = getSavedOptions().giftCard.recipientEmail
        val phone = getSavedOptions().giftCard.recipientPhone

        list.add(
            DmTextItem.State(
                id = "user_self_block_title_id",
                text = mapper.resManager.getString2(R.string.gift_certificates_user_self_title),
                appearance = R.style.Bold_135B_BaseDark,
                padding = DpRectPresets.presetRect001
            )
        )

        list.add(
            DmTextItem.State(
                id = "user_self_block_caption_id",
                text = mapper.resManager.getString2(R.string.gift_certificates_user_self_caption),
                appearance = R.style.Regular_100_BaseDark,
                padding = DpRectPresets.presetRect097
            )
        )

        // The callbacks are this block's own methods, so typing saves straight into the options,
        // and the current error decides the widget state.
        list.add(
            TextFieldItem.State(
                id = "text_field_email",
                value = email,
                onValueChanged = ::onEmailChanged,
                onFocusChange = ::onEmailFocusChanged,
                errorText = emailError,
                label = mapper.resManager.getString2(R.string.gift_certificates_email_label),
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ime = EditorInfo.IME_ACTION_NEXT,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                paddings = DpRectPresets.presetRect097,
                widgetState = if (emailError != null) WidgetState.ERROR else WidgetState.ENABLED
            )
        )
        // The phone field shows the saved value, which includes the leading 7, together with the
        // phone mask from the mapper.
        list.add(
            TextFieldItem.State(
                id = "text_field_phone",
                value = phone,
                onValueChanged = ::onPhoneChanged,
                onFocusChange = ::onPhoneFocusChanged,
                errorText = phoneError,
                mask = TextFieldItem.Mask(
                    regex = mapper.textFieldMaskRegex.phoneMask,
                    isPhoneMask = true
                ),
                label = mapper.resManager.getString2(R.string.bonus_card_change_phone_enter_new_phone_edit_hint),
                inputType = InputType.TYPE_CLASS_PHONE,
                ime = EditorInfo.IME_ACTION_DONE,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                paddings = DpRectPresets.presetRect028,
                widgetState = if (phoneError != null) WidgetState.ERROR else WidgetState.ENABLED
            )
        )

        val warningText = SpannableStringBuilder()
        warningText.append(mapper.resManager.getString2(R.string.gift_certificates_recipient_warning_start))
        warningText.append(" ")
        // startLink marks where the policy words begin, right after the start text and one space;
        // both spans below cover only those words.
        val startLink = warningText.length
        warningText.append(mapper.resManager.getString2(R.string.gift_certificates_recipient_warning_politics))
        // SPAN_INCLUSIVE_EXCLUSIVE does not stretch the span over text appended at its end, so the
        // trailing space and the organization text stay plain and not clickable.
        warningText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(mapper.resManager.context, R.color.secondary)
            ),
            startLink,
            warningText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Tapping the policy words runs OpenPrivacyPolicyAction with the mapper.
        warningText.setSpan(
            SpannableUtils.LinkClickSpan(OpenPrivacyPolicyAction(mapper)),
            startLink,
            warningText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        warningText.append(" ")
        warningText.append(mapper.resManager.getString2(R.string.gift_certificates_recipient_warning_organization))

        // SpannedString makes a fixed copy, so the item state does not share the mutable builder.
        list.add(
            DmTextItem.State(
                id = "sup_text_id",
                spannedText = SpannedString(warningText),
                appearance = R.style.Regular_60_BaseNormal,
                padding = DpRectPresets.presetRect001
            )
        )

        return mapper.helperMapper.createContainer("user_self_block_item_id", list)
    }

    private fun onEmailFocusChanged(isFocused: Boolean) {
        // Leaving the field validates the saved value and rebuilds only when it fails; gaining
        // focus always rebuilds.
        if (!isFocused) {
            emailError = validateEmail(getSavedOptions().giftCard.recipientEmail)
            if (emailError != null) {
                refreshState()
            }
        } else {
            refreshState()
        }
    }

    private fun onPhoneFocusChanged(isFocused: Boolean) {
        // Same rule as for email: a blur rebuilds only on failure, while focusing always rebuilds.
        if (!isFocused) {
            phoneError = validatePhone(getSavedOptions().giftCard.recipientPhone)
            if (phoneError != null) {
                refreshState()
            }
        } else {
            refreshState()
        }
    }

    private fun onEmailChanged(byUser: Boolean, new: String, old: String) {
        // The trimmed value is saved, so surrounding spaces never reach validation.
        saveEmail(new.trim())
        // A shown error is cleared on the first edit and the list is rebuilt once; later edits
        // skip the rebuild.
        if (emailError != null) {
            emailError = null
            refreshState()
        }
    }

    private fun onPhoneChanged(byUser: Boolean, new: String, old: String) {
        // new holds the digits after the fixed 7, so typing 9001234567 saves "79001234567" and
        // clearing the field saves "7".
        savePhone("7$new")
        // A change made by the field itself rather than by the user marks the phone invalid until
        // the user edits it or a prefill sets the flag again.
        phoneValid = byUser
        if (phoneError != null) {
            phoneError = null
            refreshState()
        }
    }

    // Validates both saved values at once so both errors can show together; it rebuilds and
    // returns false only when at least one fails, otherwise it returns true without a rebuild.
    private fun validateEnteredValues(): Boolean {
        val email = getSavedOptions().giftCard.recipientEmail
        val phone = getSavedOptions().giftCard.recipientPhone
        emailError = validateEmail(email)
        phoneError = validatePhone(phone)
        return if (emailError != null || phoneError != null) {
            refreshState()
            false
        } else true
    }
}
