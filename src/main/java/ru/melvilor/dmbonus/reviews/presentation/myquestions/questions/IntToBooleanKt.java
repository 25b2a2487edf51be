package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions;

public final class IntToBooleanKt {
    public static final int ZERO = 0;

    // 0 maps to true, 1 to false, anything else to null
    public static final Boolean intToBoolean(Integer num) {
        // num must not be null, because intValue() on a null Integer throws NullPointerException.
        if (num.intValue() == 0) {
            return Boolean.TRUE;
        }
        if (num.intValue() == 1) {
            return Boolean.FALSE;
        }
        return null;
    }
}
