// Stand-in for IndicatorSeekBar 1.x (com.warkiz.widget, refused by the registry): a seek bar over
// [isb_min, isb_max], continuous in whole steps or snapping to isb_tick_num ticks, that holds its value
// and reports changes through OnSeekBarChangeListener.
package com.warkiz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.jalvito.sprt.R;

public class IndicatorSeekBar extends FrameLayout {
    private final SeekBar seekBar;
    private float min = 0f;
    private float max = 100f;
    private int tickNum;
    private OnSeekBarChangeListener listener;
    private int lastTick = -1;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float progress = 0f;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
            min = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, min);
            max = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, max);
            progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
            tickNum = a.getInt(R.styleable.IndicatorSeekBar_isb_tick_num, 0);
            a.recycle();
        }
        if (max < min) max = min;
        seekBar = new SeekBar(context);
        seekBar.setMax(steps());
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setProgress(toStep(progress));
        lastTick = currentTick();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int step, boolean fromUser) {
                if (listener == null) return;
                listener.onProgressChanged(IndicatorSeekBar.this, getProgress(), getProgressFloat(), fromUser);
                int tick = currentTick();
                if (tick != lastTick) {
                    lastTick = tick;
                    // textBelowTick is always null in this stub, unlike IndicatorSeekBar, which
                    // passes the text set under the tick the thumb reached.
                    if (tick >= 0) listener.onSectionChanged(IndicatorSeekBar.this, tick, null, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this, currentTick());
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    /** Number of steps of the bar: ticks - 1 when ticked, else one per whole unit. */
    private int steps() {
        if (tickNum >= 2) return tickNum - 1;
        return Math.max(1, Math.round(max - min));
    }

    private float stepSize() {
        return (max - min) / steps();
    }

    private int toStep(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        return Math.round((clamped - min) / stepSize());
    }

    private int currentTick() {
        return tickNum >= 2 ? seekBar.getProgress() : -1;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return min + seekBar.getProgress() * stepSize();
    }

    /** Moves the thumb to the value (clamped, snapped to a step); the listener hears it as not from the user. */
    public void setProgress(float progress) {
        seekBar.setProgress(toStep(progress));
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
