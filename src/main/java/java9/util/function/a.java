/*
 * Maps one value of type T to a result of type R through apply.
 */
package java9.util.function;

public interface a<T, R> {

    R apply(T t);
}
