/*
 * Defines zero as the default result code for criteria.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria;

public final class CriteriaResultCodes {
    public static final int DEFAULT_CODE = 0;
}
