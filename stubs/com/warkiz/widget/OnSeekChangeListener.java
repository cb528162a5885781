// Stand-in for IndicatorSeekBar's listener (com.warkiz.widget, not served here): onSeeking on each
// change, onStartTrackingTouch when a touch starts, onStopTrackingTouch when it stops.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
