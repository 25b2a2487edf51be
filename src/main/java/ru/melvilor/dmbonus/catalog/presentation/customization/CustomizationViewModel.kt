/*
 * Turns a customization model from the screen's arguments into a title and an HTML body for the
 * bottom sheet. start pulls the model from the bundle and publishes the title at once. When there
 * is body text, it merges that text with a style template loaded off the main thread, then
 * publishes the result to textLiveData.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.model.customization.CustomizationbottomSheetModel
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.utils.StyleFileLoader
import ru.melvilor.dmbonus.utils.TemplateFormatMapper
import ru.melvilor.dmbonus.utils.logException

class CustomizationViewModel(
    private val formatHTML: ContextHolder,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private var title: String? = null
    private var text: String? = null

    val titleLiveData = MutableLiveData<String>()
    val textLiveData = MutableLiveData<String>()

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        (arguments.get("CUZTOMIZATION_BOTTOM_SHEET_MODEL_KEY") as? CustomizationbottomSheetModel)?.also {
            title = it.title
            text = it.text
        }

        titleLiveData.value = title
        // With null text no load starts, so textLiveData stays unset and its observer never fires.
        text?.also {
            // Loads the popup style template and combines it with the text
            Observable.fromCallable(StyleFileLoader(formatHTML, "style_cuztomization_popup.html"))
                .flatMap(TemplateFormatMapper<String, String>(it))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { formatHtml -> textLiveData.value = formatHtml },
                    { throwable -> logException(throwable) }
                )
        }

    }
}
