/*
 * Wraps a view that must itself be the Toolbar type imported here, returning it as both root and
 * toolbar; PlayerActivityBinding uses it for its toolbar child.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import splitties.views.appcompat.Toolbar;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Null fails above with NullPointerException; a view of another class fails here with
    // ClassCastException.
    Toolbar view = (Toolbar) rootView;

    return new ToolbarBinding(view, view);
  }
}
