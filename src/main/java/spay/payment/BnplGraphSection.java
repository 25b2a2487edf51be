package spay.payment;

/**
 * Immutable value holding one boolean; equality and hash depend only on that flag. For example,
 * two sections built with true are equal, and both hash to 1.
 */
public final class BnplGraphSection {
    public final boolean isCurrentPayment;

    public BnplGraphSection(boolean isCurrentPayment) {
        this.isCurrentPayment = isCurrentPayment;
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
        int hash;
        if (this.isCurrentPayment) {
            hash = 1;
        } else {
            hash = 0;
        }
        return hash;
    }

    @Override
    public final String toString() {
        return "BnplGraphSection(isCurrentPayment=" + this.isCurrentPayment + ")";
    }
}
