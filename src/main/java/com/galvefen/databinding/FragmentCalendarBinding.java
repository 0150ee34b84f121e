/*
 * Binds the calendar fragment layout under a LinearLayout root. It gives typed access to a
 * calendar, a list, a total label, and a no-internet panel with a retry button. Both inflate
 * methods end in bind, which requires all five children, found anywhere in the tree, and throws
 * naming the first one missing.
 */
package com.galvefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvefen.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTryAgain;

  /**
   * This is the platform CalendarView from android.widget, so the layout must use that class or a
   * subclass at this id.
   */
  @NonNull
  public final CalendarView calendarView;

  /**
   * A child LinearLayout found by id and distinct from the root, unlike the root-backed layout
   * fields in the other bindings here.
   */
  @NonNull
  public final LinearLayout linearLayoutRootNoInternet;

  @NonNull
  public final RecyclerView recycleViewCalendar;

  @NonNull
  public final TextView textViewTotalIssue;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView, @NonNull Button buttonTryAgain,
      @NonNull CalendarView calendarView, @NonNull LinearLayout linearLayoutRootNoInternet,
      @NonNull RecyclerView recycleViewCalendar, @NonNull TextView textViewTotalIssue) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
    this.calendarView = calendarView;
    this.linearLayoutRootNoInternet = linearLayoutRootNoInternet;
    this.recycleViewCalendar = recycleViewCalendar;
    this.textViewTotalIssue = textViewTotalIssue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the root it casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttonTryAgain;
      Button buttonTryAgain = rootView.findViewById(id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.linearLayoutRootNoInternet;
      LinearLayout linearLayoutRootNoInternet = rootView.findViewById(id);
      if (linearLayoutRootNoInternet == null) {
        break missingId;
      }

      id = R.id.recycleViewCalendar;
      RecyclerView recycleViewCalendar = rootView.findViewById(id);
      if (recycleViewCalendar == null) {
        break missingId;
      }

      id = R.id.textViewTotalIssue;
      TextView textViewTotalIssue = rootView.findViewById(id);
      if (textViewTotalIssue == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root of another class then throws
      // ClassCastException.
      return new FragmentCalendarBinding((LinearLayout) rootView, buttonTryAgain, calendarView,
          linearLayoutRootNoInternet, recycleViewCalendar, textViewTotalIssue);
    }
    // id holds the first failed lookup, in the order buttonTryAgain, calendarView,
    // linearLayoutRootNoInternet, recycleViewCalendar, textViewTotalIssue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
