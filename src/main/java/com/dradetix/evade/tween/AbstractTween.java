package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;

/**
 * Base for effects that have no reverse step: createNext returns null. The ms-only constructor
 * uses linear interpolation.
 */
public abstract class AbstractTween extends Effect {

    public AbstractTween(float ms) {
        super(ms, Interpolation.linear);
    }

    public AbstractTween(float ms, Interpolation interpolation) {
        super(ms, interpolation);
    }

    public AbstractTween(float ms, Interpolation interpolation, Effect next) {
        super(ms, interpolation, next);
    }

    @Override
    public Effect createNext() {
        return null;
    }
}
