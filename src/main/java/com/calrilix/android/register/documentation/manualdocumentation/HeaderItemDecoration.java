/*
 * Paints section headers over a RecyclerView from what the SectionCallback reports for each
 * adapter position. getItemOffsets leaves a band of headerHeight above each row that starts a
 * section. onDrawOver then paints a coloured band with the section title into that band, after the
 * children are drawn, so headers lie on top of the rows.
 */
package com.calrilix.android.register.documentation.manualdocumentation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilix.android.register.R;

/**
 * Draws a section header above each row where the callback says a section starts. With sticky
 * set, the header of the topmost row's section stays pinned at the top while its rows scroll.
 * The rows make room for the headers unless headerOffset says an earlier decoration on the same
 * list already does.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    private final boolean headerOffset;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeaderItemDecoration(int headerHeight, boolean sticky, SectionCallback sectionCallback, boolean headerOffset) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
        this.headerOffset = headerOffset;
        // Text is half the header's height; for example, a header of 80 px draws 40 px text.
        textPaint.setTextSize(headerHeight / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a view that has no adapter position, such as one being removed, so
        // the callback is never asked about it.
        if (!headerOffset && position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Colours are read from the list's context on each draw, since the constructor is given no
        // context.
        backgroundPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.documentation_header_background));
        textPaint.setColor(ContextCompat.getColor(parent.getContext(), R.color.documentation_header_text));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The band sits just above the row, in the space getItemOffsets reserved for it.
            int top = child.getTop() - headerHeight;
            // With sticky set, the first child always gets a header, whether or not it starts a
            // section, and its top is clamped to 0. For a row at top -30 with a 60 px header, top
            // goes from -90 to 0, so the band stays pinned. Other rows draw only when they start a
            // section.
            if (sticky && i == 0) {
                top = Math.max(0, top);
            } else if (!sectionCallback.isSection(position)) {
                continue;
            }
            canvas.drawRect(0, top, parent.getWidth(), top + headerHeight, backgroundPaint);
            // The text starts half a header height in from the left padding, and its baseline sits
            // at 70% of the band's height.
            canvas.drawText(sectionCallback.getSectionHeader(position).toString(), parent.getPaddingLeft() + headerHeight / 2f,
                    top + headerHeight * 0.7f, textPaint);
        }
    }

    /**
     * Answers, for an adapter position taken from getChildAdapterPosition, whether that row starts
     * a section and what header text belongs to it.
     */
    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}
