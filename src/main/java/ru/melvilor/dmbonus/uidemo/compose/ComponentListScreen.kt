/*
 * Builds a searchable list of UI demo names followed by a fixed list of ComponentType names, and
 * reports taps through the two callbacks. Demo keys and enum names are each captured once per
 * composition with remember. The query string is the only mutable state, and derivedStateOf
 * recomputes the filtered demo list only when it changes. Only the demo entries are filtered,
 * while ComponentType entries always appear below them.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.generated.UiDemoComponents
import ru.melvilor.dmbonus.uikit.compose.textfield.DmTextField
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
@Suppress("FunctionName")
fun showComponentList(
	onItemElementUikitClick: (element: String) -> Unit,
	onItemOtherClick: (other: String) -> Unit,
) {
	// Order follows the iteration order of the generated demos map, and later changes to that map
	// are not picked up by this composition.
	val demos = remember { UiDemoComponents.demos.keys.toList() }
	val others = remember { ComponentType.entries.map { it.name } }

	val query = remember { mutableStateOf("") }
	// Demo names matching the current search query
	val filteredDemos by remember {
		derivedStateOf {
			val filtered = query.value
			// A blank query such as "  " shows every demo; otherwise the match is a
			// case-insensitive substring, so "btn" keeps "PrimaryBtn".
			if (filtered.isBlank()) demos else demos.filter { it.contains(filtered, ignoreCase = true) }
		}
	}

	Column(
		Modifier
			.fillMaxSize()
			.imePadding()
	) {
		DmTextField(
			modifier = Modifier
				.fillMaxWidth()
				.padding(12.dp),
			value = TextFieldState(query.value),
			onValueChange = { query.value = it },
			label = "Поиск",
		)

		LazyColumn(Modifier.fillMaxSize()) {

			items(filteredDemos) { item ->
				Text(
					text = item,
					style = DmTheme.typography.s100,
					modifier = Modifier
						.fillMaxWidth()
						.clickable { onItemElementUikitClick(item) }
						.padding(16.dp)
				)
			}

			// These entries ignore the query and are routed to onItemOtherClick.
			items(others) { item ->
				Text(
					text = item,
					style = DmTheme.typography.s100,
					modifier = Modifier
						.fillMaxWidth()
						.clickable { onItemOtherClick(item) }
						.padding(16.dp)
				)
			}
		}
	}
}
