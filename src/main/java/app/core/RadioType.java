/*
 * The radio generation of a cell measurement.
 */
package app.core;

public enum RadioType {
    _2G,
    _3G,
    _4G,
    _5G
}
