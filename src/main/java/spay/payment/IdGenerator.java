/*
 * Holds a singleton and a mutable static idSeed that starts at 1.
 */
package spay.payment;

public final class IdGenerator {

    public static final IdGenerator INSTANCE = new IdGenerator();
    public static int idSeed = 1;
}
