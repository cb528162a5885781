// Stand-in for IndicatorSeekBar's change report (com.warkiz.widget, not served here): the progress.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
}
