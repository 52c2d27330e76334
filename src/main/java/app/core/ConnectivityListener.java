/*
 * Told of the active network when polling starts and whenever it changes.
 */
package app.core;

public interface ConnectivityListener {
    void onInitialState(NetworkSnapshot state);

    void onStateChanged(NetworkSnapshot state);
}
