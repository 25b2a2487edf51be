/*
 * Draws a single-field text input from a caller-owned TextFieldState, with an optional leading
 * image, a trailing slot, a label, an error line, a symbol limit and a loading state. DmTextField
 * owns the focus flag and derives size, colors and click behaviour from its arguments. It hands
 * the editable area to TexFieldElement and the trailing slot to RightIconElement. TexFieldElement
 * reports focus changes back up, and that focus flag then drives borders, text color and the clear
 * button. User edits pass through a transformation chain built by getInputTransformation, which
 * ends by calling onValueChange, while getLabelText builds the label with its optional symbol
 * counter.
 */
package ru.melvilor.dmbonus.uikit.compose.textfield

import androidx.compose.foundation.text.input.delete
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.then
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.ROUNDED_CORNER_SHAPE_12
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

/**
 * @param modifier модификатор
 * @param value состояние текстового поля
 * @param label метка текстового поля
 * @param leadingImage левая картинка поля
 * @param trailingIcon кнопка справа
 * при фокусе на поле кнопка очищения [clearable] имеет приоритет выше, чем [DmTextFieldDefaults.TrailingIcon]
 * @param enabled доступность поля
 * @param isError показать поле в состоянии ошибки
 * @param isLoading показывать индикатор загрузки справа вместо кнопки
 * @param clearable отображать ли кнопку очищения строки
 * отображается только при фокусе на поле и непустом тексте
 * @param maxSymbols максимально допустимое количество знаков в поле. Если 0, то никаких лимитов не накладывается
 * @param showSymbolsCounter показывать в метке количество введённых знаков вместо максимально допустимого
 * @param errorText текст ошибки. Отображается под текстовым полем при isError = true
 * @param fill вариант заливки поля
 * @param size вариант растягивания поля в высоту
 * @param editable Поле будет в режиме редактирования.
 * @param highlightUnfocused выделять текст цветом, пока поле доступно, без фокуса, без ошибки и без загрузки
 * @param imeAction направление перемещения фокуса по действию клавиатуры (по умолчанию [FocusDirection.Exit] — снять фокус)
 * @param onValueChange колбек на изменение текущего значения TextField
 * @param onFocusToggled колбек на смену фокуса поля
 * @param onClick действие при клике на поле ввода
 * @param inputTransformation [InputTransformation] для изменения текущего текста
 * @param outputTransformation [OutputTransformation] для отображения текущего текста
 * @param keyboardOptions [KeyboardOptions] для настройки клавиатуры
 * @param requester [FocusRequester] для программной смены статуса фокуса на поле ввода
 */
@Composable
fun DmTextField(
    modifier: Modifier = Modifier,
    value: TextFieldState,
    label: String? = null,
    leadingImage: ImageValue.Res? = null,
    trailingIcon: DmTextFieldDefaults.TrailingIcon? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    isLoading: Boolean = false,
    clearable: Boolean = true,
    maxSymbols: Int = 0,
    showSymbolsCounter: Boolean = false,
    errorText: String? = null,
    fill: DmTextFieldDefaults.Fill = DmTextFieldDefaults.Fill.SpecialOutlined,
    size: DmTextFieldDefaults.Size = DmTextFieldDefaults.Size.Medium,
    editable: Boolean = true,
    highlightUnfocused: Boolean = false,
    imeAction: FocusDirection = FocusDirection.Exit,
    onValueChange: ((String) -> Unit)? = null,
    onFocusToggled: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    requester: FocusRequester = remember { FocusRequester() },
) {
    // Local focus flag, updated only from the inner BasicTextField's focus callback; it feeds the
    // border, background, text color and the choice of trailing icon.
    var isFocused by remember { mutableStateOf(false) }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    // The effect restarts whenever the keyboard inset or the focus changes. It scrolls only when
    // the keyboard is open (inset above 0) and this field is focused, so the whole Column, error
    // text included, is brought into view above the keyboard.
    LaunchedEffect(imeBottom, isFocused) {
        if (imeBottom > 0 && isFocused) {
            bringIntoViewRequester.bringIntoView()
        }
    }
    // Large and Large110 both put the label above the text instead of inside the empty field.
    val isLarge = size == DmTextFieldDefaults.Size.Large || size == DmTextFieldDefaults.Size.Large110
    // Minimum Row height per size; with Medium the Row is at least 52dp tall and the text area
    // gets 14dp vertical padding from paddingValue below.
    val containerHeight = when (size) {
        DmTextFieldDefaults.Size.Small -> 40.dp
        DmTextFieldDefaults.Size.Medium -> 52.dp
        DmTextFieldDefaults.Size.Large -> 60.dp
        DmTextFieldDefaults.Size.Large110 -> 80.dp
    }
    val paddingValue = when (size) {
        DmTextFieldDefaults.Size.Small -> 8.dp
        DmTextFieldDefaults.Size.Medium -> 14.dp
        DmTextFieldDefaults.Size.Large -> 18.dp
        DmTextFieldDefaults.Size.Large110 -> 18.dp
    }
    // Checks run in order, so disabled beats focus and focus beats error. A focused field in error
    // gets the active color, not the error color.
    val borderColor = when {
        !enabled -> DmTheme.color.border.primary
        isFocused -> DmTheme.color.border.active
        isError -> DmTheme.color.note.normal
        else -> DmTheme.color.border.specialBrand
    }
    // The error tint is used only while unfocused; once focused, an erroring field falls back to
    // the fill variant's surface.
    val backgroundColor = when {
        !enabled -> DmTheme.color.components.input.surface.disable
        isError && !isFocused -> DmTheme.color.note.light4
        else -> when (fill) {
            DmTextFieldDefaults.Fill.AdditionalOutlined -> DmTheme.color.components.input.surface.special
            DmTextFieldDefaults.Fill.SpecialOutlined -> DmTheme.color.surface.primary
        }
    }
    // onClick is always invoked, but focus is requested only for an enabled, non-loading, editable
    // field. A non-editable field never attaches the requester, so requesting focus there would
    // have no target.
    val onClickAction = {
        onClick?.invoke()
        if (enabled && !isLoading && editable) {
            requester.requestFocus()
        }
    }
    // The clip and bring-into-view requester sit on the outer Column, so the error text below the
    // Row is scrolled along with it.
    Column(
        modifier = modifier
            .clip(DmTextFieldDefaults.Shape)
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        // The whole Row is clickable, so a tap on padding or the leading image also focuses the
        // field through onClickAction.
        Row(
            modifier = Modifier
                .heightIn(min = containerHeight)
                .fillMaxWidth()
                .clip(DmTextFieldDefaults.Shape)
                .rippleClickable {
                    onClickAction()
                }
                .background(backgroundColor)
                .border(
                    width = if (isFocused || isError) 2.dp else 1.dp,
                    color = borderColor,
                    shape = DmTextFieldDefaults.Shape
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingImage?.let { icon ->
                DmImage(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    enabled = enabled,
                    value = icon
                )
            }
            // Only Large110 allows several lines; every other size keeps the input on one line.
            TexFieldElement(
                state = value,
                label = label,
                lineLimits = if (size == DmTextFieldDefaults.Size.Large110) {
                    TextFieldLineLimits.MultiLine()
                } else {
                    TextFieldLineLimits.SingleLine
                },
                enabled = enabled,
                isLoading = isLoading,
                showSymbolsCounter = showSymbolsCounter,
                maxSymbols = maxSymbols,
                isFocused = isFocused,
                isLarge = isLarge,
                requester = requester,
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = paddingValue),
                onFocusToggled = { focused ->
                    if (isFocused != focused) {
                        isFocused = focused
                        onFocusToggled?.invoke(focused)
                    }
                },
                onValueChange = onValueChange,
                inputTransformation = inputTransformation,
                outputTransformation = outputTransformation,
                keyboardOptions = keyboardOptions,
                editable = editable,
                isError = isError,
                highlightUnfocused = highlightUnfocused,
                imeAction = imeAction,
            )
            // isEmpty is read from the live state text on each recomposition, so the clear button
            // appears as soon as text is typed.
            RightIconElement(
                isEmpty = value.text.isEmpty(),
                trailingIcon = trailingIcon,
                isLoading = isLoading,
                clearable = clearable,
                enabled = enabled,
                isFocused = isFocused,
                onClear = {
                    value.edit {
                        delete(0, length)
                        // After the delete, length is 0, so this puts the cursor at position 0.
                        selection = TextRange(0, length)
                    }
                    onValueChange?.invoke("")
                },
            )
        }
        // Error text needs both isError and a non-null errorText; errorText alone shows nothing.
        if (isError && errorText != null) {
            Text(
                text = errorText,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = DmTheme.color.note.normal,
                style = DmTheme.typography.s70
            )
        }
    }
}

/**
 * Fills the trailing slot: a loading indicator while loading, otherwise at most one clickable
 * image, whose action is chosen along with it.
 */
@Composable
private fun RightIconElement(
    isEmpty: Boolean,
    trailingIcon: DmTextFieldDefaults.TrailingIcon?,
    isLoading: Boolean,
    clearable: Boolean,
    enabled: Boolean,
    isFocused: Boolean,
    onClear: () -> Unit
) {
    // Loading replaces both the clear button and the caller's trailing icon.
    if (isLoading) {
        DmLoadingIndicator(
            size = DmLoadingIndicatorDefaults.Size.Small,
            fill = DmLoadingIndicatorDefaults.Fill.Primary
        )
    } else {
        // Set as a side effect inside the when below, so the click handler runs whichever action
        // matches the chosen image.
        var action: (() -> Unit)? = null
        val image: ImageValue.Res? = when {
            // When clearable and focused, this branch wins even with empty text. The result is
            // null, so the caller's trailing icon is hidden while a focused clearable field is
            // empty.
            clearable && isFocused -> {
                if (!isEmpty) {
                    DmTextFieldDefaults.CrossImage.also {
                        action = onClear
                    }
                } else {
                    null
                }
            }
            // Reached only when clearing does not apply: not clearable, or not focused.
            trailingIcon != null -> {
                trailingIcon.also {
                    action = trailingIcon.onClick
                }.image
            }
            else -> null
        }
        if (image != null) {
            DmImage(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .clip(ROUNDED_CORNER_SHAPE_12)
                    .rippleClickable(
                        enabled = enabled
                    ) {
                        // The ripple is disabled for a disabled field, so the action runs only
                        // when enabled.
                        action?.invoke()
                    },
                enabled = enabled,
                value = image
            )
        }
    }
}

/**
 * Lays out the label and the input inside a Column. An editable field gets a BasicTextField; a
 * non-editable field gets plain Text. Focus changes go to onFocusToggled, and keyboard actions go
 * to the focus manager.
 */
@Composable
private fun TexFieldElement(
    state: TextFieldState,
    label: String?,
    lineLimits: TextFieldLineLimits,
    enabled: Boolean,
    isLoading: Boolean,
    showSymbolsCounter: Boolean,
    maxSymbols: Int,
    isFocused: Boolean,
    isLarge: Boolean,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
    onFocusToggled: ((Boolean) -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    inputTransformation: InputTransformation? = null,
    outputTransformation: OutputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    editable: Boolean,
    isError: Boolean,
    highlightUnfocused: Boolean,
    imeAction: FocusDirection,
) {
    Column(
        modifier = modifier,
    ) {
        // For example, label "Card", maxSymbols 10, counter on and text "123" give "Card (3/10)".
        val labelText = getLabelText(
            state = state,
            stringLabel = label,
            maxSymbols = maxSymbols,
            showSymbolsCounter = showSymbolsCounter
        )
        // На больших полях метка выводится над текстом, на остальных — внутри пустого поля
        if (isLarge && labelText.isNotEmpty()) {
            Text(
                text = labelText,
                color = DmTheme.color.text.secondary,
                style = DmTheme.typography.s60,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        // Checks run in order. The highlight color needs every condition at once, so for example a
        // disabled field always falls through to the secondary color.
        val textColor = when {
            highlightUnfocused && !isFocused && enabled && !isError && !isLoading -> DmTheme.color.base.normal
            enabled -> DmTheme.color.text.primary
            else -> DmTheme.color.text.secondary
        }
        val focusManager = LocalFocusManager.current
        Box {
            // Only this branch attaches the focus requester and focus listener, so a non-editable
            // field never reports focus and never shows the clear button.
            if (editable) {
                BasicTextField(
                    state = state,
                    modifier = Modifier
                        .focusRequester(requester)
                        .onFocusChanged { focusState ->
                            onFocusToggled?.invoke(focusState.isFocused)
                        },
                    enabled = enabled && !isLoading,
                    inputTransformation = getInputTransformation(
                        maxNumberOfSymbols = maxSymbols,
                        inputTransformation = inputTransformation,
                        onValueChange = onValueChange
                    ),
                    textStyle = DmTheme.typography.s100.copy(color = textColor),
                    keyboardOptions = keyboardOptions,
                    onKeyboardAction = {
                        if (imeAction == FocusDirection.Exit) {
                            focusManager.clearFocus()
                        } else {
                            focusManager.moveFocus(imeAction)
                        }
                    },
                    lineLimits = lineLimits,
                    outputTransformation = outputTransformation,
                )
            } else {
                // A read-only display that uses the same text style and color as the editable
                // field.
                Text(
                    text = state.text.toString(),
                    color = textColor,
                    style = DmTheme.typography.s100
                )
            }
            // Acts as a placeholder: it is drawn after the input in the Box, on top of it, and
            // only while a non-large field is empty. It uses the same style and color as the text
            // it stands in for.
            if (!isLarge && labelText.isNotEmpty() && state.text.isEmpty()) {
                Text(
                    text = labelText,
                    color = textColor,
                    style = DmTheme.typography.s100,
                )
            }
        }
    }
}

/**
 * Builds the chain passed to BasicTextField. It returns null when there is no limit, no caller
 * transformation and no callback.
 */
private fun getInputTransformation(
    maxNumberOfSymbols: Int,
    inputTransformation: InputTransformation?,
    onValueChange: ((String) -> Unit)?
): InputTransformation? {
    // Any value of 0 or below means no limit, so negative limits also turn the length filter off.
    var filterInputs: InputTransformation? = if (maxNumberOfSymbols > 0) {
        InputTransformation.maxLength(maxNumberOfSymbols)
    } else {
        null
    }
    inputTransformation?.let {
        // Without a length filter, the caller's transformation becomes the head of the chain on
        // its own.
        filterInputs = filterInputs?.then(inputTransformation) ?: inputTransformation
    }
    onValueChange?.let {
        val input = InputTransformation {
            // This runs as an InputTransformation, so it fires only on user input. Programmatic
            // changes through value.edit do not call onValueChange; the clear button reports its
            // change itself.
            onValueChange(this.asCharSequence().toString())
        }
        // The chain runs in this order: length limit, then the caller's inputTransformation, then
        // onValueChange. The callback therefore sees text already cut to maxSymbols and already
        // changed or rejected by the caller's transformation.
        filterInputs = filterInputs?.then(input) ?: input
    }
    // With limit 10, transformation T and a callback, the result is
    // maxLength(10).then(T).then(callback).
    return filterInputs
}

/**
 * Returns the label with an optional symbol suffix, or an empty string when there is neither label
 * nor suffix. Both callers check for emptiness before drawing.
 */
@Composable
private fun getLabelText(
    state: TextFieldState,
    stringLabel: String?,
    maxSymbols: Int,
    showSymbolsCounter: Boolean
): String {
    // A null label starts as empty, so the result can be only the suffix, such as "(3/10)".
    var labelText = stringLabel ?: ""
    val isInspectionMode = LocalInspectionMode.current
    // The appendix is built before maxSymbols is checked, so the string resource is looked up even
    // when no limit is set.
    val appendix = when {
        showSymbolsCounter -> {
            // With the counter on and empty text the appendix is empty, so an empty field shows
            // only the plain label.
            if (state.text.isNotEmpty()) {
                "(${state.text.length}/${maxSymbols})"
            } else {
                ""
            }
        }
        // In inspection mode a fixed "(max N)" text is used instead of the string resource.
        isInspectionMode -> "(max $maxSymbols)"
        else -> {
            "(${stringResource(id = R.string.uikit_text_field_max_symbols, maxSymbols)})"
        }
    }
    // With maxSymbols at 0 no suffix is added, even when the counter is on, so the result is the
    // plain label.
    if (maxSymbols > 0 && appendix.isNotEmpty()) {
        // A space separates the label from the suffix only when a label exists; "Card" and 10 give
        // "Card (max 10)" in inspection mode.
        labelText += if (labelText.isNotEmpty()) {
            " $appendix"
        } else {
            appendix
        }
    }
    return labelText
}

/**
 * Shows every size, fill and state variant in one tall column for the IDE preview.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 1000)
@Composable
private fun Preview() {
    // The first field uses this context to show a Toast for each user edit.
    val context = LocalContext.current
    DmTheme {
        Column(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The onValueChange Toast fires only on typing, since it sits at the end of the input
            // chain. Clearing with the cross button triggers it through the direct call in
            // DmTextField instead.
            DmTextField(
                value = rememberTextFieldState(),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                ),
                fill = DmTextFieldDefaults.Fill.AdditionalOutlined,
                onValueChange = {
                    Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
                }
            )
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "Футболка для баскетбола"
                ),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                )
            )
            // Large with isError and errorText: 2dp error border, error tint while unfocused, the
            // label above the text and the error line below.
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "Футболка для баскетбола"
                ),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                ),
                isError = true,
                errorText = "Указано неверное значение!",
                size = DmTextFieldDefaults.Size.Large
            )
            // Large110 is the only variant that allows several lines, with an 80dp minimum height.
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "Очень удобные сапожки. Заказывали разные"
                ),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                ),
                size = DmTextFieldDefaults.Size.Large110
            )
            // errorText is set but isError is false, so no error line appears; disabled colors
            // apply to border, surface, image and text.
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "Футболка для баскетбола"
                ),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                ),
                enabled = false,
                errorText = "Указано неверное значение!",
                size = DmTextFieldDefaults.Size.Large
            )
            // Loading swaps the trailing icon for the indicator and blocks input, while colors
            // stay those of an enabled field.
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "Футболка для баскетбола"
                ),
                label = "Поиск",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search),
                trailingIcon = DmTextFieldDefaults.TrailingIcon(
                    image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_box),
                    onClick = {}
                ),
                isLoading = true,
                errorText = "Указано неверное значение!",
                size = DmTextFieldDefaults.Size.Large
            )
            // With the counter on and text "123", the label reads "Номер подарочной карты (3/10)".
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "123"
                ),
                label = "Номер подарочной карты",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_giftcard),
                maxSymbols = 10,
                showSymbolsCounter = true,
                size = DmTextFieldDefaults.Size.Large
            )
            // Counter off with a limit of 10, so the label carries the resource-based maximum
            // suffix. Input goes through maxLength(10) before the caller's transformation, and the
            // output transformation changes only what is displayed.
            DmTextField(
                value = rememberTextFieldState(
                    initialText = "123456"
                ),
                label = "Номер подарочной карты",
                leadingImage = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_giftcard),
                maxSymbols = 10,
                showSymbolsCounter = false,
                size = DmTextFieldDefaults.Size.Large,
                inputTransformation = DmTextFieldDefaults.digitsOnlyInputTransformation(),
                outputTransformation = DmTextFieldDefaults.groupedOutputTransformation(3),
            )
            // A non-editable Small field shows plain Text. With no initial text, the label is
            // drawn inside as a placeholder in the highlight color.
            DmTextField(
                value = rememberTextFieldState(),
                label = "Поиск",
                fill = DmTextFieldDefaults.Fill.AdditionalOutlined,
                size = DmTextFieldDefaults.Size.Small,
                editable = false,
                highlightUnfocused = true
            )
        }
    }
}
