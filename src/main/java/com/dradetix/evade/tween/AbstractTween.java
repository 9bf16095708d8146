package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;

/**
 * Base for effects that have no reverse step: createNext returns null. The duration-only constructor
 * uses linear interpolation.
 */
public abstract class AbstractTween extends Effect {

    public AbstractTween(float duration) {
        super(duration, Interpolation.linear);
    }

    public AbstractTween(float duration, Interpolation interpolation) {
        super(duration, interpolation);
    }

    public AbstractTween(float duration, Interpolation interpolation, Effect next) {
        super(duration, interpolation, next);
    }

    @Override
    public Effect createNext() {
        return null;
    }
}
