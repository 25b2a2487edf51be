/*
 * Reads a customization model from the start arguments, publishes its title to taskTitle and, when
 * it has text, merges that text into a styled HTML template off the main thread and posts the
 * result to descriptionWebview. start is the only caller of setTaskHtml, so nothing is published
 * until start runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.model.customization.CustomizationbottomSheetModel
import ru.melvilor.dmbonus.utils.ContextHelper
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.FormatHtmlFunction
import ru.melvilor.dmbonus.utils.StyleHtmlCallable

class CustomizationBottomSheetViewModel(
    private val formatHTML: ContextHelper
) : BaseViewModel() {

    /**
     * Both stay null when the argument is missing or has another type; taskTitle then receives
     * null and no HTML is built.
     */
    private var labelString: String? = null
    private var textString: String? = null

    private val _taskTitle: MutableLiveData<String?> = MutableLiveData()
    val taskTitle: LiveData<String?> get() = _taskTitle

    private val _descriptionWebview: MutableLiveData<String> = MutableLiveData()
    val descriptionWebview: LiveData<String>
        get() = _descriptionWebview

    /**
     * StyleHtmlCallable loads the style template, then FormatHtmlFunction combines it with html.
     * The result arrives on the main thread, so assigning the LiveData value is allowed there.
     */
    private fun setTaskHtml(html: String) {
        formatHTML.run {
            Observable.fromCallable(
                StyleHtmlCallable(context = formatHTML, stylePath = "style_cuztomization_popup.html")
            )
                .flatMap(FormatHtmlFunction(html))
                .subscribeOn(io.reactivex.rxjava3.schedulers.a_2.c)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { formatHtml ->
                        _descriptionWebview.value = formatHtml
                    },
                    {
                        // On failure the error is only logged and descriptionWebview keeps
                        // whatever value it had.
                        ErrorLogger.logError(it)
                    }
                )
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        val data = arguments.get("CUZTOMIZATION_BOTTOM_SHEET_MODEL_KEY")
        // The type check makes a value of another class under this key be ignored instead of
        // failing a cast.
        if (data != null && data is CustomizationbottomSheetModel) {
            labelString = data.title
            textString = data.text
        }

        // Assigned even when null, so observers always get a title update after start.
        _taskTitle.value = labelString

        textString?.let {
            setTaskHtml(it)
        }
    }
}
