/*
 * Comparator over InetAddress values for ordering addresses by family; an argument that is not an
 * InetAddress fails the cast.
 */
package app.media7;

import kotlin.comparisons.ComparisonsKt;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

// Orders IPv6 addresses before all others.
public final class Ipv6First implements Comparator {
  @Override
  public int compare(Object obj, Object obj2) {
    // The arguments are swapped: if only obj is IPv6, compareValues(false, true) is negative and
    // obj sorts first. Two addresses of the same family compare equal.
    return ComparisonsKt.compareValues((InetAddress) obj2 instanceof Inet6Address, (InetAddress) obj instanceof Inet6Address);
  }
}
