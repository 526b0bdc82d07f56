/*
 * Draws RecyclerView dividers between items but not after the last attached one, using the divider
 * drawable and orientation handling of the library base class. onDraw picks the vertical or
 * horizontal pass. Each pass clips to the list's padding when the list clips to padding. It then
 * places the drawable at the trailing edge of every child but the last, adding each child's
 * translation so dividers move with animating items.
 */
package com.caldador.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A custom divider that is not drawn after the last item
 */
public class DividerItemDecorator extends DividerItemDecoration {
    /**
     * Kept here so onDraw can choose the pass; it is fixed at construction.
     */
    private final int mOrientation;
    /**
     * Reused for every child's bounds so the draw passes allocate nothing.
     */
    private final Rect mBounds = new Rect();

    public DividerItemDecorator(Context context, int orientation) {
        super(context, orientation);
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable divider = getDrawable();
        // Nothing is drawn before a layout manager is attached or when no divider drawable is set.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent, divider);
        } else {
            drawHorizontal(c, parent, divider);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent, Drawable divider) {
        // save and restore keep the padding clip from reaching later drawing on the same canvas.
        canvas.save();
        final int left;
        final int right;

        // With clipToPadding set, the divider spans only the content area between the paddings;
        // otherwise it runs the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // With one or no attached child, the loop below draws nothing.
        final int childCount = parent.getChildCount();
        // get all child views with decoration bounds, skipping the last one
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // The divider lies inside the child's decorated bounds and ends at their bottom edge:
            // a bottom of 120 with a 2 px drawable gives a top of 118.
            final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent, Drawable divider) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        // get all child views with decoration bounds, skipping the last one
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            // Same placement along the x axis: the divider ends at the child's right edge and is
            // as wide as the drawable.
            final int right = mBounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }
}
