package com.jalreza.trdog.views.rangeseekbar;

/**
 * One thumb of a RangeSeekBar: its value and the text shown above it. A null indicatorText shows
 * the value in the bar's decimal format. The offsets move the text towards the start or the end,
 * in pixels, so that the texts of two close thumbs do not overlap.
 */
public final class SeekBarState {
    public float value;
    public String indicatorText;
    public int indicatorOffsetStart;
    public int indicatorOffsetEnd;
}
