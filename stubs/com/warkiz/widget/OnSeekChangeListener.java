// Stand-in for IndicatorSeekBar's listener (com.warkiz.widget, not served here): onSeeking on each
// change, a when a touch starts, b when it stops.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void a(IndicatorSeekBar seekBar);

    void b(IndicatorSeekBar seekBar);
}
