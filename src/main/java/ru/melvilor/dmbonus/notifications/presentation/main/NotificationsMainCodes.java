/*
 * Declares three integer codes, FIRST, SECOND and THIRD, all equal to zero.
 */
package ru.melvilor.dmbonus.notifications.presentation.main;

public final class NotificationsMainCodes {

  public static final int FIRST = 0;

  public static final int SECOND = 0;

  public static final int THIRD = 0;
}
