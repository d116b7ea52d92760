/*
 * Gives Float animations a back-ease-out curve, which runs past the end value and then settles on
 * it. interpolate passes fraction*range as time over a duration of range, so the curve does not
 * depend on range unless it is 0, where 0/0 gives NaN.
 */
package com.evvatra.yjqc.view;

import android.animation.TypeEvaluator;

/**
 * <pre>
 *       desc ：带回弹效果（Back Ease Out）的估值器
 * </pre>
 */
public class BackEaseOutEvaluator implements TypeEvaluator {

    private final float overshoot = 1.70158f;
    float range = 0;

    public void setRange(float range) {
        this.range = range;
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (Float) startValue, (Float) endValue);
    }

    public Float interpolate(float fraction, Float startValue, Float endValue) {
        return easeOutBack(fraction * range, startValue, (endValue - startValue), range);
    }

    public Float easeOutBack(float time, float begin, float change, float duration) {
        // With t = fraction - 1, fraction 0 gives begin, fraction 1 gives begin+change, and
        // fraction 0.5 gives change*1.088+begin, about 9% beyond the end.
        return change * ((time = time / duration - 1) * time * ((overshoot + 1) * time + overshoot) + 1) + begin;
    }
}
