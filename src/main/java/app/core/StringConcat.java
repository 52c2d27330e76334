/*
 * Joins three strings in order, and Java string concatenation turns a null argument into the text
 * "null".
 */
package app.core;

public final class StringConcat {

  public static String concat(String a, String b, String c) {
    return a + b + c;
  }
}
