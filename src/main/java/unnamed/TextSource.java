/*
 * Interface for objects that supply a text label through a single getter.
 */
package unnamed;

public interface TextSource {
	String getLabel();
}
