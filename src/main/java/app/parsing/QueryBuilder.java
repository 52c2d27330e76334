/*
 * Builds one query string by joining QueryParts constants in a fixed order; FIRST, THIRD, FOURTH
 * and FIFTH each appear twice.
 */
package app.parsing;

import query.QueryParts;

public abstract class QueryBuilder {

    public static final String buildQuery() {
        QueryParts p = QueryParts.INSTANCE;
        // The sequence itself is the query text, so reordering the parts or dropping a repeated
        // one changes the result.
        return QueryParts.FIRST
                + QueryParts.SECOND
                + QueryParts.THIRD
                + QueryParts.FIRST
                + QueryParts.FOURTH
                + QueryParts.FIFTH
                + QueryParts.SIXTH
                + QueryParts.SEVENTH
                + QueryParts.EIGHTH
                + QueryParts.FIFTH
                + QueryParts.THIRD
                + QueryParts.FOURTH
                + QueryParts.NINTH
                + QueryParts.TENTH;
    }
}
