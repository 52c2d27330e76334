/*
 * Wraps the consent dialog layout: a message text and the accept, decline, close and settings
 * buttons. bind throws a NullPointerException naming the first id it does not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrenor.R;

/**
 * Keeps the views found under one root so that callers use typed fields instead of repeated
 * lookups. inflate builds the layout and passes it to bind. bind creates a binding only when all
 * five children are found, so no field of a built binding is null.
 */
public final class ConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonDecline;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final Button buttonSettings;

  private ConsentBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage,
      @NonNull Button buttonAccept, @NonNull Button buttonDecline, @NonNull Button buttonClose,
      @NonNull Button buttonSettings) {
    this.root = rootView;
    this.textMessage = textMessage;
    this.buttonAccept = buttonAccept;
    this.buttonDecline = buttonDecline;
    this.buttonClose = buttonClose;
    this.buttonSettings = buttonSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, and the caller must
    // place it in a dialog or window.
    return bind(inflater.inflate(R.layout.dialog_consent, null, false));
  }

  @NonNull
  public static ConsentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, so the message below names that view. The lookups run in field order, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      Button buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonDecline;
      Button buttonDecline = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecline == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      Button buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, and any other root type fails this cast.
      return new ConsentBinding((LinearLayout) rootView, textMessage, buttonAccept, buttonDecline,
          buttonClose, buttonSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
