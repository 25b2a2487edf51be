/*
 * Defines zero as the default request code for criteria.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria;

public final class CriteriaRequestCodes {
    public static final int DEFAULT_CODE = 0;
}
