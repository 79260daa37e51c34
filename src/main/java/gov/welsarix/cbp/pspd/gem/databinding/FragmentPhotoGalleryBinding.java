/*
 * Binds the fragment_photo_gallery layout, exposing ten children of its ConstraintLayout root.
 * These are an ExtendedFloatingActionButton, a nested ConstraintLayout, an ImageView, a
 * ProgressBar, a RecyclerView, a Button, a LinearLayout and three TextViews. Callers reach bind
 * either directly with an inflated root or through the inflate overloads. bind searches for the
 * ten ids in field-name order and constructs the binding only if every one is found. The first id
 * that fails ends the search and goes into a NullPointerException message, so a binding never
 * holds a null field.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * Databinding file for fragment_photo_gallery.xml
 */
public final class FragmentPhotoGalleryBinding implements ViewBinding {
  /**
   * Private top view, returned by getRoot; bind casts the root to ConstraintLayout before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addPhotoButton;

  /**
   * Distinct from rootView: banner is a child ConstraintLayout found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final RecyclerView photoGrid;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView submitPhotos;

  @NonNull
  public final TextView tipMessage;

  @NonNull
  public final TextView tipTitle;

  private FragmentPhotoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addPhotoButton, @NonNull ConstraintLayout banner,
      @NonNull ImageView icon, @NonNull ProgressBar loadingSpinner,
      @NonNull RecyclerView photoGrid, @NonNull Button saveButton,
      @NonNull LinearLayout saveLayout, @NonNull TextView submitPhotos,
      @NonNull TextView tipMessage, @NonNull TextView tipTitle) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.banner = banner;
    this.icon = icon;
    this.loadingSpinner = loadingSpinner;
    this.photoGrid = photoGrid;
    this.saveButton = saveButton;
    this.saveLayout = saveLayout;
    this.submitPhotos = submitPhotos;
    this.tipMessage = tipMessage;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own top view; the parent, if any, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.fragment_photo_gallery, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoGalleryBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten steps sets id first and then searches; a break leaves the block with id
    // naming the failed view, and all later lookups are skipped.
    missingId: {
      id = R.id.add_photo_button;
      ExtendedFloatingActionButton addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.banner;
      ConstraintLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.photo_grid;
      RecyclerView photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      // R.id.save_button is the same app-wide id the new-submission binding looks up, but here it
      // is resolved only inside this layout's tree.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Both this layout and the save button are searched from the root, so where the button sits
      // relative to this layout does not affect either lookup.
      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      id = R.id.submit_photos;
      TextView submitPhotos = ViewBindings.findChildViewById(rootView, id);
      if (submitPhotos == null) {
        break missingId;
      }

      id = R.id.tip_message;
      TextView tipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tipMessage == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; three of them are TextViews,
      // so swapping tipMessage and tipTitle would still compile but bind the wrong views.
      return new FragmentPhotoGalleryBinding((ConstraintLayout) rootView, addPhotoButton, banner,
          icon, loadingSpinner, photoGrid, saveButton, saveLayout, submitPhotos, tipMessage, 
          tipTitle);
    }
    // Example: with the spinner absent, the search stops after icon, id is R.id.loading_spinner,
    // and the message ends with id/loading_spinner; photo_grid and later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
