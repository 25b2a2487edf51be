/*
 * Factory that builds a new CardsReducer on every get call.
 */
package spay.payment;

public final class CardsReducerFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        CardsReducer reducer = new CardsReducer();
        return reducer;
    }
}
