// Stand-in for PatternLockView (com.andrognito.patternlockview:patternlockview, not served here): a
// 3x3 pattern lock drawn as nine dots; touch draws a pattern through them and the listeners hear
// its start, each dot added, its completion and its clearing.
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /**
     * The grid here is always 3 by 3. The library's view takes its dot count from attributes or
     * setDotCount.
     */
    private static final int SIZE = 3;

    /**
     * Only CORRECT and WRONG exist here. The library also defines AUTO_DRAW as 1.
     */
    public static class PatternViewMode {
        public static final int CORRECT = 0;
        public static final int WRONG = 2;
    }

    public static class Dot {
        private static final Dot[][] DOTS = new Dot[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    DOTS[r][c] = new Dot(r, c);
                }
            }
        }

        private final int row, column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Package-private and unchecked here, so an index outside 0 to 2 throws
         * ArrayIndexOutOfBoundsException. The library's Dot.of is public and checks the range
         * itself.
         */
        static Dot of(int row, int column) {
            return DOTS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The normal and correct colours are fixed here, and only the wrong colour has a setter. The
     * library reads all three from attributes and has setters for each.
     */
    private final int normalStateColor = Color.GRAY;
    private final int correctStateColor = 0xFF2196F3;
    private int wrongStateColor = 0xFFF44336;
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void setWrongStateColor(int color) {
        wrongStateColor = color;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onCleared();
        }
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    /** The dot whose touch area (a circle of 0.35 of the smaller cell side) holds the point, or null. */
    private Dot hit(float x, float y) {
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                float dx = x - centerX(c), dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Dot.of(r, c);
                }
            }
        }
        return null;
    }

    private void add(Dot dot) {
        if (!pattern.isEmpty()) {
            // A straight stroke across the middle dot of a row, column or diagonal takes it too.
            Dot last = pattern.get(pattern.size() - 1);
            int rows = last.row + dot.row, columns = last.column + dot.column;
            if (rows % 2 == 0 && columns % 2 == 0) {
                Dot middle = Dot.of(rows / 2, columns / 2);
                if (middle != dot && middle != last && !selected[middle.row][middle.column]) {
                    select(middle);
                }
            }
        }
        select(dot);
    }

    private void select(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : new ArrayList<>(listeners)) {
            l.onProgress(progress);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pattern.isEmpty()) {
                    clearPattern();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                track();
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    touchX = event.getHistoricalX(i);
                    touchY = event.getHistoricalY(i);
                    track();
                }
                touchX = event.getX();
                touchY = event.getY();
                track();
                break;
            case MotionEvent.ACTION_UP:
                track();
                if (drawing) {
                    drawing = false;
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                        l.onComplete(done);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void track() {
        Dot dot = hit(touchX, touchY);
        if (dot == null || selected[dot.row][dot.column]) {
            return;
        }
        if (!drawing) {
            drawing = true;
            viewMode = PatternViewMode.CORRECT;
            for (PatternLockViewListener l : new ArrayList<>(listeners)) {
                l.onStarted();
            }
        }
        add(dot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(cellWidth(), cellHeight());
        int activeColor = viewMode == PatternViewMode.WRONG ? wrongStateColor : correctStateColor;
        linePaint.setColor(activeColor);
        linePaint.setStrokeWidth(cell * 0.06f);
        for (int i = 1; i < pattern.size(); i++) {
            Dot a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, linePaint);
        }
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                dotPaint.setColor(selected[r][c] ? activeColor : normalStateColor);
                canvas.drawCircle(centerX(c), centerY(r), cell * (selected[r][c] ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
