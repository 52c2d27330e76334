/*
 * Int-valued identity whose equality and hash depend only on code. Integer.hashCode returns the
 * value itself, so new GroupKey(7).hashCode() is 7 and equals any other GroupKey(7).
 */
package app.lifecycle;

import app.identity.AbstractIdentityBase;

public final class GroupKey extends AbstractIdentityBase {
  public final int code;

  public GroupKey(int i) {
    super(0);
    this.code = i;
  }

  @Override
  public final String toString() {
    return super.toString();
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(this.code);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      return (obj instanceof GroupKey) && this.code == ((GroupKey) obj).code;
    }
    return true;
  }
}
