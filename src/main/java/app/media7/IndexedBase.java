/*
 * Abstract holder of one int kind; the two-argument constructor discards its second argument.
 */
package app.media7;

public abstract  class IndexedBase {
 public final int kind;

    public IndexedBase(int kind) {
            this.kind = kind;
        }

    public IndexedBase(int kind, int marker) {
        this(kind);
    }

};
