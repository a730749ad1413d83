/*
 * Wraps a view tree inflated from fragment_exam. inflate builds the tree, and bind looks up seven
 * TextViews and one ViewPager2 under its root. The binding is created only when all eight are
 * found. Its final fields are set once in the private constructor, so each binding stays tied to
 * one view tree. The first ID that cannot be found is named in a NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.R;

/**
 * Holds typed references to the views of the fragment_exam layout; bind fills every field or
 * throws.
 */
public final class FragmentExamBinding implements ViewBinding {
  /**
   * The root view, which bind casts to LinearLayout and getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnPrev;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvProgress;

  /**
   * The only field that is not a TextView; it is looked up last.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This is reached only through bind, and only once all eight lookups have returned a view.
   */
  private FragmentExamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack, @NonNull
      TextView btnNext, @NonNull TextView btnPrev, @NonNull TextView btnSubmit, @NonNull TextView
      tvCountdown, @NonNull TextView tvPage, @NonNull TextView tvProgress, @NonNull ViewPager2
      viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.btnSubmit = btnSubmit;
    this.tvCountdown = tvCountdown;
    this.tvPage = tvPage;
    this.tvProgress = tvProgress;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that was given to bind, ready to be returned from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout's root keeps no parent layout params and is not attached anywhere.
   */
  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the layout root, not parent, is what bind searches.
    View root = inflater.inflate(R.layout.fragment_exam, parent, false);
    // Only a non-null parent can take the view; with attachToParent true and a null parent,
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // The first null lookup breaks out with id set to that view's ID.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById finds nothing, so btnBack is reported
      // missing before any cast is tried.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The lookups run in declaration order, and only the first missing ID reaches the message,
      // however many others are absent.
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

      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic result is cast at this assignment, so a view with this ID that is not a
      // ViewPager2 throws ClassCastException, not the missing-view NullPointerException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentExamBinding((LinearLayout) rootView, btnBack, btnNext, btnPrev, btnSubmit,
          tvCountdown, tvPage, tvProgress, viewPager);
    }
    // The ID becomes its full resource name, in package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
