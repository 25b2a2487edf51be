/*
 * Chooses one of three fixed string constants once, during class initialisation, from the ordinal
 * that EnvironmentOrdinals derives from IdGenerator.idSeed, and keeps it in value.
 */
package spay.payment;

import kotlin.NoWhenBranchMatchedException;

public abstract class EnvironmentStrings {
    public static final String value;

    static {
        // Selects the value matching the configured environment
        String selected;
        // Ordinals 0, 5 and 6 share one string, 2 to 4 share another, and 1 has its own. Any other
        // ordinal throws NoWhenBranchMatchedException, which surfaces as a class initialisation
        // error.
        switch (EnvironmentOrdinals.ordinalOf(IdGenerator.idSeed)) {
            case 0:
            case 5:
            case 6:
                selected = "aHR0cHM6Ly9pZC5zYmVyLnJ1Lw==";
                break;
            case 1:
                selected = "aHR0cHM6Ly9pZC1wc2kuc2Jlci5ydS8=";
                break;
            case 2:
            case 3:
            case 4:
                selected = "aHR0cHM6Ly9pZC1pZnQuc2Jlci5ydS8=";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        value = selected;
    }
}
