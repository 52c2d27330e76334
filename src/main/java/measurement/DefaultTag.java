/*
 * Stateless BaseTag subtype; MeasurementEntry shares one static instance as its tag.
 */
package measurement;

import tags.BaseTag;

public final class DefaultTag extends BaseTag {
}
