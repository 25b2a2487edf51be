/*
 * Renders the feature flag edit dialog from FeatureFlagEditViewModel state: a close icon, the flag
 * title, its current value, an optional restart warning, a single-line input, an error line and a
 * save button. The input text and the error come from the view model's state flows, so the screen
 * recomposes when they change; the title and current value are read from plain properties. User
 * actions go back as method references: typing goes to onTextValueChanged, the close icon to
 * dismissDialogAction and the button to onSaveChangesClicked.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.errors.EditError
import ru.melvilor.dmbonus.zoo.R

@Composable
fun FeatureFlagEditScreen(viewModel: FeatureFlagEditViewModel) {
    // Nothing is drawn while dataModel is null, which stays so until start has read a
    // FeatureFlagDataModel from the arguments bundle.
    val dataModel = viewModel.dataModel ?: return
    // asStateFlow gives a read-only view and collectAsState recomposes on each new value, so the
    // field always shows what onTextValueChanged last stored.
    val valueInput by viewModel.valueInput.asStateFlow().collectAsState()
    val errorState by viewModel.errorState.asStateFlow().collectAsState()
    val robotoFontFamily = FontFamily(
        Font(R.font.regular)
    )

    MaterialTheme(typography = Typography(defaultFontFamily = robotoFontFamily)) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            Icon(
                imageVector = Icons.Outlined.Cancel,
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = viewModel::dismissDialogAction)
                    .align(Alignment.End)
                    .padding(top = 8.dp, end = 8.dp)
            )
            Text(
                text = dataModel.title,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h6
            )
            // currentValue was already chosen in start between the remote and local values; when
            // neither qualifies it is null and the literal text Null is passed into the pattern.
            Text(
                text = stringResource(
                    R.string.flag_current_value_pattern,
                    viewModel.currentValue ?: "Null",
                ),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp)
            )
            // Enabled flags get the red restart warning, which matches the view model: on save it
            // marks a restart as needed only for enabled flags.
            if (dataModel.enabled) {
                Text(
                    text = stringResource(R.string.flag_app_restarting_alert),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = Color.Red,
                    style = MaterialTheme.typography.subtitle2
                )
            }
            // The red error styling follows errorState, which only onSaveChangesClicked sets,
            // after a failed number parse.
            TextField(
                value = valueInput,
                onValueChange = viewModel::onTextValueChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                isError = errorState != null,
                placeholder = FeatureFlagEditComposables.enterNewValueHintComposable,
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Black,
                    focusedLabelColor = Color.Black
                )
            )
            // A failed Int or Long parse gives UnknownError and a failed Double parse gives
            // ValidationError, and each picks its own message resource.
            if (errorState != null) {
                Text(
                    text = stringResource(
                        id = when (errorState) {
                            is EditError.UnknownError -> R.string.flag_edit_error_not_number_value
                            is EditError.ValidationError -> R.string.flag_edit_error_not_double_value
                            else -> -1
                        }
                    ),
                    color = Color.Red,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    style = MaterialTheme.typography.subtitle2
                )
            } else {
                // With no error, this fixed gap takes the place of the error line above the
                // button.
                Spacer(modifier = Modifier.height(22.dp))
            }
            // Depending on how onSaveChangesClicked handles the input, a tap may close the dialog
            // at once, write the value and close, or show an error.
            Button(
                onClick = viewModel::onSaveChangesClicked,
                content = FeatureFlagEditComposables.saveChangesButtonComposable,
                colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.primary)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
            )
        }
    }
}
