/*
 * A zero-argument callback that answers a flag.
 */
package flags;

import kotlin.jvm.functions.Function0;

public interface FlagCallback extends Function0<Boolean> {
}
