/*
 * Builds or wraps the drawer header layout, a FrameLayout root holding a subtitle text and a
 * WeatherView. inflate always goes through bind, which casts the root and then finds the two
 * children by id, failing with a NullPointerException that names the first one missing. Only the
 * three-argument inflate exists, so callers must pass a parent and an attach flag.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;
import com.ralrenor.weather.WeatherView;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final WeatherView weather;

  private DrawerHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull TextView subtitle, @NonNull WeatherView weather) {
    this.root = rootView;
    this.frameLayout = frameLayout;
    this.subtitle = subtitle;
    this.weather = weather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so bind gets this layout's root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a wrong root type throws ClassCastException even when
    // both children exist.
    FrameLayout frameLayout = (FrameLayout) rootView;

    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.textSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.weatherView;
      WeatherView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // frameLayout and the root are the same object.
      return new DrawerHeaderBinding((FrameLayout) rootView, frameLayout, subtitle, weather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
