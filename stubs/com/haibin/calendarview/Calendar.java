// Stand-in for the calendar-view library: one day (year, month 1..12, day) with its mark
// (scheme text and colour, extra schemes) and its lunar text from android.icu.util.ChineseCalendar.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Unlike the library's day, whose lunar text is a stored field, this one works it out on every
 * getLunar call with android.icu's ChineseCalendar (API 24 and up), reading the day at noon local
 * time.
 */
public class Calendar {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;
    final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme {
        final int color;
        final String text;

        public Scheme() {
            this(0, null);
        }

        Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    static String key(int year, int month, int day) {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        schemes.add(new Scheme(color, text));
    }

    /** Lunar day (初一..三十); on the first day of a lunar month, the month name (正月..腊月, 闰 for a leap month). */
    public String getLunar() {
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeInMillis(new GregorianCalendar(year, month - 1, day, 12, 0).getTimeInMillis());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String name = MONTHS[lunar.get(ChineseCalendar.MONTH)];
            return lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + name : name;
        }
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        }
        if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        }
        if (lunarDay == 20) {
            return "二十";
        }
        // Lunar days 21 to 29 get 廿 plus a digit, so 23 gives 廿三, and day 30 gives 三十.
        return lunarDay < 30 ? "廿" + DIGITS[lunarDay - 21] : "三十";
    }

    @Override
    public String toString() {
        return key(year, month, day);
    }
}
