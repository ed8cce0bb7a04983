/*
 * Wraps the calendar fragment layout in a ViewBinding under a LinearLayout root. It holds the
 * CalendarLayout and CalendarView from the com.haibin.calendarview library, plus a frame, an
 * image, a RelativeLayout and four text views. Either inflate overload creates the tree and passes
 * it to bind. bind finds all nine children by id in field order and throws NullPointerException
 * naming the first missing one.
 */
package com.ralterix.bc.largeread.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralterix.bc.largeread.R;

public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout flCurrent;

  /**
   * findViewById's generic result is cast on assignment, so the view under R.id.ib_calendar must
   * be an ImageView or a subclass, or a ClassCastException results.
   */
  @NonNull
  public final ImageView ibCalendar;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final TextView tvCurrentDay;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvMonthDay;

  @NonNull
  public final TextView tvYear;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull FrameLayout flCurrent, @NonNull ImageView ibCalendar,
      @NonNull RelativeLayout rlTool, @NonNull TextView tvCurrentDay, @NonNull TextView tvLunar,
      @NonNull TextView tvMonthDay, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.flCurrent = flCurrent;
    this.ibCalendar = ibCalendar;
    this.rlTool = rlTool;
    this.tvCurrentDay = tvCurrentDay;
    this.tvLunar = tvLunar;
    this.tvMonthDay = tvMonthDay;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root even when parent is given, and
    // bind needs that root. addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Reaching a break skips the return and lands on the throw below, with id left on the failed
    // lookup. For example, if tv_lunar is missing, calendarLayout through tvCurrentDay were found
    // and the message names tv_lunar.
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.fl_current;
      FrameLayout flCurrent = rootView.findViewById(id);
      if (flCurrent == null) {
        break missingId;
      }

      id = R.id.ib_calendar;
      ImageView ibCalendar = rootView.findViewById(id);
      if (ibCalendar == null) {
        break missingId;
      }

      id = R.id.rl_tool;
      RelativeLayout rlTool = rootView.findViewById(id);
      if (rlTool == null) {
        break missingId;
      }

      id = R.id.tv_current_day;
      TextView tvCurrentDay = rootView.findViewById(id);
      if (tvCurrentDay == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = rootView.findViewById(id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_month_day;
      TextView tvMonthDay = rootView.findViewById(id);
      if (tvMonthDay == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = rootView.findViewById(id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
      return new FragmentCalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          flCurrent, ibCalendar, rlTool, tvCurrentDay, tvLunar, tvMonthDay, tvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
