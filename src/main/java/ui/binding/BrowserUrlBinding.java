/*
 * Builds or wraps the browser URL bar layout: a RelativeLayout root holding one EditText. inflate
 * creates it either detached through the one-argument form or with a parent, then bind finds the
 * text field by id and throws a NullPointerException naming it if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;

public final class BrowserUrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText editUrl;

  private BrowserUrlBinding(@NonNull RelativeLayout rootView, @NonNull EditText editUrl) {
    this.root = rootView;
    this.editUrl = editUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_browser_url, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserUrlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.editUrl;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a wrong root type throws ClassCastException only
      // when editUrl exists.
      return new BrowserUrlBinding((RelativeLayout) rootView, editUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
