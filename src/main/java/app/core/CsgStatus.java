/*
 * Whether the cell is a closed subscriber group (restricted to its members), by the code stored
 * with a cell measurement.
 */
package app.core;

public enum CsgStatus {
    CSG_NOT_PERFORMED(-16384),
    CSG_NOT_RESTRICTED(0),
    CSG_RESTRICTED(1);

    private final int code;

    CsgStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
