/*
 * Small replacement of the ZWCalendar view (com.hzw.zwcalendar), written for this app from the calls
 * its code makes. It is not the original library.
 */
package com.hzw.zwcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A month calendar: a row of weekday names (Sunday first) over six weeks of day numbers. Days found
 * in the sign records are drawn on a filled circle, today in the accent colour. It starts at the
 * current month; showPreviousMonth/showNextMonth move it and tell SelectListener.change(year, month)
 * (month 1 to 12), which is also told the shown month when the listener is set.
 */
public class ZWCalendarView extends View {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#333333");
    private final int weekColor = Color.parseColor("#999999");
    private final int accentColor = Color.parseColor("#FEBF3E");

    private int year;
    /** 1 to 12. */
    private int month;
    private final Set<String> signedDays = new HashSet<>();
    private SelectListener selectListener;

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        signPaint.setColor(accentColor);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    /**
     * Marks the days whose key (a date "yyyy-MM-dd", optionally followed by a time) maps to true.
     * Replaces the marks given before.
     */
    public void setSignRecords(HashMap<String, Boolean> signRecords) {
        signedDays.clear();
        for (Map.Entry<String, Boolean> record : signRecords.entrySet()) {
            if (Boolean.TRUE.equals(record.getValue()) && record.getKey() != null) {
                signedDays.add(dateKey(record.getKey()));
            }
        }
        invalidate();
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        Calendar calendar = firstOfMonth();
        calendar.add(Calendar.MONTH, delta);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        invalidate();
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    /** The date part of a record key: "2019-8-5 10:00:00" and "2019-08-05" both give "2019-08-05". */
    private static String dateKey(String key) {
        String date = key.trim().split("[ T]")[0];
        String[] parts = date.split("-");
        if (parts.length == 3) {
            try {
                return String.format(Locale.US, "%04d-%02d-%02d",
                        Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } catch (NumberFormatException ignored) {
                // not a date: kept as given
            }
        }
        return date;
    }

    private Calendar firstOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(320);
        }
        int wanted = headerHeight() + ROWS * dp(44);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private int headerHeight() {
        return dp(32);
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / (float) ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        float rowHeight = rowHeight();
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;

        textPaint.setColor(weekColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2, headerHeight() / 2f - textOffset, textPaint);
        }

        Calendar calendar = firstOfMonth();
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month;
        float radius = Math.min(cellWidth, rowHeight) / 2 - dp(4);
        for (int day = 1; day <= days; day++) {
            int cell = firstColumn + day - 1;
            float cx = cellWidth * (cell % 7) + cellWidth / 2;
            float cy = headerHeight() + rowHeight * (cell / 7) + rowHeight / 2;
            boolean signed = signedDays.contains(String.format(Locale.US, "%04d-%02d-%02d", year, month, day));
            if (signed) {
                canvas.drawCircle(cx, cy, radius, signPaint);
            }
            if (signed) {
                textPaint.setColor(Color.WHITE);
            } else if (thisMonth && day == today.get(Calendar.DAY_OF_MONTH)) {
                textPaint.setColor(accentColor);
            } else {
                textPaint.setColor(textColor);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, textPaint);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** Told of month changes (month 1 to 12); select is never called. */
    public interface SelectListener {
        void change(int year, int month);

        void select(int year, int month, int day, int dayOfWeek);
    }
}
