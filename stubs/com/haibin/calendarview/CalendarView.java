// Stand-in for the calendar-view library: a plain month grid View (Sunday first) with lunar text
// and marked days. A tap on a day selects it; a sideways fling turns the month (the week when
// collapsed by CalendarLayout); showYearSelectLayout shows the twelve months of a year (fling turns
// the year, a tap opens that month); scrollToCurrent goes back to today.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library's view, a paged ViewGroup styled by XML attributes, this is a single View
 * that draws everything itself, with fixed colours, fixed sizes and a fixed year range of 1901 to
 * 2099. The selected date (selYear, selMonth, selDay) decides which month is drawn. Taps and
 * flings pass through select, which checks the range, stores the date and notifies the listeners;
 * pageYear only matters in year mode.
 */
public class CalendarView extends View {
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final Map<String, Calendar> marks = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final float headerHeight;
    private final float rowHeight;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int selYear;
    private int selMonth;
    private int selDay;
    private int pageYear;
    private boolean yearMode;
    private boolean weekMode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = dp(32);
        rowHeight = dp(56);
        paint.setTextAlign(Paint.Align.CENTER);
        selYear = getCurYear();
        selMonth = getCurMonth();
        selDay = getCurDay();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                fling(vx, vy);
                return true;
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public int getCurYear() {
        return new GregorianCalendar().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return new GregorianCalendar().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return new GregorianCalendar().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * The map's own keys are ignored: each mark is stored under its Calendar's yyyyMMdd text,
     * which make then looks up for each day.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        marks.clear();
        for (Calendar c : schemes.values()) {
            marks.put(c.toString(), c);
        }
        invalidate();
    }

    public void showYearSelectLayout(int year) {
        yearMode = true;
        pageYear = year;
        requestLayout();
        invalidate();
    }

    public void scrollToCurrent() {
        yearMode = false;
        requestLayout();
        select(new GregorianCalendar(getCurYear(), getCurMonth() - 1, getCurDay()), false);
    }

    void setWeekMode(boolean weekMode) {
        this.weekMode = weekMode;
        requestLayout();
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private Calendar make(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar mark = marks.get(c.toString());
        if (mark != null) {
            c.setSchemeColor(mark.getSchemeColor());
            c.setScheme(mark.getScheme());
            c.schemes.addAll(mark.schemes);
        }
        return c;
    }

    private static int daysInMonth(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column of the 1st of the selected month (0 = Sunday). */
    private int firstColumn() {
        return new GregorianCalendar(selYear, selMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int selectedRow() {
        return (firstColumn() + selDay - 1) / 7;
    }

    private void select(GregorianCalendar date, boolean isClick) {
        int year = date.get(java.util.Calendar.YEAR);
        int month = date.get(java.util.Calendar.MONTH) + 1;
        int day = date.get(java.util.Calendar.DAY_OF_MONTH);
        // A date outside the range leaves the selection unchanged and only reaches
        // onCalendarOutOfRange.
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(make(year, month, day));
            }
            return;
        }
        boolean yearChanged = year != selYear;
        selYear = year;
        selMonth = month;
        selDay = day;
        invalidate();
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(make(year, month, day), isClick);
        }
    }

    private void tap(float x, float y) {
        if (y < headerHeight) {
            return;
        }
        if (yearMode) {
            // Months sit in three columns and four bands, each band 1.5 rows tall. A tap in the
            // second band and third column gives 1 * 3 + 2 + 1 = 6.
            int month = (int) ((y - headerHeight) / (rowHeight * 1.5f)) * 3 + (int) (x * 3 / getWidth()) + 1;
            if (month >= 1 && month <= 12) {
                yearMode = false;
                requestLayout();
                select(new GregorianCalendar(pageYear, month - 1, Math.min(selDay, daysInMonth(pageYear, month))), false);
            }
            return;
        }
        int row = weekMode ? selectedRow() : (int) ((y - headerHeight) / rowHeight);
        // If the 1st falls in column 3, a tap in row 0, column 5 gives 0 + 5 - 3 + 1 = 3. Blank
        // cells fall outside 1..days and are dropped.
        int day = row * 7 + (int) (x * 7 / getWidth()) - firstColumn() + 1;
        if (day >= 1 && day <= daysInMonth(selYear, selMonth)) {
            select(new GregorianCalendar(selYear, selMonth - 1, day), true);
        }
    }

    private void fling(float vx, float vy) {
        if (Math.abs(vx) > Math.abs(vy)) {
            int step = vx < 0 ? 1 : -1;
            if (yearMode) {
                if (pageYear + step >= MIN_YEAR && pageYear + step <= MAX_YEAR) {
                    pageYear += step;
                    invalidate();
                    if (yearListener != null) {
                        yearListener.onYearChange(pageYear);
                    }
                } else if (selectListener != null) {
                    selectListener.onCalendarOutOfRange(make(pageYear + step, 1, 1));
                }
            } else if (weekMode) {
                GregorianCalendar date = new GregorianCalendar(selYear, selMonth - 1, selDay);
                date.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
                select(date, false);
            } else {
                GregorianCalendar date = new GregorianCalendar(selYear, selMonth - 1, 1);
                date.add(java.util.Calendar.MONTH, step);
                // Keeps the day inside the new month, so the 31st, flung to a 30-day month,
                // becomes the 30th.
                date.set(java.util.Calendar.DAY_OF_MONTH, Math.min(selDay, date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)));
                select(date, false);
            }
        } else if (!yearMode) {
            for (ViewParent p = getParent(); p != null; p = p.getParent()) {
                if (p instanceof CalendarLayout) {
                    if (vy < 0) {
                        ((CalendarLayout) p).shrink();
                    } else {
                        ((CalendarLayout) p).expand();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In year mode, the four month bands of 1.5 rows each fill the same six-row height.
        int rows = weekMode && !yearMode ? 1 : 6;
        setMeasuredDimension(resolveSize((int) dp(7 * 48), widthMeasureSpec),
                resolveSize((int) (headerHeight + rows * rowHeight), heightMeasureSpec));
    }

    private void text(Canvas canvas, String text, float cx, float cy, float size, int color) {
        paint.setTextSize(size);
        paint.setColor(color);
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        paint.setStyle(Paint.Style.FILL);
        if (yearMode) {
            float monthWidth = getWidth() / 3f;
            text(canvas, pageYear + "年", getWidth() / 2f, headerHeight / 2, sp(16), 0xFF333333);
            for (int m = 0; m < 12; m++) {
                boolean current = pageYear == selYear && m + 1 == selMonth;
                text(canvas, (m + 1) + "月", monthWidth * (m % 3 + 0.5f),
                        headerHeight + rowHeight * 1.5f * (m / 3 + 0.5f), sp(20), current ? 0xFF2196F3 : 0xFF333333);
            }
            return;
        }
        for (int i = 0; i < 7; i++) {
            text(canvas, WEEK[i], cellWidth * (i + 0.5f), headerHeight / 2, sp(13), 0xFF999999);
        }
        int first = firstColumn();
        int days = daysInMonth(selYear, selMonth);
        int onlyRow = weekMode ? selectedRow() : -1;
        boolean thisMonth = selYear == getCurYear() && selMonth == getCurMonth();
        float radius = Math.min(cellWidth, rowHeight) / 2 - dp(2);
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            int row = index / 7;
            if (onlyRow >= 0 && row != onlyRow) {
                continue;
            }
            float cx = cellWidth * (index % 7 + 0.5f);
            float cy = headerHeight + rowHeight * ((onlyRow >= 0 ? 0 : row) + 0.5f);
            boolean selected = day == selDay;
            boolean today = thisMonth && day == getCurDay();
            if (selected) {
                paint.setColor(0xFF2196F3);
                canvas.drawCircle(cx, cy, radius, paint);
            }
            Calendar c = make(selYear, selMonth, day);
            int dayColor = selected ? 0xFFFFFFFF : today ? 0xFFE53935 : 0xFF333333;
            text(canvas, String.valueOf(day), cx, cy - dp(8), sp(18), dayColor);
            text(canvas, c.getLunar(), cx, cy + dp(12), sp(10), selected ? 0xFFFFFFFF : 0xFF999999);
            if (c.getScheme() != null) {
                paint.setColor(c.getSchemeColor());
                canvas.drawCircle(cx + cellWidth / 2 - dp(9), cy - rowHeight / 2 + dp(9), dp(7), paint);
                text(canvas, c.getScheme(), cx + cellWidth / 2 - dp(9), cy - rowHeight / 2 + dp(9), sp(9), 0xFFFFFFFF);
            }
            float dotX = cx - (c.schemes.size() - 1) * dp(3);
            for (Calendar.Scheme s : c.schemes) {
                if (s.color != 0) {
                    paint.setColor(s.color);
                    canvas.drawCircle(dotX, cy + rowHeight / 2 - dp(4), dp(2), paint);
                }
                dotX += dp(6);
            }
        }
    }
}
