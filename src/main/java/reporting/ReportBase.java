/*
 * Base of the identity records. The int argument is a marker that every subclass passes as 0.
 */
package reporting;

public abstract class ReportBase {
    public ReportBase(int marker) {
    }
}
