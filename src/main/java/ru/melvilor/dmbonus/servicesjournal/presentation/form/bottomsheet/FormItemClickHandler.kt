/*
 * Handles taps on form buttons and clickable text inside the form bottom sheet, working through
 * the view model's state and collaborators. A "send" button first checks the required, editable
 * fields and stops at the first invalid one with a snackbar. If every field passes, it rewrites
 * date values into each field's own format and submits the id-to-value map through
 * sendFormDelegate in viewModelScope, showing progress while the call runs. On success it pops the
 * screen, first signalling a reload through the exchanger if the form asks for one; on failure it
 * shows an error. Other buttons submit another form, open a deep link or close the screen, and
 * clickable text opens its URL externally.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet

import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormButtonItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormTextClickItemData
import ru.melvilor.dmbonus.servicesjournal.domain.SubmitStatus
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class FormItemClickHandler(
    private val viewModel: ServicesFormViewModel
) : (ServicesFormItemData) -> Unit {

    /**
     * An item of any other type, or a button with an action not listed below, does nothing.
     */
    override fun invoke(item: ServicesFormItemData): Unit = with(viewModel) {
        val localizationManager = resManager
        when (item) {
            is ServicesFormButtonItemData -> {
                when (item.action) {
                    "showOrderForm" -> {
                        submitForm("order")
                    }

                    "send" -> {
                        // Проверяем поля на заполнение
                        fieldValues?.forEach each@{ fieldValue ->
                            val fieldItem = fieldValue.item
                            // Read-only and optional fields are never validated. return@each only
                            // moves on to the next field, whereas each bare return below leaves
                            // invoke itself, so the first failing field shows its message and
                            // nothing is sent.
                            if (fieldItem.readOnly) return@each
                            val dataSource = fieldItem.dataSource
                            if (!fieldItem.required) return@each
                            val fieldTitle = fieldItem.title
                            when {
                                // A field with a non-empty dataSource is checked only by its
                                // profile rule and never reaches the empty or mask branches below.
                                // An unlisted dataSource therefore passes even when the value is
                                // empty.
                                dataSource.isNotEmpty() -> {
                                    when (dataSource) {
                                        "profile.lastname" -> {
                                            (if (fieldValue.value.isNullOrEmpty() ||
                                                !fieldValue.value!!.isValidName()
                                            ) {
                                                // The if-expression yields a message only for an
                                                // empty value or one rejected by isValidName; null
                                                // means the field is valid and the let block is
                                                // skipped.
                                                localizationManager.getString(R.string.cabinet_personal_data_incorrect_family_error)
                                            } else {
                                                null
                                            })?.let { message ->
                                                showSnackbar(message)
                                                return
                                            }
                                        }

                                        "profile.firstname" -> {
                                            (if (fieldValue.value.isNullOrEmpty() ||
                                                !fieldValue.value!!.isValidName()
                                            ) {
                                                localizationManager.getString(R.string.cabinet_personal_data_incorrect_name_error)
                                            } else {
                                                null
                                            })?.let { message ->
                                                showSnackbar(message)
                                                return
                                            }
                                        }

                                        "profile.email" -> {
                                            (if (fieldValue.value.isNullOrEmpty() ||
                                                !fieldValue.value!!.isValidEmail()
                                            ) {
                                                // The email rule works the same way as the name
                                                // rules, using isValidEmail instead.
                                                localizationManager.getString(R.string.cabinet_personal_data_incorrect_email_error)
                                            } else {
                                                null
                                            })?.let { message ->
                                                showSnackbar(message)
                                                return
                                            }
                                        }

                                        "profile.phone" -> {
                                            // The phone is judged only by whether its mask is
                                            // filled, not by its text, and it reports the generic
                                            // empty-field message with the field title.
                                            if (!fieldValue.maskFilled) {
                                                showSnackbar(
                                                    text = localizationManager.getString(
                                                        R.string.services_form_input_empty,
                                                        fieldTitle
                                                    )
                                                )
                                                return
                                            }
                                        }
                                    }
                                }

                                fieldValue.value.isNullOrEmpty() -> {
                                    showSnackbar(
                                        text = localizationManager.getString(
                                            R.string.services_form_input_empty,
                                            fieldTitle
                                        )
                                    )
                                    return
                                }

                                // A field with a data template must also have its mask fully
                                // filled, so partly typed input fails even though the value is not
                                // empty.
                                fieldItem.dataTemplate.isNotEmpty() && !fieldValue.maskFilled -> {
                                    showSnackbar(
                                        text = localizationManager.getString(
                                            R.string.services_form_input_empty,
                                            fieldTitle
                                        )
                                    )
                                    return
                                }

                                else -> {}
                            }
                        }

                        // The request state is set to Progress before the send and returns to Idle
                        // after either outcome. The coroutine is tied to the view model's lifetime
                        // through viewModelScope.
                        viewModelScope.launch {
                            mutableRequestState.value = RequestState.Progress()
                            // Read into a local once, so the send key and the reload flag below
                            // both come from the same form object.
                            val currentForm = currentForm

                            // A null field list produces an empty map. Because the map comes from
                            // associate, fields sharing an id keep only the last value.
                            val values = fieldValues?.associate {
                                var fieldValue = it.value

                                it.item.format?.let { format ->
                                    val value = fieldValue
                                    // Only date fields that have both a value and a format are
                                    // rewritten: the value is parsed with the mapper's shared date
                                    // format and formatted again with the field's own pattern in
                                    // Locale.UK. A failure at either step turns the value into
                                    // null.
                                    if (it.item.type == "date" && value != null) {
                                        val parsed = runCatching {
                                            viewModel.formMapper.dateFormat.parse(value)
                                        }.getOrNull()

                                        fieldValue = if (parsed != null) {
                                            runCatching {
                                                SimpleDateFormat(
                                                    format,
                                                    Locale.UK
                                                ).format(parsed)
                                            }.getOrNull()
                                        } else {
                                            null
                                        }
                                    }
                                }

                                // Each field is keyed by its item id, and a null value, including
                                // a failed date conversion, is sent as an empty string.
                                it.item.id to (fieldValue ?: "")
                            } ?: emptyMap()

                            // A missing product id becomes 0 through toLongOrZero, and a missing
                            // form sends an empty send key.
                            val sendResult = sendFormDelegate.send(
                                formData?.productId.toLongOrZero(),
                                currentForm?.sendKey.orEmpty(),
                                values,
                                withRules = false
                            )

                            // Any status other than ERROR counts as success.
                            if (sendResult != SubmitStatus.ERROR) {
                                if (currentForm?.isReloadAfterSend == true) {
                                    // The reload flag is stored before the screen is popped.
                                    exchanger.setValueForKey(
                                        true,
                                        "EVENT_RELOAD_AFTER_SEND_FORM"
                                    )
                                }
                                navigation.pop()
                            } else {
                                showSnackbar(
                                    localizationManager.getString(R.string.services_send_form_error)
                                )
                            }
                            mutableRequestState.value = RequestState.Idle
                        }
                    }

                    "nextForm" -> {
                        // Submits the next form only when its id is present and non-empty;
                        // otherwise the tap does nothing.
                        item.nextFormId
                            ?.let { nextFormId ->
                                if (nextFormId.isNotEmpty()) {
                                    submitForm(nextFormId)
                                }
                            }
                    }

                    "url" -> deepLink.handleWithAnalytics(item.url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())

                    "close" -> {
                        navigation.pop()
                    }
                }
            }

            is ServicesFormTextClickItemData -> {
                // A blank URL is ignored, so nothing is opened.
                if (item.url.isNotBlank()) {
                    navExternal.openUrl(item.url)
                }
            }
        }
    }
}
