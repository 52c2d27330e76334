/*
 * Single-method interface whose result type is the first type parameter.
 */
package app.core;

/**
 * Converts a value of type Out to a value of type In.
 */
public interface Converter<In, Out> {
    In convert(Out in);
}
