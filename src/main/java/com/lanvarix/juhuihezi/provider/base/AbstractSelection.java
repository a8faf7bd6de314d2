/*
 * Accumulates a WHERE clause with '?' parameters for a table-specific subclass. Each protected
 * add* method appends one parenthesised group, and sel() and args() hand the clause and its
 * arguments to a query, update or delete. The self type T lets and() return the subclass, so
 * subclass methods can be chained. Every argument is turned into a String by valueOf and is
 * therefore bound as text. Nothing clears the builder, so each query needs a fresh instance.
 */
package com.lanvarix.juhuihezi.provider.base;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a WHERE clause and its arguments. Each add* call adds one condition; the values given to
 * one call are OR-joined ("col=? OR col=?"), the calls are AND-joined.
 */
public abstract class AbstractSelection<T extends AbstractSelection<?>> {
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<String>();

    public abstract Uri uri();

    /** The clause, or null when no condition was added. */
    public String sel() {
        return selection.length() == 0 ? null : selection.toString();
    }

    /** The arguments in clause order, or null when there are none. */
    public String[] args() {
        // Arguments are added in the same pass that writes the clause, so the nth '?' matches the
        // nth argument. Null values add no argument at all.
        return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    /** Conditions are always AND-joined; this only reads well in a chain. */
    @SuppressWarnings("unchecked")
    public T and() {
        return (T) this;
    }

    /**
     * nullOp replaces op for a null element, because "= ?" bound to NULL never matches in SQL.
     * Example: addEquals("a", {1, null}) followed by addLike("b", {"x%"}) gives "(a=? OR a IS
     * NULL) AND (b LIKE ?)" with args ["1", "x%"].
     */
    private void addCondition(String column, String op, String nullOp, Object[] value) {
        // A null array matches like a single null value.
        if (value == null) value = new Object[] { null };
        if (selection.length() > 0) selection.append(" AND ");
        selection.append("(");
        for (int i = 0; i < value.length; i++) {
            if (i > 0) selection.append(" OR ");
            if (value[i] == null) {
                selection.append(column).append(nullOp);
            } else {
                selection.append(column).append(op).append("?");
                selectionArgs.add(valueOf(value[i]));
            }
        }
        selection.append(")");
    }

    /** Flags are stored as 1 or 0. */
    private static String valueOf(Object value) {
        // true becomes "1" and false "0". Numbers go through String.valueOf, so 2.5 becomes "2.5".
        if (value instanceof Boolean) return (Boolean) value ? "1" : "0";
        return String.valueOf(value);
    }

    protected void addEquals(String column, Object[] value) {
        addCondition(column, "=", " IS NULL", value);
    }

    protected void addNotEquals(String column, Object[] value) {
        addCondition(column, "<>", " IS NOT NULL", value);
    }

    protected void addLike(String column, String[] value) {
        // The value is used as the LIKE pattern unchanged, so callers add any % or _ wildcards
        // themselves.
        addCondition(column, " LIKE ", " IS NULL", value);
    }

    protected void addGreaterThan(String column, long value) {
        // The range methods pass null as nullOp. Their single boxed value is never null, so nullOp
        // is never read.
        addCondition(column, ">", null, new Object[] { value });
    }

    protected void addGreaterThan(String column, double value) {
        addCondition(column, ">", null, new Object[] { value });
    }

    protected void addGreaterThanOrEquals(String column, long value) {
        addCondition(column, ">=", null, new Object[] { value });
    }

    protected void addGreaterThanOrEquals(String column, double value) {
        addCondition(column, ">=", null, new Object[] { value });
    }

    protected void addLessThan(String column, long value) {
        addCondition(column, "<", null, new Object[] { value });
    }

    protected void addLessThan(String column, double value) {
        addCondition(column, "<", null, new Object[] { value });
    }

    protected void addLessThanOrEquals(String column, long value) {
        addCondition(column, "<=", null, new Object[] { value });
    }

    protected void addLessThanOrEquals(String column, double value) {
        addCondition(column, "<=", null, new Object[] { value });
    }

    /* Old names of the range conditions; an int argument widens to long. */

    protected void addGreater(String column, long value) {
        addGreaterThan(column, value);
    }

    protected void addGreaterOrEquals(String column, long value) {
        addGreaterThanOrEquals(column, value);
    }

    protected void addLess(String column, long value) {
        addLessThan(column, value);
    }

    protected void addLessOrEquals(String column, long value) {
        addLessThanOrEquals(column, value);
    }

    protected Object[] toObjectArray(int[] array) {
        Object[] res = new Object[array.length];
        // Boxes each element so addCondition can treat it as an Object. The result never contains
        // a null.
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected Object[] toObjectArray(long[] array) {
        Object[] res = new Object[array.length];
        for (int i = 0; i < array.length; i++) res[i] = array[i];
        return res;
    }

    protected Object[] toObjectArray(Boolean value) {
        // A null Boolean gives {null}, which addEquals turns into IS NULL.
        return new Object[] { value };
    }

    /* Old names of toObjectArray. */

    protected Object[] intsToObjectArray(int[] array) {
        return toObjectArray(array);
    }

    protected Object[] longsToObjectArray(long[] array) {
        return toObjectArray(array);
    }
}
