package spay.payment;

/**
 * Value class: equality and hash depend only on isCurrentPayment.
 */
public final class BnplGraphSection {
    public final boolean isCurrentPayment;

    public BnplGraphSection(boolean z) {
        this.isCurrentPayment = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BnplGraphSection)) {
            return false;
        }
        if (this.isCurrentPayment == ((BnplGraphSection) obj).isCurrentPayment) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i;
        // The hash is 1 for true and 0 for false, which stays consistent with equals.
        if (this.isCurrentPayment) {
            i = 1;
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public final String toString() {
        return "BnplGraphSection(isCurrentPayment=" + this.isCurrentPayment + ")";
    }
}
