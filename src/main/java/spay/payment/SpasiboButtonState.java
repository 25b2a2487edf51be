/*
 * Immutable value holding a bonus count and two flags. equals, hashCode and toString are built
 * from all three fields in declaration order. SpasiboBinder passes it to the spasibo view.
 */
package spay.payment;

import androidx.appcompat.app.m;

public final class SpasiboButtonState {
    public final int bonuses;
    public final boolean isSwitcherOn;
    public final boolean isZeroOrder;

    public SpasiboButtonState(int bonuses, boolean isSwitcherOn, boolean isZeroOrder) {
        this.bonuses = bonuses;
        this.isSwitcherOn = isSwitcherOn;
        this.isZeroOrder = isZeroOrder;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpasiboButtonState)) {
            return false;
        }
        SpasiboButtonState spasiboButtonState = (SpasiboButtonState) obj;
        // Fields are compared one by one and the first mismatch returns false.
        if (this.bonuses != spasiboButtonState.bonuses) {
            return false;
        }
        if (this.isSwitcherOn != spasiboButtonState.isSwitcherOn) {
            return false;
        }
        return this.isZeroOrder == spasiboButtonState.isZeroOrder;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each boolean adds 1 or 0 after the running value is multiplied by 31. For bonuses 10,
        // switcher on and not a zero order, the result is (10*31+1)*31+0 = 9641.
        int hashCode = Integer.hashCode(this.bonuses) * 31;
        int switcherOn = this.isSwitcherOn ? 1 : 0;
        int result = (hashCode + (switcherOn != 0 ? 1 : switcherOn)) * 31;
        int zeroOrder = this.isZeroOrder ? 1 : 0;
        return result + (zeroOrder == 0 ? zeroOrder : 1);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("SpasiboButtonState(bonuses=");
        builder.append(this.bonuses);
        builder.append(", isSwitcherOn=");
        builder.append(this.isSwitcherOn);
        builder.append(", isZeroOrder=");
        // m.a is given the builder, the last flag and the closing parenthesis to finish the text.
        return m.a(builder, this.isZeroOrder, ")");
    }
}
