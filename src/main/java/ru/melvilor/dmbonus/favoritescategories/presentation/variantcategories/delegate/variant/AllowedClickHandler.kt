package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.analytics.Analytics

/**
 * AllowedClickHandler is a function reference shared by several call sites; [functionId] selects the target.
 * Id 0 handles the click on the allowed favorite categories notification.
 */
class AllowedClickHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val functionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Runs the referenced call selected by [functionId].
     */
    override fun invoke() {
        // The branch casts the receiver to its type, so a mismatched id and receiver throws
        // ClassCastException.
        when (functionId) {
            0 -> {
                val action = (receiver as AllowedNotificationPresenter).delegate

                val source = Analytics.BonusSource.CART

                val value = source.value

                val requestKey = action.favoriteCategoriesCache.get()

                // The exchanger is only updated when the cache holds a value; navigation happens
                // either way.
                if (requestKey != null) {
                    action.exchanger.setValueForKey(requestKey, "DATA_LOADED_KEY")
                }

                // Navigation always passes the CART bonus source value.
                action.navFavoritesCategories.openCategory(value)
            }
        }
    }
}
