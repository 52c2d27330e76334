/*
 * View binding of layout item_bookmark.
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
 * Keeps the root of layout item_bookmark with its thumbnail, title and url children, found once in
 * bind so a list holder reads them as fields.
 */
public final class BookmarkItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private BookmarkItemBinding(@NonNull View root, @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView url) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView lets bind run on the same root either
    // way; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkItemBinding bind(@NonNull View rootView) {
    // Children are searched by id below rootView in the order thumbnail, title, url; the first one
    // absent stops the lookup with a NullPointerException naming that id.
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbnail));
    }
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    TextView url = ViewBindings.findChildViewById(rootView, R.id.url);
    if (url == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.url));
    }
    // Reached only when all three views were found, so every field of the binding is non-null.
    return new BookmarkItemBinding(rootView, thumbnail, title, url);
  }
}
