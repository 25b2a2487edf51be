/*
 * Reads a services provider response and produces two things: the keys of the personal fields the
 * provider requires, and the provider's support details. It also compares a list of field keys
 * with the authorized user's profile and builds an input requirement for each value the user has
 * not filled in. Each requirement has a hint from the resource provider and an Android input type.
 * All methods return new objects and keep no state between calls.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import android.text.InputType
import ru.melvilor.dmbonus.domain.formatter.PhoneFormatter
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportContactData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData
import ru.melvilor.dmbonus.servicesjournal.model.RequirementType
import ru.melvilor.dmbonus.servicesjournal.model.ServicesProviderRequirement
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesProviderResponse
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ServicesProviderMapper(val cabinetPhoneFormatter: PhoneFormatter, val resManager: ResourceProvider) {

        fun extractRequirementFields(provider: ServicesProviderResponse): List<String> {
            // A null settings, requirements or fields level gives an empty list. Null and empty
            // keys are dropped, but duplicates are kept, so ["email", null, "", "email"] becomes
            // ["email", "email"].
            return provider.settings?.requirements?.fields?.filterNotNull()?.filter { it.isNotEmpty() } ?: emptyList()
        }

        fun mapSupportData(response: ServicesProviderResponse): ServicesProviderSupportData? {
            val settings = response.settings
            val support = settings?.support
            // Returns null unless both settings and support are present. A missing title,
            // description, terms URL or alias becomes an empty string. A contact is kept only if
            // both its first and second parts are non-empty; the first part becomes the type and
            // the second the value, so a null contacts collection gives an empty list.
            return if (settings == null || support == null) null
            else ServicesProviderSupportData(
                providerId = response.id,
                supportTitle = support.title.orEmpty(),
                supportDescription = support.description.orEmpty(),
                supportContacts = support.contacts?.toList()?.filter { contact ->
                    !contact.first.isNullOrEmpty() && !contact.second.isNullOrEmpty()
                }?.map { contact ->
                    ServicesProviderSupportContactData(
                        type = contact.first.orEmpty(),
                        value = contact.second.orEmpty()
                    )
                } ?: emptyList(),
                privacyTermsUrl = response.settings?.support?.termsUrl.orEmpty(),
                providerAlias = response.alias.orEmpty()
            )
        }

    /**
     * Keys are handled in input order, and the result keeps that order. An unknown key adds
     * nothing, and a repeated key adds a repeated requirement. For example, keys ["email",
     * "firstname"] for a user with a first name but no email give only the EMAIL requirement.
     */
    fun getMissingUserFields(requirementsKeys: List<String>, user: UserSelf.Authorized): ArrayList<ServicesProviderRequirement> {
        val requirements = arrayListOf<ServicesProviderRequirement>()

        requirementsKeys.forEach { key ->
            when (key) {
                "firstname" -> {
                    // A null name object counts as missing, the same as a null or empty first
                    // name; the requirement asks for text input that capitalizes each word.
                    if (user.user.name?.first.isNullOrEmpty()) {
                        requirements.add(ServicesProviderRequirement(
                            type = RequirementType.NAME,
                            hint = resManager.getString2(R.string.journal_cabinet_personal_data_name_hint),
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        ))
                    }
                }
                "lastname" -> {
                    if (user.user.name?.last.isNullOrEmpty()) {
                        requirements.add(ServicesProviderRequirement(
                            type = RequirementType.LAST_NAME,
                            hint = resManager.getString2(R.string.journal_cabinet_personal_data_family_hint),
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
                        ))
                    }
                }
                "email" -> {
                    // This requirement uses the email-address text variation instead of word
                    // capitalization.
                    if (user.user.email.isNullOrEmpty()) {
                        requirements.add(ServicesProviderRequirement(
                            type = RequirementType.EMAIL,
                            hint = resManager.getString2(R.string.card_owner_email),
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                        ))
                    }
                }
            }
        }

        // The list is empty when the user already has every required value.
        return requirements
    }

}
