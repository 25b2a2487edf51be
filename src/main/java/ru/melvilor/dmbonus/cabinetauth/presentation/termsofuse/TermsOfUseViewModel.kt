/*
 * Builds the terms-of-use screen state and sends the user's agreement onward. start reads the
 * AuthType from the fragment arguments. setBtn assembles the title, the terms text with two
 * annotation-keyed links and the main button, then publishes them through state for the bottom
 * sheet to render. Tapping the button emits a one-shot CheckerData wrapping an AgreeEvent with the
 * stored authType through the exchanger.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.termsofuse

import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthType
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.LinkTextUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class TermsOfUseViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    val buildConfigProvider: BuildConfigProvider
) : BaseViewModel() {
    /**
     * Null until start runs, and also null if the argument is absent or of another type; it is
     * passed unchanged into AgreeEvent.
     */
    private var authType: AuthType? = null
    val state: MutableStateFlow<TermsOfUseBottomSheet.TermsOfUseState?> = MutableStateFlow(null)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // API 33 and later use the serializableAuthType extension; older versions read key
        // "AUTH_TYPE", and the safe cast yields null on a type mismatch.
        authType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.serializableAuthType()
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("AUTH_TYPE") as? AuthType
        }
    }

    fun setBtn() {
        val title = resManager.getString(R.string.cabinet_terms_of_use_title)

        // getText, unlike getString, keeps the resource's spans, including the annotation tags
        // used to locate the links below.
        val htmlSpanned = resManager.getText(R.string.cabinet_terms_of_use)
        val colorClickable = ContextCompat.getColor(resManager.getContext(), R.color.secondary)

        // Each key must match an annotation in the string resource; false leaves the link text
        // neither bold nor underlined.
        val links: List<LinkTextUtils.LinkSpec> = listOf(
            LinkTextUtils.LinkSpec("personal_terms", false, onLinkTextClick = ::gotoTermsOfUse),
            LinkTextUtils.LinkSpec("content_terms", false, onLinkTextClick = { nav.gotoContentTerms(resManager.getString(R.string.content_terms)) }),
        )

        // This cast requires the resource text to be a SpannedString; any other type throws a
        // ClassCastException.
        val spannedString = htmlSpanned as SpannedString
        // The immutable original supplies the annotation positions, while clickable spans are
        // added to this mutable copy.
        val downloadAllString = SpannableString(spannedString).apply {
            val spanned = spannedString.getSpans(0, htmlSpanned.length, Annotation::class.java)
            if (spanned != null)
                links.forEach { LinkTextUtils.applyLinks(it.key, spannedString, this, spanned, colorClickable, it.styleIsBoldAndUnderlineLink, it.onLinkTextClick) }
        }

        state.value = TermsOfUseBottomSheet.TermsOfUseState(
            title = title,
            text = downloadAllString,
            buttonState = ButtonItem.State(
                id = "next_btn_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                title = resManager.getString(R.string.cabinet_auth_next),
                margins = Dimens2.buttonMargins,
                width = ViewDimension.MatchParent,
                onClick = ::onClickBtn,
            )
        )
    }

    private fun gotoTermsOfUse() {
        nav.gotoTermsOfUse()
    }

    /**
     * Tapping the button publishes the agreement with whatever authType start stored, possibly
     * null.
     */
    private fun onClickBtn(buttonState: ButtonItem.State) {
        exchanger.emitEvents(
            CheckerData(
                AgreeEvent(authType)
            ),
            oneShot = true
        )
    }
}
