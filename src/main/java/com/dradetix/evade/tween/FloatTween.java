/*
 * Drives a Fadeable's single float from start to end. start sets the start value and caches the
 * difference, update applies the eased fraction of it, finish sets end exactly, and createNext
 * gives the mirrored tween.
 */
package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.api.Fadeable;

public class FloatTween extends Effect {

    private Fadeable target;
    private float start;
    private float end;

    private float delta;

    public FloatTween(float start, float end, Fadeable target, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    public FloatTween(float start, float end, Fadeable target, float duration, Interpolation interpolation, Effect next) {
        super(duration, interpolation, next);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public void start() {
        super.start();
        target.setFade(start);

        // delta is computed only here, so update depends on start having run first; before that
        // delta is 0 and update holds the target at start.
        delta = end - start;
    }

    @Override
    public void update(float progress) {
        super.update(progress);

        float lerp = interpolation.apply(progress);
        // From 0 to 1 at eased 0.5 this sets 0.5.
        target.setFade(this.start + lerp * delta);
    }


    @Override
    public void finish() {
        super.finish();
        target.setFade(end);
    }

    // The same tween running backwards.
    @Override
    public Effect createNext() {
        return new FloatTween(end, start, target, duration, interpolation);
    }
}
