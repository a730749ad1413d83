/*
 * Maps the fragment_search layout to typed fields: a keyword EditText, a RecyclerView, four tab
 * text views, a count text view and two buttons. inflate turns the layout into a view tree and
 * passes the root to bind. bind looks up the nine IDs in order and throws, naming the resource, at
 * the first absent one, so every field of a built binding is set. getRoot returns the outer
 * LinearLayout.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etKeyword;

  /**
   * Found by ID only; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tabAll;

  @NonNull
  public final TextView tabJudge;

  @NonNull
  public final TextView tabMulti;

  @NonNull
  public final TextView tabSingle;

  @NonNull
  public final TextView tvCount;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnSearch, @NonNull EditText etKeyword, @NonNull RecyclerView recycler,
      @NonNull TextView tabAll, @NonNull TextView tabJudge, @NonNull TextView tabMulti,
      @NonNull TextView tabSingle, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.etKeyword = etKeyword;
    this.recycler = recycler;
    this.tabAll = tabAll;
    this.tabJudge = tabJudge;
    this.tabMulti = tabMulti;
    this.tabSingle = tabSingle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's XML layout params are lost.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. parent is passed only for layout params, and the addView below
    // performs the attach.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A null parent with attachToParent true reaches addView on null, so callers pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // Every null lookup breaks to the throw after this block, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.etKeyword;
      // The result is cast to EditText on assignment, so a view with this ID of another class
      // throws ClassCastException rather than breaking.
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.recycler;
      // Like every lookup here, this searches below rootView, not rootView itself, and a null
      // result means the ID is absent.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tabAll;
      TextView tabAll = ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = R.id.tabJudge;
      TextView tabJudge = ViewBindings.findChildViewById(rootView, id);
      if (tabJudge == null) {
        break missingId;
      }

      id = R.id.tabMulti;
      TextView tabMulti = ViewBindings.findChildViewById(rootView, id);
      if (tabMulti == null) {
        break missingId;
      }

      id = R.id.tabSingle;
      TextView tabSingle = ViewBindings.findChildViewById(rootView, id);
      if (tabSingle == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // All nine views exist at this point; the cast needs the root to be a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, btnBack, btnSearch, etKeyword,
          recycler, tabAll, tabJudge, tabMulti, tabSingle, tvCount);
    }
    // Example: if tabJudge is absent, id is R.id.tabJudge and getResourceName yields its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
