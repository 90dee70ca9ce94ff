/*
 * Wraps an image_picker layout, holding its five views ivClose, ivImagePickerLogo, llCamera,
 * llGallery and tvImagePickerSelectorLabel. inflate inflates the layout without attaching it,
 * optionally adds the root to the parent, and then calls bind. bind looks up the views in
 * declaration order and throws a NullPointerException naming the first id it cannot find.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImagePickerLogo;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final TextView tvImagePickerSelectorLabel;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null.
   */
  private ImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImagePickerLogo, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llGallery, @NonNull TextView tvImagePickerSelectorLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImagePickerLogo = ivImagePickerLogo;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.tvImagePickerSelectorLabel = tvImagePickerSelectorLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so root stays the layout's own root; a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If ivClose is present but llCamera is missing, id is R.id.llCamera at the break, and the
      // exception names that resource while llGallery and the label are never searched.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImagePickerLogo;
      ImageView ivImagePickerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePickerLogo == null) {
        break missingId;
      }

      id = R.id.llCamera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.tvImagePickerSelectorLabel;
      TextView tvImagePickerSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePickerSelectorLabel == null) {
        break missingId;
      }

      // The cast requires image_picker's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all five views were found.
      return new ImagePickerBinding((ConstraintLayout) rootView, ivClose, ivImagePickerLogo,
          llCamera, llGallery, tvImagePickerSelectorLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
