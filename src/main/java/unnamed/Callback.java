/*
 * Callback interface with one no-argument method, onComplete.
 */
package unnamed;

public interface Callback {
    void onComplete();
}
