/*
 * Builds the two clickable footer texts of the social sign-in entry screen, and wraps a given text
 * into a centred DmTextItem.State. Both texts are built once, in property initializers, so
 * resManager must already resolve strings, colours and its context when the mapper is constructed.
 * Each text follows the same path: load the string resource, collect its Annotation spans, then
 * hand every LinkModel to SpannableUtils.setLinkSpan with the secondary colour. The link lambdas
 * call navExternal only when they run, not during construction.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper

import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.view.Gravity

import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class AuthSocialEntryPointFooterMapper(
    val config: BuildConfigProvider,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider,
) {

    /**
     * Статичный текст согласия с условиями
     */
    val approvalText: SpannableString = run {
        // The privacy policy URL is read from config each time its lambda runs, so it is not fixed
        // when the text is built.
        val approvalLinks = listOf(
            SpannableUtils.LinkModel("personal_terms") { navExternal.openUrl("https://shop.example/pdn_lk") },
            SpannableUtils.LinkModel("privacy_policy") { navExternal.openUrl(config.urlPrivacyPolicy) },
            SpannableUtils.LinkModel("content_terms") { navExternal.openUrl("https://shop.example/user-rules") }
        )
        val approvalFullText = resManager.getCharSequence(R.string.auth_common_use_approval_message)
        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        // Link spans are placed over the string's <annotation> markers
        val spannedText = SpannedString(approvalFullText)
        // The read-only copy supplies the annotations and their ranges, while this SpannableString
        // receives the link spans and is the value returned.
        val spannable = SpannableString(spannedText)
        val spans: Array<Annotation>? = spannedText.getSpans(0, approvalFullText.length, Annotation::class.java)
        if (spans != null) {
            for (link in approvalLinks) {
                SpannableUtils.setLinkSpan(link.key, spannedText, spannable, spans, linkColor, link.onClick)
            }
        }
        spannable
    }

    /**
     * Статичный текст согласия с технологическими ссылками
     */
    val technologyText: SpannableString = run {
        // A single link keyed "more", built the same way as approvalText with the same colour.
        val technologyLinks = listOf(
            SpannableUtils.LinkModel("more") { navExternal.openUrl("https://shop.example/personalization") }
        )
        val technologyFullText = resManager.getCharSequence(R.string.auth_common_use_technology_message)

        val linkColor = ContextCompat.getColor(resManager.context, R.color.secondary)
        val spannedText = SpannedString(technologyFullText)
        val spannable = SpannableString(spannedText)
        val spans: Array<Annotation>? = spannedText.getSpans(0, technologyFullText.length, Annotation::class.java)
        if (spans != null) {
            for (link in technologyLinks) {
                SpannableUtils.setLinkSpan(link.key, spannedText, spannable, spans, linkColor, link.onClick)
            }
        }
        spannable
    }
    /**
     * Состояние для компонента текста
     */
    fun createTextState(id: String, spannedText: SpannableString, rect: DpRect): DmTextItem.State {
        // Centred text with rect as padding; spannedText is passed through unchanged.
        return  DmTextItem.State(
            id = id,
            appearance = R.style.Regular_60_BaseNormal,
            gravity = Gravity.CENTER,
            spannedText = spannedText,
            padding = rect
        )
    }
}
