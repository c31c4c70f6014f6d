/*
 * Keeps its int value in mValue and in the preference store, and binds it to a seek bar in its own
 * layout each time the row is shown. While dragging, values go only to the ISeekBarValueChanged
 * listener; when the touch ends, the new value must pass callChangeListener before it is kept and
 * persisted, else the bar snaps back. The label text waits in mText so it survives rebinding.
 */
package com.mitetia.edic.Helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitetia.edic.R;
import com.mitetia.edic.interfaces.ISeekBarValueChanged;

/**
 * An int preference set with a seek bar from 0 to 10 (the speech rate, 5 normal). Dragging reports
 * each value to the seek bar listener; the value reached goes through the preference-change
 * listener and is stored as an int.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private static final int DEFAULT_VALUE = 5;
    private int mValue = DEFAULT_VALUE;
    private String mText;
    private TextView mTextView;
    private ISeekBarValueChanged mSeekBarChangeListener;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_seekbar);
    }

    public void setSeekBarChangeListener(ISeekBarValueChanged listener) {
        mSeekBarChangeListener = listener;
    }

    public void setText(String text) {
        mText = text;
        // The label view exists only after onBindView, so text set before then is applied there
        // from mText.
        if (mTextView != null) mTextView.setText(text);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // Reads the XML default as an int; an attribute that is not an int gives 5.
        return a.getInt(index, DEFAULT_VALUE);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // Restoring reads the stored int with the current value as fallback; otherwise the XML
        // default is taken and written to the store at once.
        mValue = restorePersistedValue ? getPersistedInt(mValue) : (Integer) defaultValue;
        if (!restorePersistedValue) persistInt(mValue);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mTextView = view.findViewById(R.id.preference_seekbar_text);
        mTextView.setText(mText);
        SeekBar seekBar = view.findViewById(R.id.preference_seekbar);
        // Detaching first keeps the programmatic setProgress from reaching this listener at all,
        // though onProgressChanged would ignore it anyway as not coming from the user.
        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setProgress(mValue);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are reported, so the snap-back in onStopTrackingTouch never reaches the
        // listener.
        if (fromUser && mSeekBarChangeListener != null) mSeekBarChangeListener.onChange(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int value = seekBar.getProgress();
        // A value equal to the current one, or one the change listener rejects, resets the bar:
        // with mValue 5, releasing at 7 when the listener returns false puts the bar back at 5 and
        // stores nothing.
        if (value != mValue && callChangeListener(value)) {
            mValue = value;
            persistInt(value);
        } else {
            seekBar.setProgress(mValue);
        }
    }
}
