/*
 * Binds the search screen: inflate builds it and bind finds the query field, progress bar, empty
 * and error texts and result list, checked in that order. The caller reads the query from edtQuery
 * and switches between progress, txtEmpty, txtError and list to show the search state. The first
 * view not found stops binding with a NullPointerException naming it, so the later ones are not
 * checked.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brameno.scp096.wallpaper.R;

/**
 * Binds R.layout.activity_search: the query field, the loading, empty and error views and the result list.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * The LinearLayout that holds all five views; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtQuery;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final RecyclerView list;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtQuery, @NonNull ProgressBar progress, @NonNull TextView txtEmpty, @NonNull TextView txtError, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.edtQuery = edtQuery;
    this.progress = progress;
    this.txtEmpty = txtEmpty;
    this.txtError = txtError;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching, if asked, happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Shared exit for all five lookups; falling out of the block means one was missing.
    missingId: {
      id = R.id.edt_query;
      EditText edtQuery = ViewBindings.findChildViewById(rootView, id);
      if (edtQuery == null) {
        break missingId;
      }

      // R.id.progress is also used by the browser layout; ids are looked up only under this
      // rootView, so the two do not clash.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.txt_empty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // Checked last, so a layout missing both txt_error and list reports txt_error.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ActivitySearchBinding((LinearLayout) rootView, edtQuery, progress, txtEmpty, txtError, list);
    }
    // id holds the id of the lookup that broke out, turned into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
