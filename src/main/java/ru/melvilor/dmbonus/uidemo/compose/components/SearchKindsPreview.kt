/*
 * Builds a preview of the search row that cycles through a fixed list of labelled search kinds.
 * These cover suggestions and categories with and without a caption, products with URL images, and
 * addresses with and without a caption. A remembered pair holds the chosen entry and the radio
 * group writes to it. The component lambda passes that pair's second element to DmSearch, whose
 * click shows a toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.search.DmSearchDefaults.Kind
import ru.melvilor.dmbonus.uikit.compose.search.DmSearch
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair

@Preview
@Composable
fun SearchKindsPreview() {
    val context = LocalContext.current
    // Each label is the text the radio group lists. The product entries take their image from
    // ImageValue.Url, while the suggestion and category entries use a drawable resource.
    val kinds = listOf(
        "Suggest with caption" to Kind.Suggest(image = ImageValue.Res(R.drawable.ic_24_preview), caption = "Some suggestion"),
        "Suggest without caption" to Kind.Suggest(image = ImageValue.Res(R.drawable.ic_24_preview)),
        "Category with caption" to Kind.Category(image = ImageValue.Res(R.drawable.ic_24_preview), caption = "Some category"),
        "Category without caption" to Kind.Category(image = ImageValue.Res(R.drawable.ic_24_preview)),
        "Product with discount" to Kind.Product(ImageValue.Url("https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13"), "1499 ₽", "999 ₽"),
        "Product without discount" to Kind.Product(ImageValue.Url("https://avatars.mds.yandex.net/i?id=83ddeb6234d2b404e6b906e166c53ba6139e7977-9106994-images-thumbs&n=13"), "1499 ₽", ""),
        "Address with caption" to Kind.Address(caption = "Some address"),
        "Address without caption" to Kind.Address(),
    )
    // Starts on the first entry, the suggestion with a caption. It keeps the whole pair so the
    // radio group can show the label while DmSearch gets the kind.
    val kindCurrent = remember { mutableStateOf(kinds.first()) }
    ComponentPreview(component = {
        DmSearch(
            modifier = Modifier.padding(horizontal = 8.dp),
            title = "Search title",
            kind = kindCurrent.value.second,
            onClick = { Toast.makeText(context, "onClick", Toast.LENGTH_SHORT).show() }
        )
    }) {
        radioGroupForPair(
            value = kindCurrent,
            values = kinds,
            title = "Kind",
        )
    }
}
