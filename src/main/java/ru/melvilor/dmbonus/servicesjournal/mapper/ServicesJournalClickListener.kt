/*
 * Bundles the journal screen's click callbacks, one for each content kind (checkbox, content
 * button, filter tag and content image), plus a separate listener for product clicks.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy


internal data class ServicesJournalClickListener(
    val onCheckBoxClick: (CheckBoxItem.State) -> Unit,
    val onButtonClick: (ServicesContentButtonItem.State) -> Unit,
    val onFilterItemClick: (TagItemLegacy.State) -> Unit,
    val onImageItemClick: (ServicesContentImageItem.State) -> Unit,
    val productClickListener: ServicesJournalProductClickListener,
)
