/*
 * Stateless EmptyBase subtype; TimedEntry shares one static instance as its base.
 */
package measurement;

import support.EmptyBase;

public final class MeasurementKind extends EmptyBase
{
}
