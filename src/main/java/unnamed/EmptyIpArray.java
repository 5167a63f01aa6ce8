/*
 * Holds one shared zero-length ip array, created once when the class loads.
 */
package unnamed;

public abstract class EmptyIpArray {

    public static final ip[] EMPTY;

    static {
        EMPTY = new ip[0];
    }
}
