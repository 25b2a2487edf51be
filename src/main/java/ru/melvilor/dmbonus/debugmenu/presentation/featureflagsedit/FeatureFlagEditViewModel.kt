/*
 * Holds the state of the feature flag edit dialog and writes the edited value into
 * FeatureFlagStorage. start must run first: it reads the flag model from the arguments and picks
 * the displayed value from the remote or local value. On save, the typed text is parsed according
 * to the type of the model's default value. A parse failure sets errorState and keeps the dialog
 * open, while success notifies the DataMediator and sets savedState. A restart request is passed
 * to the mediator only when the view model is cleared.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.errors.EditError
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagStorage

class FeatureFlagEditViewModel(
    val debugConfig: FeatureFlagStorage,
    val exchanger: DataMediator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    var dataModel: FeatureFlagDataModel? = null

    var currentValue: Any? = null

    /**
     * Set only on a successful save of an enabled flag, and read only in onCleared.
     */
    var needsRestart: Boolean = false

    val valueInput: MutableStateFlow<String> = MutableStateFlow("")

    val savedState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val errorState: MutableStateFlow<EditError?> = MutableStateFlow(null)

    override fun onCleared() {
        if (needsRestart) {
            exchanger.setValueForKey(true, "IS_NEED_TO_RESTART")
        }
        super.onCleared()
    }

    override fun start(arguments: Bundle, state: Bundle?) {
        super.start(arguments, state)
        val dataModel: FeatureFlagDataModel = BundleCompat.getParcelable(
            arguments,
            "FEATURE_FLAG_DATA_MODEL",
            FeatureFlagDataModel::class.java
        ) ?: return
        val localValue = dataModel.localValue
        val remoteValue = dataModel.remoteValue
        this.dataModel = dataModel

        // Without the local config a non-empty remote value wins; otherwise fall back to the local one
        if (!debugConfig.isUseLocalConfig()) {
            val remoteString = remoteValue as? String
            // For example, a remote value of "" fails both checks and falls through to the local
            // value, while a remote 0 is a Number and is kept.
            if (!remoteString.isNullOrEmpty() || remoteValue is Number) {
                currentValue = remoteValue
                return
            }
        }
        val localString = localValue as? String
        // An empty local string, or a local value that is neither a string nor a number, yields
        // null, which the screen shows as Null.
        currentValue = if (localString.isNullOrEmpty() && localValue !is Number) null else localValue
    }

    fun onTextValueChanged(value: String) {
        valueInput.value = value
    }

    fun dismissDialogAction() {
        savedState.value = true
    }

    fun onSaveChangesClicked() {
        dataModel?.let { dataModelNotNull ->
            val defaultValue = dataModelNotNull.value
            val newValue = valueInput.value

            // The input is compared with the default value, not with currentValue: a default Int
            // of 10 and an input of "10" close the dialog without any write.
            if (defaultValue.toString() == newValue) {
                savedState.value = true
                return
            }

            // A default value of any other type writes nothing, yet the steps after this block
            // still run.
            when (defaultValue) {
                is String -> { debugConfig.putString(dataModelNotNull.key, newValue) }
                is Int -> {
                    try {
                        // An input such as "1.5" or "abc" makes toInt throw, so the error is shown
                        // and none of the steps after this block run.
                        debugConfig.putInt(newValue.toInt(), dataModelNotNull.key)
                    } catch (e: Exception) {
                        errorState.value = EditError.UnknownError
                        return
                    }
                }
                is Long -> {
                    try {
                        debugConfig.putLong(newValue.toLong(), dataModelNotNull.key)
                    } catch (e: Exception) {
                        errorState.value = EditError.UnknownError
                        return
                    }
                }
                is Double -> {
                    try {
                        debugConfig.putDouble(dataModelNotNull.key, newValue.toDouble())
                    } catch (e: Exception) {
                        errorState.value = EditError.ValidationError
                        return
                    }
                }
            }
            if (!debugConfig.isUseLocalConfig()) {
                debugConfig.clear()
            }
            if (dataModelNotNull.enabled) {
                needsRestart = true
            }
            exchanger.setValueForKey(true, "UPDATE_FLAG_DATA")
            savedState.value = true
        }
    }
}
