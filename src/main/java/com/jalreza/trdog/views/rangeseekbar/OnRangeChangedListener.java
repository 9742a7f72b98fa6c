package com.jalreza.trdog.views.rangeseekbar;

/**
 * Told each time a thumb of a RangeSeekBar moves, with both thumbs' values.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue);
}
