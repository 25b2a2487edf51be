package ru.melvilor.dmbonus.personaldataandsettings.mapper

/**
 * The digital cheques switch: a change away from the value the list was built with is passed on;
 * the id is ignored.
 */
internal class DigitalChequesToggleMapper(
    private val isEnabled: Boolean,
    private val onChanged: (Boolean) -> Unit,
) : (String, Boolean) -> Unit {

    override fun invoke(id: String, isSelected: Boolean) {
        if (isEnabled != isSelected) {
            onChanged(isSelected)
        }
    }
}
