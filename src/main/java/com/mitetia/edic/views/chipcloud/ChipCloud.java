/*
 * Lays out word chips in wrapping rows. addChips makes one rounded TextView per word. onMeasure
 * measures each chip and records where it goes, starting a new line when the next chip would pass
 * the width. onLayout places the chips at those recorded spots, so it relies on a measure pass
 * having filled the two position arrays first.
 */
package com.mitetia.edic.views.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mitetia.edic.R;

/**
 * Words as chips, laid out left to right and wrapped onto new lines. A tapped chip reports its
 * text to the click listener.
 */
public class ChipCloud extends ViewGroup {
    private float mFontSize = 14;
    private int mColor;
    private ChipClickListener mClickListener;
    /**
     * Six density-independent pixels rounded to whole pixels. It is used between chips, between
     * lines and below the last line, and scaled for chip padding and corner radius.
     */
    private final int mGap;
    private int[] mLefts = new int[0];
    private int[] mTops = new int[0];

    public ChipCloud(Context context) {
        super(context);
        mColor = ContextCompat.getColor(context, R.color.chipGroupA);
        mGap = Math.round(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setFontSize(float fontSize) { mFontSize = fontSize; }

    public void setColor(int color) { mColor = color; }

    public void setClickListener(ChipClickListener listener) { mClickListener = listener; }

    /**
     * Font size and colour are read as each chip is made, so set them before adding. The listener
     * is read only on a tap, so it may be set at any time.
     */
    public void addChips(String[] words) {
        for (final String word : words) {
            TextView chip = new TextView(getContext());
            chip.setText(word);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, mFontSize);
            chip.setTextColor(ContextCompat.getColor(getContext(), R.color.textColorPrimary));
            chip.setPadding(2 * mGap, mGap, 2 * mGap, mGap);
            GradientDrawable background = new GradientDrawable();
            background.setColor(mColor);
            background.setCornerRadius(4 * mGap);
            chip.setBackground(background);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) mClickListener.onClick(word);
                }
            });
            addView(chip);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit no chip ever wraps, so all chips stay on one line.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ?
                Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        mLefts = new int[getChildCount()];
        mTops = new int[getChildCount()];
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            // A chip is measured no wider than the line, and the x > 0 test below lets a chip that
            // fills a line alone sit there without an empty line before it.
            chip.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // A chip that does not fit on the current line starts the next one.
            if (x > 0 && x + chip.getMeasuredWidth() > width) {
                x = 0;
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            mLefts[i] = x;
            mTops[i] = y;
            // Example with a 300-pixel width and a 6-pixel gap: chips 120 wide sit at 0 and 126,
            // leaving x at 252. A third chip 80 wide would reach 332, so it starts the next line
            // at 0. usedWidth keeps each line's trailing gap.
            x += chip.getMeasuredWidth() + mGap;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, chip.getMeasuredHeight());
        }
        int measuredWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? width : usedWidth;
        // Height adds one gap under the last line; with no chips it is just that gap.
        setMeasuredDimension(measuredWidth, resolveSize(y + lineHeight + mGap, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The length check skips chips added since the last measure, which have no recorded
        // position.
        for (int i = 0; i < getChildCount() && i < mLefts.length; i++) {
            View chip = getChildAt(i);
            chip.layout(mLefts[i], mTops[i], mLefts[i] + chip.getMeasuredWidth(), mTops[i] + chip.getMeasuredHeight());
        }
    }
}
