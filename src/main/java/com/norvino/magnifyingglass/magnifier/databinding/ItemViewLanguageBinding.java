/*
 * Holds the views of one item_view_language layout: a RadioButton, a CardView, an ImageView and
 * two TextViews. Building one follows the same path as the other bindings: inflate without
 * attaching, an optional addView, and then bind. bind checks each id in turn and throws a
 * NullPointerException for the first one that is absent.
 */
package com.norvino.magnifyingglass.magnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvino.magnifyingglass.magnifier.R;

public final class ItemViewLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RadioButton despite the field name, found under the id check_box; RadioButton is not a
   * CheckBox subclass, so code that treats it as one will not compile.
   */
  @NonNull
  public final RadioButton checkBox;

  @NonNull
  public final CardView cvLanguage;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageTranslate;

  /**
   * Fields are final and set once here, so a binding stays tied to the root it was built from;
   * binding a different root means calling bind again.
   */
  private ItemViewLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton checkBox, @NonNull CardView cvLanguage, @NonNull ImageView ivLanguage,
      @NonNull TextView tvLanguage, @NonNull TextView tvLanguageTranslate) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.cvLanguage = cvLanguage;
    this.ivLanguage = ivLanguage;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTranslate = tvLanguageTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Ids here mix underscores and camel case (check_box but cvLanguage), so each field's id
      // must be read from this method rather than guessed from the field name.
      id = R.id.check_box;
      RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cvLanguage;
      CardView cvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvLanguage == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_language_translate;
      TextView tvLanguageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTranslate == null) {
        break missingId;
      }

      // The root of item_view_language must be a ConstraintLayout, or this cast throws
      // ClassCastException after all five lookups have succeeded.
      return new ItemViewLanguageBinding((ConstraintLayout) rootView, checkBox, cvLanguage,
          ivLanguage, tvLanguage, tvLanguageTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
