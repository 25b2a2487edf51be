/*
 * Resolves and stores the checkout recipient, choosing between the cart and an in-memory holder by
 * whether the cart is empty. When the cart has items, getRecipient rebuilds the recipient from
 * cart state and looks up its confirmation in the holder's key map, while setRecipient writes that
 * key and pushes the recipient to the cart. With an empty cart, both read and write the holder's
 * single recipient field instead. getRecipientUsers offers the signed-in user and at most one
 * family member as recipient choices.
 */
package ru.melvilor.dmbonus.domain.basket

import retrofit2.HttpException
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cart.CartCheckoutLoader
import ru.melvilor.dmbonus.domain.cart.repository.CartStateRepository
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.family.model.UserFamilyModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.stripPhoneCode
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.BasketRecipient
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class BasketRecipientInteractor(
    private val userRepository: UserSelfRepository,
    private val basketUserInputRepository: BasketUserInputStorage,
    private val familyRepository: FamilyRepository,
    private val dmPreferences: ru.melvilor.dmbonus.preferences.AppPreferences,
    private val cartRepository: CartStateRepository,
    private val cartCheckoutRepository: ru.melvilor.dmbonus.domain.cart.repository.CartRepository,
    private val setRecipientMiddleNameInteractor: CartCheckoutLoader,
    private val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
) {

    private val preferQuickPay by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /** The in-memory recipient (the new checkout flow changes it there). */
    val recipientHolder: BasketUserInputStorage get() = basketUserInputRepository

    /** Sends the middle name to the cart (the old flow). */
    val recipientsRepository: CartCheckoutLoader get() = setRecipientMiddleNameInteractor

    val isPreferQuickPay: Boolean get() = preferQuickPay

    /**
     * The recipient is kept in memory rather than in the cart (an empty cart, the split of
     * getRecipient and setRecipient): the checkout's middle name then changes only there.
     */
    fun isRecipientKeptLocally(): Boolean = cartCheckoutRepository.isCartEmpty()

    /**
     * Returns null when the user is not authorized; otherwise the first entry is the signed-in
     * user, followed by at most one family member.
     */
    suspend fun getRecipientUsers(): List<UserModel>? {
        val userSelf = userRepository.getUserSelfSuspend()
        if (userSelf !is UserSelf.Authorized) return null

        // The participant side is preferred over the originator. An HttpException from the family
        // request is swallowed, so a failed request yields only the self entry. Other exceptions
        // propagate to the caller.
        val userFamilyModel: UserFamilyModel? = try {
            familyRepository.getFamilyStatus(false).run {
                participantUserFamilyModel ?: originatorUserFamilyModel
            }
        } catch (httpException: HttpException) {
            null
        }
        val users = ArrayList<UserModel>()
        users.add(userSelf.user)
        if (userFamilyModel != null) {
            // The family member is mapped into a UserModel that carries only id, email, gender,
            // name and phone; every other slot is left null.
            users.add(
                UserModel(
                    userFamilyModel.id,
                    null,
                    null,
                    userFamilyModel.email,
                    null,
                    userFamilyModel.gender,
                    UserModel.Name(
                        userFamilyModel.nameModel.first,
                        userFamilyModel.nameModel.middle,
                        userFamilyModel.nameModel.last
                    ),
                    userFamilyModel.phone,
                    null,
                    null,
                )
            )
        }
        return users
    }

    /**
     * For a non-empty cart, the recipient is rebuilt from cart data on every call, so it is null
     * when no recipient info is found. For an empty cart, it is whatever setRecipient last stored
     * in the holder, which may be null.
     */
    fun getRecipient(): BasketRecipient? {
        return if (!cartCheckoutRepository.isCartEmpty()) {
            val recipientInfo =
                cartRepository.getCartTotals()
                    ?: cartCheckoutRepository.getCartState()?.delivery?.recipientInfo

            val error =
                cartRepository.lastError
                    ?: cartCheckoutRepository.getCartState()?.delivery?.recipientInfo?.middleName

            // The phone is kept without its country code in one field and with a literal +7 prefix
            // in the next, so both fields derive from the same stripped value.
            val phoneNumber = recipientInfo?.phoneNumber.stripPhoneCode("7")

            recipientInfo?.let {
                val recipient = BasketRecipient(
                    recipientInfo.name,
                    error,
                    phoneNumber,
                    "+7" + phoneNumber,
                    recipientInfo.email,
                    recipientInfo.enableEmailSubscription,
                    false, // needEmailConfirm: the 7th slot, named isAuth in BasketRecipient
                    electronicReceipt = dmPreferences.sharedPreferences.getBoolean("KEY_ELECTRONIC_RECEIPTS", true)
                )
                // ключ, под которым хранится подтверждение получателя
                val key = recipient.name + recipient.email + recipient.phoneWithCode
                recipient.copy(isConfirmed = basketUserInputRepository.recipientsByKey[key] == true)
            }
        } else {
            basketUserInputRepository.recipient
        }
    }

    /**
     * isDynamicThrow forces the in-memory path even when the cart has items.
     */
    suspend fun setRecipient(
        recipient: BasketRecipient,
        isRecipientConfirmed: Boolean,
        savePersonal: Boolean,
        isDynamicThrow: Boolean,
    ) {
        // On the in-memory path, the recipient object replaces the held one and the key map is
        // left as is. On the cart path, the confirmation is stored before the cart request, so it
        // stays recorded if that request throws. A null phoneWithCode is sent as an empty string.
        if (isDynamicThrow || cartCheckoutRepository.isCartEmpty()) {
            basketUserInputRepository.recipient = recipient
        } else {
            // The confirmation is kept under the key getRecipient looks it up by.
            basketUserInputRepository.recipientsByKey[recipient.name + recipient.email + recipient.phoneWithCode] = isRecipientConfirmed
            // The cart answered is the basket's state too, which getRecipient reads first.
            cartRepository.updateCartState(
                cartCheckoutRepository.setRecipient(
                    recipient.name,
                    recipient.phoneWithCode.orEmpty(),
                    recipient.email,
                    recipient.mailing,
                    null,
                    false,
                )
            )
        }
    }

    /**
     * Turns raw form fields into a BasketRecipient: an absent phone stays null in both phone
     * slots, and a null email becomes an empty string. The mailing slot takes the KEY_BASKET_MAIL
     * preference (default true) only when emailEnable is set, and false otherwise. isDynamicThrow
     * is always false here, so the cart's emptiness alone picks the storage path.
     */
    suspend fun setRecipientFromFields(
        recipientName: String,
        recipientMiddleName: String?,
        phoneNumber: String?,
        recipientEmail: String?,
        emailEnable: Boolean,
        isRecipientConfirmed: Boolean,
        savePersonal: Boolean,
        electronicReceiptRegistration: Boolean?,
    ) {
        val phone = phoneNumber?.stripPhoneCode("7")
        setRecipient(
            recipient = BasketRecipient(
                recipientName,
                recipientMiddleName,
                phone,
                phone?.let { "+7" + it },
                recipientEmail.orEmpty(),
                if (emailEnable)
                    dmPreferences.sharedPreferences.getBoolean("KEY_BASKET_MAIL", true)
                else
                    false,
                emailEnable,
                electronicReceipt = electronicReceiptRegistration
            ),
            isRecipientConfirmed = isRecipientConfirmed,
            savePersonal = savePersonal,
            isDynamicThrow = false,
        )
    }
}
