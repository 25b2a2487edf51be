/*
 * Empty marker interface; ChooserFragmentBase casts its generated Hilt component to it during
 * attach.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser;

public interface ChooserComponent {
}
