/*
 * Wraps the exit_bottom_sheet tree: a LinearLayout root with one child LinearLayout found by the
 * layout_exit id. inflate builds the tree and passes it to bind, which throws a
 * NullPointerException naming layout_exit when that child is absent.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

@SuppressWarnings("unchecked")
public final class ExitBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate view from the root, found by id below it, since the child lookup does not match the
   * root itself.
   */
  @NonNull
  public final LinearLayout layoutExit;

  private ExitBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutExit) {
    this.rootView = rootView;
    this.layoutExit = layoutExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's root LinearLayout rather than the parent, so bind
    // gets the view it casts.
    View root = inflater.inflate(R.layout.exit_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_exit;
      LinearLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ExitBottomSheetBinding((LinearLayout) rootView, layoutExit);
    }
    // With only one lookup, this message always names layout_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
