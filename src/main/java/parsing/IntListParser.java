/*
 * Parses a comma-separated string into a list of the integers it contains, dropping the pieces
 * that are not integers.
 */
package parsing;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class IntListParser {
    public static final ArrayList parseIntList(String str) {
        Object[] parts = StringsKt.split(str, new char[]{','}, false, 0).toArray(new String[0]);
        ArrayList destination = new ArrayList();
        for (Object element : parts) {
            Integer num = StringsKt.toIntOrNull(StringsKt.trim((String) element).toString());
            // Empty or non-numeric pieces give null and are skipped, so " 1, x,3" gives [1, 3].
            if (num != null) {
                destination.add(num);
            }
        }
        return destination;
    }
}
