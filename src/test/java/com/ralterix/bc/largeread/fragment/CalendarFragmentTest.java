/*
 * Hosts CalendarFragment in a plain AppCompatActivity and checks its header text against today's
 * date. A tap on a marked day changes the header and lunar line and logs that day. A tap on the
 * header switches to the month list, where picking December moves the header to that month. The
 * today button restores today's date. Taps are real touch events at computed grid positions,
 * followed by an idle of the main looper, so posted handlers have run before the header is read.
 */
package com.ralterix.bc.largeread.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.haibin.calendarview.Calendar;
import com.ralterix.bc.largeread.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: CalendarFragment's header, selection, year view, back to today and marked days. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Set to the fragment's view inside the test, before text() is used.
     */
    private View root;

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a calendar-library date and returns its lunar text. The expected header text then
     * comes from the same library the fragment uses.
     */
    private static String lunar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c.getLunar();
    }

    /** A finger pressed on view at (x, y), in its own coordinates, and lifted there. */
    public static void tap(View view, float x, float y) {
        // Both events share the same down time, and the up follows 20 ms later, so the pair reads
        // as a short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs clicks and callbacks posted by the touch handling before the caller asserts
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastSelectLog() {
        // Takes the message of the last log entry tagged onDateSelected. It throws if no date
        // selection has been logged.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("onDateSelected");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void headerFollowsTodaySelectionYearViewAndMarks() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CalendarFragment fragment = new CalendarFragment();
        // commitNow attaches the fragment at once. The idle then lets its view finish setting up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        root = fragment.getView();
        GregorianCalendar now = new GregorianCalendar();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);
        assertEquals(month + "月" + today + "日", text(R.id.tv_month_day));
        assertEquals(String.valueOf(year), text(R.id.tv_year));
        // On today's date the lunar line shows "今日", not a lunar date.
        assertEquals("今日", text(R.id.tv_lunar));
        assertEquals(String.valueOf(today), text(R.id.tv_current_day));

        // Tap a day marked by initData() ("记" on the 13th and 14th) in the month grid.
        View grid = root.findViewById(R.id.calendarView);
        float dp = grid.getResources().getDisplayMetrics().density;
        // The 13th is chosen unless today is the 13th, so the tap always moves the selection off
        // today.
        int day = today == 13 ? 14 : 13;
        // index is the day's cell in a Sunday-first grid. DAY_OF_WEEK − 1 gives the first day's
        // column, plus day − 1. For example, if the 1st is a Wednesday, the offset is 3, so the
        // 13th has index 15: column 1, row 2.
        int index = new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        // The x value is the centre of the column. The y value assumes a 32 dp top offset and 56
        // dp rows, and aims at the middle of the row.
        tap(grid, grid.getWidth() / 7f * (index % 7 + 0.5f), 32 * dp + 56 * dp * (index / 7 + 0.5f));
        assertEquals(month + "月" + day + "日", text(R.id.tv_month_day));
        assertEquals(lunar(year, month, day), text(R.id.tv_lunar));
        assertTrue(lastSelectLog(), lastSelectLog().endsWith("记"));

        // A header tap shows the year only; the grid then lists months: December is bottom right.
        assertTrue(root.findViewById(R.id.tv_month_day).performClick());
        assertEquals(String.valueOf(year), text(R.id.tv_month_day));
        assertEquals(View.GONE, root.findViewById(R.id.tv_lunar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_year).getVisibility());
        // In the month list, 5/6 of the width is the centre of the third of three columns. 56 ×
        // 1.5 = 84 dp rows, and × 3.5 reaches the middle of the fourth row, where December sits.
        // The day stays the selected one.
        tap(grid, grid.getWidth() * 5 / 6f, 32 * dp + 56 * dp * 1.5f * 3.5f);
        assertEquals("12月" + day + "日", text(R.id.tv_month_day));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_lunar).getVisibility());

        // Back to today.
        assertTrue(root.findViewById(R.id.fl_current).performClick());
        assertEquals(month + "月" + today + "日", text(R.id.tv_month_day));
        assertEquals(lunar(year, month, today), text(R.id.tv_lunar));
    }
}
