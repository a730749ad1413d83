/*
 * Wraps a view tree inflated from fragment_exam_result. inflate creates the tree and passes it to
 * bind. bind finds eight TextViews under the root and builds the binding only when every one is
 * there. The fields are final and are assigned once, so a binding refers to a single view tree for
 * its whole life. A view that cannot be found stops bind with a NullPointerException that names
 * the ID.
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
 * Holds typed references to the views of the fragment_exam_result layout; bind fills every field or
 * throws.
 */
public final class FragmentExamResultBinding implements ViewBinding {
  /**
   * The top view of the layout; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnHome;

  /**
   * btnWrong and tvWrong are two different views with two different IDs.
   */
  @NonNull
  public final TextView btnWrong;

  @NonNull
  public final TextView tvCorrect;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnanswered;

  @NonNull
  public final TextView tvWrong;

  /**
   * The constructor is private, so a binding exists only after bind has found all eight views.
   */
  private FragmentExamResultBinding(@NonNull LinearLayout rootView, @NonNull TextView btnHome,
      @NonNull TextView btnWrong, @NonNull TextView tvCorrect, @NonNull TextView tvScore, @NonNull
      TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvUnanswered, @NonNull TextView
      tvWrong) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnWrong = btnWrong;
    this.tvCorrect = tvCorrect;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUnanswered = tvUnanswered;
    this.tvWrong = tvWrong;
  }

  /**
   * Gives back the view that bind was called with.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root's layout_ attributes are not turned into layout
   * params.
   */
  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.fragment_exam_result, parent, false);
    // attachToParent true requires a parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamResultBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // The first null lookup breaks out with id set to that view's ID.
    missingId: {
      // Under findChildViewById only the root's children are searched, so a root that is not a
      // ViewGroup fails on this first lookup, and btnHome is reported.
      id = R.id.btnHome;
      TextView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      // Because the lookups stop at the first null, a layout missing both btnWrong and tvWrong
      // reports only btnWrong.
      id = R.id.btnWrong;
      TextView btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.tvCorrect;
      TextView tvCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrect == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnanswered;
      TextView tvUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (tvUnanswered == null) {
        break missingId;
      }

      id = R.id.tvWrong;
      // The assignment casts the generic result, so a non-TextView with this ID throws
      // ClassCastException here instead.
      TextView tvWrong = ViewBindings.findChildViewById(rootView, id);
      if (tvWrong == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentExamResultBinding((LinearLayout) rootView, btnHome, btnWrong, tvCorrect,
          tvScore, tvStatus, tvTime, tvUnanswered, tvWrong);
    }
    // The resource name in package:id/name form identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
