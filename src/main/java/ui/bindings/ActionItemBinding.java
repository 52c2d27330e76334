/*
 * View binding of layout item_action.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrenor.R;

/**
 * Keeps the root of layout item_action with its icon and title children, each looked up once in
 * bind, so holders read fields rather than searching the view tree on every use.
 */
public final class ActionItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ActionItemBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, so parent otherwise
    // just supplies layout parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionItemBinding bind(@NonNull View rootView) {
    // A required child missing from the layout throws NullPointerException naming its resource id,
    // so a mismatched layout fails here and the fields are never null.
    ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    return new ActionItemBinding(rootView, icon, title);
  }
}
