/*
 * Shows a month calendar with a header for the chosen date, lets the user expand the layout, open
 * a year picker and jump back to today, and tags nine days of the current month with coloured text
 * marks. onCreateView inflates the layout, initView binds the views and listeners and fills the
 * header with today's date, and initData then hands the tagged days to the calendar view. Picking
 * a date calls back onCalendarSelect, which rewrites the header and stores the year in
 * selectedYear. The month-day header click reads that field to open the year picker on the same
 * year.
 */
package com.ralterix.bc.largeread.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ralterix.bc.largeread.R;

import java.util.HashMap;
import java.util.Map;

public class CalendarFragment extends Fragment implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        View.OnClickListener {

    private View rootView;
    TextView monthDayText;
    TextView yearText;
    TextView lunarText;
    RelativeLayout toolLayout;
    CalendarView calendarView;
    TextView currentDayText;
    CalendarLayout calendarLayout;
    /**
     * Year last shown in the header. It starts at the current year and is replaced on each
     * selection, so the year picker opens on the year the user was viewing.
     */
    private int selectedYear;

    private void initView(View rootView) {
        monthDayText = rootView.findViewById(R.id.tv_month_day);
        yearText = rootView.findViewById(R.id.tv_year);
        lunarText = rootView.findViewById(R.id.tv_lunar);
        toolLayout = rootView.findViewById(R.id.rl_tool);
        calendarView = rootView.findViewById(R.id.calendarView);
        currentDayText = rootView.findViewById(R.id.tv_current_day);
        monthDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a collapsed layout only expands it. A tap while it is expanded switches
                // to the year grid, hides the lunar and year labels and puts the year in the
                // month-day label. calendarLayout is assigned further down in initView, but it is
                // only read on a tap, after initView has finished.
                if (!calendarLayout.isExpand()) {
                    calendarLayout.expand();
                } else {
                    calendarView.showYearSelectLayout(selectedYear);
                    lunarText.setVisibility(View.GONE);
                    yearText.setVisibility(View.GONE);
                    monthDayText.setText(String.valueOf(selectedYear));
                }
            }
        });

        rootView.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves the calendar back to today; the selection callback then refreshes the
                // header.
                calendarView.scrollToCurrent();
            }
        });
        calendarLayout = rootView.findViewById(R.id.calendarLayout);
        // Registering this fragment is what routes date selections to onCalendarSelect.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        yearText.setText(String.valueOf(calendarView.getCurYear()));
        selectedYear = calendarView.getCurYear();
        // The header starts on today, as month and day with Chinese suffixes, e.g. month 3 and day
        // 14 give "3月14日". The lunar label starts on the word for today until a date is picked.
        monthDayText.setText(calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日");
        lunarText.setText("今日");
        currentDayText.setText(String.valueOf(calendarView.getCurDay()));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_calendar, container, false);
        initView(rootView);
        // initData must follow initView because it reads calendarView, which is only bound there.
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Builds a day entry whose main scheme is the given colour and text. It also appends three
     * fixed extra schemes: one empty one and two with the same green colour. Every entry made here
     * carries those extras whatever the arguments are.
     */
    private Calendar createScheme(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");

        return calendar;
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        lunarText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        monthDayText.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());
        // Keeps selectedYear in step, so the next header tap opens the year picker on this year.
        selectedYear = calendar.getYear();

        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " +
                calendar.getScheme());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * 打标记
     */
    protected void initData() {
        // Tags days 3, 6, 9, 13, 14, 15, 18, 25 and 27 of the month the view opened on. Each key
        // is the toString of one built entry, and a second, equal entry is built as the value. The
        // whole map goes to the view in a single setSchemeDate call.
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();
        map.put(createScheme(year, month, 3, 0xFF40db25, "假").toString(),
                createScheme(year, month, 3, 0xFF40db25, "假"));
        map.put(createScheme(year, month, 6, 0xFFe69138, "事").toString(),
                createScheme(year, month, 6, 0xFFe69138, "事"));
        map.put(createScheme(year, month, 9, 0xFFdf1356, "议").toString(),
                createScheme(year, month, 9, 0xFFdf1356, "议"));
        map.put(createScheme(year, month, 13, 0xFFedc56d, "记").toString(),
                createScheme(year, month, 13, 0xFFedc56d, "记"));
        map.put(createScheme(year, month, 14, 0xFFedc56d, "记").toString(),
                createScheme(year, month, 14, 0xFFedc56d, "记"));
        map.put(createScheme(year, month, 15, 0xFFaacc44, "假").toString(),
                createScheme(year, month, 15, 0xFFaacc44, "假"));
        map.put(createScheme(year, month, 18, 0xFFbc13f0, "记").toString(),
                createScheme(year, month, 18, 0xFFbc13f0, "记"));
        map.put(createScheme(year, month, 25, 0xFF13acf0, "假").toString(),
                createScheme(year, month, 25, 0xFF13acf0, "假"));
        map.put(createScheme(year, month, 27, 0xFF13acf0, "多").toString(),
                createScheme(year, month, 27, 0xFF13acf0, "多"));
        calendarView.setSchemeDate(map);
    }
}
