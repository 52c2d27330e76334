/*
 * View binding of layout item_media.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralrenor.R;

/**
 * Keeps the root of layout item_media with its six text children, title, bitrate, duration, size,
 * name and url, all found once in bind.
 */
public final class MediaItemBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView bitrate;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView url;

  /**
   * Private so that every instance comes from bind, whose checks guarantee each argument is
   * non-null.
   */
  private MediaItemBinding(@NonNull View root, @NonNull TextView title, @NonNull TextView bitrate, @NonNull TextView duration, @NonNull TextView size, @NonNull TextView name, @NonNull TextView url) {
    this.root = root;
    this.title = title;
    this.bitrate = bitrate;
    this.duration = duration;
    this.size = size;
    this.name = name;
    this.url = url;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind always gets the item root, then adds it to parent when
    // attachToParent is set; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Each of the six ids is looked up in turn under rootView; the first missing one throws
    // NullPointerException with its resource name, so a layout lacking duration fails at the third
    // lookup after title and bitrate were found.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    TextView bitrate = ViewBindings.findChildViewById(rootView, R.id.bitrate);
    if (bitrate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bitrate));
    }
    TextView duration = ViewBindings.findChildViewById(rootView, R.id.duration);
    if (duration == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.duration));
    }
    TextView size = ViewBindings.findChildViewById(rootView, R.id.size);
    if (size == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.size));
    }
    TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.name));
    }
    TextView url = ViewBindings.findChildViewById(rootView, R.id.url);
    if (url == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.url));
    }
    // All six are TextViews, so the argument order alone ties each to its field; swapping two
    // would still compile but show values in the wrong views.
    return new MediaItemBinding(rootView, title, bitrate, duration, size, name, url);
  }
}
