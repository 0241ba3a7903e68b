/*
 * Binds the fragment_twitter layout: a RelativeLayout root holding an included header, a
 * ProgressBar and a RecyclerView. inflate builds the tree and hands the root to bind. bind
 * resolves each id and delegates the included header to its own binding class, and it throws
 * naming the first id that is missing.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentTwitterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding for the included header layout rather than a raw view. Its own fields reach
   * the header's children.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerTweets;

  private FragmentTwitterBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderEditProfileFrsitBinding include5, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerTweets) {
    this.rootView = rootView;
    this.include5 = include5;
    this.progressBar = progressBar;
    this.recyclerTweets = recyclerTweets;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; attachToRoot is false so the layout root is returned
    // for bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include5;
      // Found as a plain View because its typed wrapper is produced by the nested binding on the
      // next step.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // HeaderEditProfileFrsitBinding.bind resolves the header's own views. Any failure it raises
      // comes from that class, not from this block.
      HeaderEditProfileFrsitBinding binding_include5 = HeaderEditProfileFrsitBinding.bind(include5);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerTweets;
      RecyclerView recyclerTweets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTweets == null) {
        break missingId;
      }

      // Built only after all three lookups succeed. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragmentTwitterBinding((RelativeLayout) rootView, binding_include5, progressBar,
          recyclerTweets);
    }
    // id still holds the first lookup that returned null; its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
