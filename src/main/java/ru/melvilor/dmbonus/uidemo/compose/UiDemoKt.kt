/*
 * Compose helpers for demo screens: a preview layout that places a component above a lazy list of
 * controls, and LazyListScope extensions that add those controls. Each control shows the choice
 * held in a MutableState and, on click, writes the new value into it before calling the optional
 * OnActionComplete. The enum, nullable-enum and pair variants only choose a title and a label
 * function, then delegate to radioGroupItems.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadio
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitch
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Stacks a title bar, the component on backgroundColor, a subtitle bar and a LazyColumn filled by
 * controls, from top to bottom.
 */
@Composable
fun ComponentPreview(
    modifier: Modifier = Modifier,
    backgroundColor: Color = DmTheme.color.surface.primary,
    title: String = "Превью",
    subtitle: String = "Элементы управления",
    component: @Composable () -> Unit,
    controls: LazyListScope.() -> Unit
) {
    Column(modifier = Modifier.background(Color.White).systemBarsPadding().fillMaxWidth()) {
        Text(
            modifier = Modifier.fillMaxWidth().background(DmTheme.color.secondary.light1).padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ), text = title, color = Color.White, style = DmTheme.typography.s70
        )
        Box(modifier = Modifier.background(backgroundColor).padding(vertical = 8.dp).fillMaxWidth()) {
            component()
        }
        Text(
            modifier = Modifier.fillMaxWidth().background(DmTheme.color.secondary.light1).padding(
                horizontal = 8.dp,
                vertical = 2.dp
            ), text = subtitle, color = Color.White, style = DmTheme.typography.s70
        )
        // The modifier parameter reaches only this LazyColumn; the outer Column always uses its
        // own fixed white, system-bar-padded modifier.
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = controls
        )
    }
}

/**
 * Значение, за которым через пробел идут числа от 0 до count
 */
fun formatSpaced(count: Int, value: String) = value + " " + (0..count).joinToString(" ")

/**
 * Реализация, содержащая радио кнопки с неизвестным набором значений для перебора
 */
fun <T> LazyListScope.radioGroupItems(
    value: MutableState<T>,
    values: List<T>,
    title: String,
    labelFor: (T) -> String = { it.toString() },
    onActionComplete: OnActionComplete = {}
) {
    // Если текущее значение не найдено в списке, выбранным считается элемент того же класса
    val isSelectedNull = values.none { value.value == it }
    item {
        Text(modifier = Modifier.padding(12.dp, 6.dp), text = "$title:", style = DmTheme.typography.s100b)
    }
    // isSelectedNull is computed once, when these items are added to the scope. If the current
    // value is in values, the rows equal to it are selected. Otherwise every row whose runtime
    // class matches the value's class is selected: "x" against ["a", "b"] marks both rows, while a
    // null value against non-null items marks none.
    items(values) { item ->
        DmRadio(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
            kind = DmRadioDefaults.Kind.Simple,
            title = labelFor.invoke(item),
            isSelected = if (isSelectedNull) value.value?.javaClass == item?.javaClass else value.value == item,
            onClick = {
                value.value = item
                onActionComplete()
            }
        )
    }
}

/**
 * Специальная реализация для перебора енумов.
 * Если title не задан, используется имя класса енума.
 */
fun <T : Enum<T>> LazyListScope.radioGroupForEnum(
    value: MutableState<T>,
    values: List<T>,
    title: String? = null,
    onActionComplete: OnActionComplete = {}
) {
    // declaringJavaClass gives the enum class even for constants with their own body, so the
    // fallback title is the enum's simple name.
    val title = title ?: value.value.declaringJavaClass.simpleName
    radioGroupItems(value, values, title, { it.name }, onActionComplete)
}

/**
 * The same for a state that may hold null (nothing chosen yet); the title falls back to the enum's class name.
 */
@JvmName("radioGroupForNullableEnum")
fun <T : Enum<T>> LazyListScope.radioGroupForEnum(
    value: MutableState<T?>,
    values: List<T>,
    title: String? = null,
    onActionComplete: OnActionComplete = {}
) {
    // With no title, values.first() throws on an empty list. Because values holds no null, a null
    // state leaves every row unselected.
    radioGroupItems(value, values, title ?: values.first().declaringJavaClass.simpleName, { it?.name ?: "null" }, onActionComplete)
}

/**
 * Включаем новый контрол свитч в демку
 */
fun LazyListScope.switchItem(
    value: MutableState<Boolean>,
    title: String,
    onActionComplete: OnActionComplete = {}
) {
    // Stores the toggled Boolean before calling onActionComplete.
    item {
        DmSwitch(
            modifier = Modifier.padding(horizontal = 8.dp),
            value = title,
            isSelected = value.value,
            onClick = {
                value.value = it
                onActionComplete()
            }
        )
    }
}

/**
 * Специальная реализация для пар
 */
@JvmName("radioGroupForPair")
fun <T : Pair<String, Any?>> LazyListScope.radioGroupForPair(
    value: MutableState<T>,
    values: List<T>,
    title: String,
    onActionComplete: OnActionComplete = {}
) {
    // Rows are labelled by the pair's first string, but selection compares whole pairs.
    radioGroupItems(value, values, title, { it.first }, onActionComplete)
}

/**
 * Runs after a control has written its new value into the state.
 */
typealias OnActionComplete = () -> Unit
