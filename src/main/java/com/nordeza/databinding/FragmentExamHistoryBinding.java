package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

/**
 * Holds typed references to the views of the fragment_exam_history layout; bind fills every field
 * or throws.
 */
public final class FragmentExamHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private: built only by bind, once both views are found.
   */
  private FragmentExamHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.fragment_exam_history, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // The first null lookup breaks out with id set to that view's ID.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The cast to RecyclerView happens on assignment, so a view with this ID of another class
      // throws ClassCastException rather than counting as missing.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentExamHistoryBinding((LinearLayout) rootView, btnBack, recycler);
    }
    // Full resource name of the first missing ID, for example "com.nordeza:id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
