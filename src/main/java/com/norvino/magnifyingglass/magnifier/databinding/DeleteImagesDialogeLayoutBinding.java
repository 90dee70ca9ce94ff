/*
 * Binds the delete_images_dialoge_layout tree: a ConstraintLayout root with two buttons and two
 * text views, each found by id and held in a final public field. inflate builds the tree and
 * passes its root to bind. bind checks the ids in a fixed order and throws on the first one
 * absent, so a holder exists only when all four views were found.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

@SuppressWarnings("unchecked")
public final class DeleteImagesDialogeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDeleteAll;

  @NonNull
  public final TextView etName;

  @NonNull
  public final TextView tvTitle;

  private DeleteImagesDialogeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnDeleteAll, @NonNull TextView etName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDeleteAll = btnDeleteAll;
    this.etName = etName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteImagesDialogeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteImagesDialogeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root instead of the parent, which is
    // the view bind must receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.delete_images_dialoge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteImagesDialogeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnCancel, btnDeleteAll, etName, tvTitle, and a break leaves id at the failing
    // one; with etName absent, the message names etName and tvTitle is never checked.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDeleteAll;
      Button btnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAll == null) {
        break missingId;
      }

      id = R.id.etName;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view whose type is not
      // ConstraintLayout.
      return new DeleteImagesDialogeLayoutBinding((ConstraintLayout) rootView, btnCancel,
          btnDeleteAll, etName, tvTitle);
    }
    // getResourceName turns the integer id into its readable resource name, so the exception
    // message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
