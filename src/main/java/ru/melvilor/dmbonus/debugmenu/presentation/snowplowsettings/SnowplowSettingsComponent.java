/*
 * Empty marker interface; the sheet base casts its generated component to it.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;

public interface SnowplowSettingsComponent {
}
