/*
 * Abstract class that adds no members to oz2; subclasses inherit its contract unchanged.
 */
package unnamed;

public abstract class AbstractSubtype extends oz2 {
}
