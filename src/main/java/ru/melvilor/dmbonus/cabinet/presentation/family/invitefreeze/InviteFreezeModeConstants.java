/*
 * MODE_EXPANDED is defined as MODE_DEFAULT, so both constants equal 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

public final class InviteFreezeModeConstants {

	public static final int MODE_DEFAULT = 0;

	public static final int MODE_EXPANDED = MODE_DEFAULT;

}
