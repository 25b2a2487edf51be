/*
 * BnplEvent that carries one boolean, with equality and hash code that depend only on that
 * boolean.
 */
package spay.payment;

public final class ResultViewFlag implements BnplEvent {
    public final boolean resultViewNeeded;

    public ResultViewFlag(boolean resultViewNeeded) {
        this.resultViewNeeded = resultViewNeeded;
    }

    public final String toString() {
        return "IsResultViewEnabledByMerchant(resultViewNeeded=" + this.resultViewNeeded + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultViewFlag)) {
            return false;
        }
        ResultViewFlag resultViewFlag = (ResultViewFlag) obj;
        return this.resultViewNeeded == resultViewFlag.resultViewNeeded;
    }

    /**
     * Returns 1 for true and 0 for false. The else branch only ever sees false, so its ternary
     * always yields 0.
     */
    public final int hashCode() {
        boolean needed = this.resultViewNeeded;
        if (needed) {
            return 1;
        } else {
            return needed ? 1 : 0;
        }
    }
}
