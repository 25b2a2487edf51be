/*
 * Draws a single-line search field as a lazy list item. It has a search icon, a localized hint and
 * 16 dp of space beneath it. The text lives in searchState, which the caller owns. Typing updates
 * that state, so any other code holding the same state sees the current query. The field is also
 * given focusRequester, so focus can be moved into it through that requester.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextField
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextFieldDefaults
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as StringsR

class SearchFieldLazyItem(
    private val searchState: TextFieldState,
    private val focusRequester: FocusRequester,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(lazyItem: LazyItemScope, composer: Composer, changed: Int) {
        DmTextField(
            state = searchState,
            modifier = Modifier.padding(bottom = 16.dp),
            hint = stringResource(StringsR.string.search_hint),
            begginIcon = ImageValue.Res(UikitR.drawable.ic_24_search),
            fill = DmTextFieldDefaults.Fill.AdditionalOutlined,
            size = DmTextFieldDefaults.Size.Medium,
            singleLine = true,
            requestFocus = focusRequester,
        )
    }
}
