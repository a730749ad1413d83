/*
 * Binds the fragment_mine layout's five buttons and four text views to typed fields. inflate
 * creates the view tree and passes its root to bind. bind checks each of the nine IDs in turn and
 * either builds the binding or throws with the name of the first absent view. Callers reach the
 * top LinearLayout through getRoot.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private so callers use getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackup;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final Button btnImport;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final TextView tvAccuracy;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvTotal;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackup,
      @NonNull Button btnClear, @NonNull Button btnExport, @NonNull Button btnImport,
      @NonNull Button btnRestore, @NonNull TextView tvAccuracy, @NonNull TextView tvCount,
      @NonNull TextView tvStreak, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnClear = btnClear;
    this.btnExport = btnExport;
    this.btnImport = btnImport;
    this.btnRestore = btnRestore;
    this.tvAccuracy = tvAccuracy;
    this.tvCount = tvCount;
    this.tvStreak = tvStreak;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the XML root's layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here. Passing parent only shapes the root's layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // The break statements below jump past the return to the throw, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.btnBackup;
      // The lookup covers descendants of rootView only and yields null for an absent ID. A view
      // found under this ID that is not a Button fails the implicit cast.
      Button btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnClear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnExport;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.btnImport;
      Button btnImport = ViewBindings.findChildViewById(rootView, id);
      if (btnImport == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      Button btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.tvAccuracy;
      TextView tvAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvAccuracy == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvStreak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed. Reaching this point means all
      // nine lookups returned non-null.
      return new FragmentMineBinding((LinearLayout) rootView, btnBackup, btnClear, btnExport,
          btnImport, btnRestore, tvAccuracy, tvCount, tvStreak, tvTotal);
    }
    // Example: if every view up to tvStreak is found but tvStreak is absent, id is R.id.tvStreak
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
