/*
 * Wraps an inflated music_fragment_item layout, a single TextView that serves as both the root and
 * the track title field. bind does no lookup; it checks the root for null and casts it.
 */
package com.brameno.scp096.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brameno.scp096.wallpaper.R;

/**
 * The layout's root is itself the track title, so rootView and txtMusic are the same TextView.
 */
public final class MusicFragmentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtMusic;

  private MusicFragmentItemBinding(@NonNull TextView rootView, @NonNull TextView txtMusic) {
    this.rootView = rootView;
    this.txtMusic = txtMusic;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is done by hand so that the inflated TextView,
    // not the parent, reaches bind.
    View root = inflater.inflate(R.layout.music_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicFragmentItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same cast view, so a root that is not a TextView fails here with
    // ClassCastException.
    TextView txtMusic = (TextView) rootView;
    return new MusicFragmentItemBinding((TextView) rootView, txtMusic);
  }
}
