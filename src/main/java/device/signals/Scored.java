/*
 * A contract for types that report an integer score through getScore.
 */
package device.signals;

public interface Scored {
    int getScore();
}
