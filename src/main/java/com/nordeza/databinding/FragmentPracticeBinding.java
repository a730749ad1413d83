/*
 * Wraps the fragment_practice layout in typed fields for six text views, two image views and a
 * ViewPager2. inflate builds the layout and calls bind on the root. bind resolves the nine IDs in
 * order and throws at the first one missing, so a returned binding never holds a null field.
 * getRoot hands back the enclosing LinearLayout.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.R;

public final class FragmentPracticeBinding implements ViewBinding {
  /**
   * Private; read it through getRoot, which returns the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnCard;

  @NonNull
  public final TextView btnMode;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final ImageView btnStar;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind only finds this pager; no adapter or page callback is set here.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentPracticeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView btnCard, @NonNull TextView btnMode, @NonNull TextView btnNext,
      @NonNull TextView btnPrev, @NonNull ImageView btnStar, @NonNull TextView tvPage,
      @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCard = btnCard;
    this.btnMode = btnMode;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnStar = btnStar;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root's XML layout params are
    // not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent argument only supplies layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_practice, parent, false);
    // parent has to be non-null in this branch, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // Leaving this block by break means a lookup came back null; finishing it means every view was
    // present.
    missingId: {
      id = R.id.btnBack;
      // Only rootView's descendants are searched, not rootView itself. A null result marks the ID
      // as missing, and a view of another class under this ID throws ClassCastException on
      // assignment.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCard;
      ImageView btnCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btnMode;
      TextView btnMode = ViewBindings.findChildViewById(rootView, id);
      if (btnMode == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrev;
      TextView btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.btnStar;
      ImageView btnStar = ViewBindings.findChildViewById(rootView, id);
      if (btnStar == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Example: if the eight earlier views exist but no view has this ID, id is R.id.viewPager
      // when the block is left.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a LinearLayout.
      return new FragmentPracticeBinding((LinearLayout) rootView, btnBack, btnCard, btnMode,
          btnNext, btnPrev, btnStar, tvPage, tvTitle, viewPager);
    }
    // getResourceName maps the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
