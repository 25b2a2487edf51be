/*
 * STATE_EXPANDED is defined as STATE_DEFAULT, so both constants equal 0.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze;

public final class InviteFreezeStateConstants {

	public static final int STATE_DEFAULT = 0;

	public static final int STATE_EXPANDED = STATE_DEFAULT;

}
