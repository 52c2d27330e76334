/*
 * Comparator over InetAddress values for ordering addresses by family; an argument that is not an
 * InetAddress fails the cast.
 */
package app.media7;

import kotlin.comparisons.ComparisonsKt;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

// Orders IPv4 addresses before all others.
public final class Ipv4First implements Comparator {
  @Override
  public int compare(Object obj, Object obj2) {
    // The arguments are swapped: if only obj is IPv4, compareValues(false, true) is negative and
    // obj sorts first. A null counts as not IPv4.
    return ComparisonsKt.compareValues((InetAddress) obj2 instanceof Inet4Address, (InetAddress) obj instanceof Inet4Address);
  }
}
