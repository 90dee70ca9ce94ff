/*
 * Wraps the dialog_open_app_ads_bg tree and exposes its ConstraintLayout root and the one
 * ImageView found by the dismiss id. inflate creates the tree without attaching it, adds it to the
 * parent only when asked, and then calls bind. bind throws a NullPointerException naming that id
 * when the view is absent.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

@SuppressWarnings("unchecked")
public final class DialogOpenAppAdsBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and public, so callers read it directly; it is fixed at bind time and never reassigned.
   */
  @NonNull
  public final ImageView dismiss;

  private DialogOpenAppAdsBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dismiss) {
    this.rootView = rootView;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenAppAdsBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenAppAdsBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root, not the parent, which keeps bind working on
    // the right tree.
    View root = inflater.inflate(R.layout.dialog_open_app_ads_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenAppAdsBgBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can come only from a missing dismiss view, so the message always
    // names that id.
    missingId: {
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      return new DialogOpenAppAdsBgBinding((ConstraintLayout) rootView, dismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
