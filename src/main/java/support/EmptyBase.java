/*
 * Stateless kind marker that records hand out as their kind or base; subclasses add nothing.
 */
package support;

public abstract class EmptyBase {
}
