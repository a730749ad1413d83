/*
 * Binds the item_exam_record layout, whose root is a CardView holding three text buttons and two
 * text views. inflate builds the layout and passes the root to bind. bind looks up the five IDs in
 * order and throws at the first one not found. Only then does the private constructor run, so
 * getRoot and every field of a returned binding are non-null.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

public final class ItemExamRecordBinding implements ViewBinding {
  /**
   * Private top view; getRoot returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView btnReview;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  private ItemExamRecordBinding(@NonNull CardView rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnRetry, @NonNull TextView btnReview, @NonNull TextView tvScore,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRetry = btnRetry;
    this.btnReview = btnReview;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the CardView's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent, when given, only sets the layout params, and the addView
    // below attaches.
    View root = inflater.inflate(R.layout.item_exam_record, parent, false);
    // Needs a non-null parent in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // A break here skips the return and lands on the throw, with id holding the ID that was not
    // found.
    missingId: {
      id = R.id.btnDelete;
      // The search covers rootView's descendants only. A view under this ID that is not a TextView
      // throws ClassCastException instead of breaking.
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnReview;
      TextView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Requires the inflated root to be a CardView; every lookup above succeeded to get here.
      return new ItemExamRecordBinding((CardView) rootView, btnDelete, btnRetry, btnReview, tvScore,
          tvTime);
    }
    // Example: if btnDelete and btnRetry exist but btnReview does not, id is R.id.btnReview and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
