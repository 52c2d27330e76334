/*
 * Stateless EmptyBase subclass; MediaItem shares one instance of it as every item's kind.
 */
package app.media7;

import support.EmptyBase;

public final class EmptyMarker extends EmptyBase {
}
