/*
 * A read-only source of a flag, a text value and several Long and Integer values; the boxed types
 * let any value be null.
 */
package app.core;

public interface ValueSource {
    Boolean getFlag();

    Long getFirstLong();

    Long getSecondLong();

    Long getThirdLong();

    Integer getFirstInt();

    Integer getSecondInt();

    Integer getThirdInt();

    Integer getFourthInt();

    String getText();

    Integer getFifthInt();

    Integer getSixthInt();

    Long getFourthLong();

    Integer getSeventhInt();
}
