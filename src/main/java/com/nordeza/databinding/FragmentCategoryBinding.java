/*
 * Wraps a view tree inflated from fragment_category. inflate builds the tree and passes it to
 * bind. bind looks up eleven TextViews by ID beneath the root and creates the binding only when it
 * finds all of them. The fields are final and are set once, so a binding always points at the same
 * views, and a new view tree needs a new bind. A missing view ends bind with a
 * NullPointerException that names its resource.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

/**
 * Holds typed references to the views of the fragment_category layout; bind fills every field or
 * throws.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot; bind gets it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * btnJudgeStart, btnJudgeTrueStart and btnJudgeFalseStart are three separate views, each found
   * by its own ID.
   */
  @NonNull
  public final TextView btnJudgeFalseStart;

  @NonNull
  public final TextView btnJudgeStart;

  @NonNull
  public final TextView btnJudgeTrueStart;

  @NonNull
  public final TextView btnMultiStart;

  @NonNull
  public final TextView btnSingleStart;

  /**
   * The count TextViews are bound in the same way as the buttons; the binding does not set their
   * text.
   */
  @NonNull
  public final TextView tvJudgeCount;

  @NonNull
  public final TextView tvJudgeFalseCount;

  @NonNull
  public final TextView tvJudgeTrueCount;

  @NonNull
  public final TextView tvMultiCount;

  @NonNull
  public final TextView tvSingleCount;

  /**
   * The constructor is private, so bind is the only way to build a binding, and bind calls it only
   * after every lookup has returned a view.
   */
  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnJudgeFalseStart, @NonNull TextView btnJudgeStart, @NonNull TextView
      btnJudgeTrueStart, @NonNull TextView btnMultiStart, @NonNull TextView btnSingleStart, @NonNull
      TextView tvJudgeCount, @NonNull TextView tvJudgeFalseCount, @NonNull TextView
      tvJudgeTrueCount, @NonNull TextView tvMultiCount, @NonNull TextView tvSingleCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnJudgeFalseStart = btnJudgeFalseStart;
    this.btnJudgeStart = btnJudgeStart;
    this.btnJudgeTrueStart = btnJudgeTrueStart;
    this.btnMultiStart = btnMultiStart;
    this.btnSingleStart = btnSingleStart;
    this.tvJudgeCount = tvJudgeCount;
    this.tvJudgeFalseCount = tvJudgeFalseCount;
    this.tvJudgeTrueCount = tvJudgeTrueCount;
    this.tvMultiCount = tvMultiCount;
    this.tvSingleCount = tvSingleCount;
  }

  /**
   * Returns the same view that bind was given, which a fragment can return from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works like the three-argument form with a null parent, so the root's layout_ attributes get no
   * parent to build layout params for, and the tree stays detached.
   */
  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception comes with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // The first null lookup breaks out with id set to that view's ID.
    missingId: {
      // The lookups run in the order the fields are declared; when several views are absent, only
      // the first one is reported.
      id = R.id.btnBack;
      // findChildViewById searches the root's children, so a rootView that is not a ViewGroup
      // returns null here, and bind reports btnBack missing before it reaches the cast.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnJudgeFalseStart;
      // The result is cast at this assignment, so a view with this ID that is not a TextView
      // throws ClassCastException instead of reaching the missing-view message.
      TextView btnJudgeFalseStart = ViewBindings.findChildViewById(rootView, id);
      if (btnJudgeFalseStart == null) {
        break missingId;
      }

      id = R.id.btnJudgeStart;
      TextView btnJudgeStart = ViewBindings.findChildViewById(rootView, id);
      if (btnJudgeStart == null) {
        break missingId;
      }

      id = R.id.btnJudgeTrueStart;
      TextView btnJudgeTrueStart = ViewBindings.findChildViewById(rootView, id);
      if (btnJudgeTrueStart == null) {
        break missingId;
      }

      id = R.id.btnMultiStart;
      TextView btnMultiStart = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiStart == null) {
        break missingId;
      }

      id = R.id.btnSingleStart;
      TextView btnSingleStart = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleStart == null) {
        break missingId;
      }

      id = R.id.tvJudgeCount;
      TextView tvJudgeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeCount == null) {
        break missingId;
      }

      id = R.id.tvJudgeFalseCount;
      TextView tvJudgeFalseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeFalseCount == null) {
        break missingId;
      }

      id = R.id.tvJudgeTrueCount;
      TextView tvJudgeTrueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgeTrueCount == null) {
        break missingId;
      }

      id = R.id.tvMultiCount;
      TextView tvMultiCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiCount == null) {
        break missingId;
      }

      id = R.id.tvSingleCount;
      TextView tvSingleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentCategoryBinding((LinearLayout) rootView, btnBack, btnJudgeFalseStart,
          btnJudgeStart, btnJudgeTrueStart, btnMultiStart, btnSingleStart, tvJudgeCount,
          tvJudgeFalseCount, tvJudgeTrueCount, tvMultiCount, tvSingleCount);
    }
    // getResourceName gives the ID's full package:id/name form, which is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it, and it goes straight to
    // whoever inflates the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
