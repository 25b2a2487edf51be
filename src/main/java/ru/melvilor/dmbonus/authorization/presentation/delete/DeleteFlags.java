/*
 * Holds two integer delete-mode constants, both set to zero.
 */
package ru.melvilor.dmbonus.authorization.presentation.delete;

public final class DeleteFlags {
    public static final int DELETE_MODE_NONE = 0;
    public static final int DELETE_MODE_DEFAULT = 0;
}
