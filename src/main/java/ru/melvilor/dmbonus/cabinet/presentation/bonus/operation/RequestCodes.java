/*
 * Request codes for the add, edit and delete operations, numbered 0, 1 and 2.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation;

public final class RequestCodes {
    public static final int REQUEST_ADD = 0;

    public static final int REQUEST_EDIT = 1;

    public static final int REQUEST_DELETE = 2;
}
