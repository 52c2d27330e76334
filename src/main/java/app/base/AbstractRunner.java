/*
 * An empty abstract base whose int constructor ignores its argument and delegates to the
 * no-argument one.
 */
package app.base;

public abstract class AbstractRunner {
   public AbstractRunner() {
   }

   public AbstractRunner(int marker) {
      this();
   }
}
