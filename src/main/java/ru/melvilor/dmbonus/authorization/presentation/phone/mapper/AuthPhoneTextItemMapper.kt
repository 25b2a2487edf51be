/*
 * Prepares the consent texts for the phone screen: one error string and two spannable strings
 * whose annotated ranges become colored links that open configured URLs through the navigator. All
 * three values are computed once, from string resources, while the instance is constructed. Each
 * link is matched by the key of an Annotation span in the resource text.
 * SpannableUtils.setLinkSpan receives both the read-only annotated copy and the mutable copy that
 * is returned. The config property is public and is also read by the view state delegate.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.mapper

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AuthPhoneTextItemMapper(
    val config: BuildConfigProvider,
    val resManager: ResourceProvider,
    private val navExternal: AppNavigator
) {

    val processingErrorText = resManager.getString2(R.string.auth_send_phone_use_processing_error)

    /**
     * The four keys are looked up against Annotation spans in the approval message resource, and
     * each one opens a different config URL.
     */
    val approvalText = run {
        val linkModels = listOf(
            SpannableUtils.LinkModel(
                "public_offer",
                onClick = { navExternal.openUrl(config.urlPublicOffer) }
            ),
            SpannableUtils.LinkModel(
                "privacy_policy",
                onClick = { navExternal.openUrl(config.urlPrivacyPolicy) }
            ),
            SpannableUtils.LinkModel(
                "personal_terms",
                onClick = { navExternal.openUrl(config.urlLkPersonalDataAgreement) }
            ),
            SpannableUtils.LinkModel(
                "content_terms",
                onClick = { navExternal.openUrl(config.urlPersonalDataConditions) }
            )
        )
        val approvalTextPattern = resManager.getCharSequence(R.string.auth_send_phone_use_approval_message)
        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        // Copying into a SpannedString keeps the pattern's spans in a fixed source for reading
        // annotations, while links are added to the separate SpannableString built from it.
        val annotatedSpannedString = SpannedString(approvalTextPattern)
        val approvalSpannableString: SpannableString = SpannableString(annotatedSpannedString)
        // Reading spans over the full length collects every Annotation span. The result is typed
        // as nullable, and when it is null the plain text is returned with no links.
        val annotations: Array<Annotation>? = annotatedSpannedString.getSpans(0, approvalTextPattern.length, Annotation::class.java)
        if (annotations != null) {
            linkModels.forEach { linkModel ->
                SpannableUtils.setLinkSpan(
                    linkModel.key,
                    annotatedSpannedString,
                    approvalSpannableString,
                    annotations,
                    linkColor,
                    linkModel.onClick
                )
            }
        }
        approvalSpannableString
    }

    /**
     * Follows the same steps as approvalText but with two keys, personal_data and personal_terms.
     * personal_terms opens the same agreement URL in both texts.
     */
    val processingText = run {
        val linkModels = listOf(
            SpannableUtils.LinkModel(
                "personal_data",
                onClick = { navExternal.openUrl(config.urlPersonalDataProcessing) }
            ),
            SpannableUtils.LinkModel(
                "personal_terms",
                onClick = { navExternal.openUrl(config.urlLkPersonalDataAgreement) }
            )
        )
        val processingTextPattern = resManager.getCharSequence(R.string.auth_send_phone_use_processing_message)
        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        val annotatedSpannedString = SpannedString(processingTextPattern)
        val processingSpannableString: SpannableString = SpannableString(annotatedSpannedString)
        val annotations: Array<Annotation>? = annotatedSpannedString.getSpans(0, processingTextPattern.length, Annotation::class.java)
        if (annotations != null) {
            linkModels.forEach { linkModel ->
                SpannableUtils.setLinkSpan(
                    linkModel.key,
                    annotatedSpannedString,
                    processingSpannableString,
                    annotations,
                    linkColor,
                    linkModel.onClick
                )
            }
        }
        processingSpannableString
    }
}
