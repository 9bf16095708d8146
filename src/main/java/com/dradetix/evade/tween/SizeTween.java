/*
 * Tweens the pair a Locatable takes through setLocation, which the actors here treat as width and
 * height, while the circle uses only x as its radius. start sets the start pair and caches deltas,
 * update applies the eased share, finish sets end, and createNext swaps the ends.
 */
package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.api.Locatable;

public class SizeTween extends Effect {

    private Locatable target;
    private Vector2 start;
    private Vector2 end;

    private float deltaX;
    private float deltaY;

    public SizeTween(Vector2 start, Vector2 end, Locatable target, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    public SizeTween(Vector2 start, Vector2 end, Locatable target, float duration, Interpolation interpolation, Effect next) {
        super(duration, interpolation, next);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public void start() {
        super.start();
        target.setLocation(start.x, start.y);

        deltaX = end.x - start.x;
        deltaY = end.y - start.y;
    }

    @Override
    public void update(float progress) {
        super.update(progress);

        float lerp = interpolation.apply(progress);
        // From (10, 10) to (30, 20) at eased 0.5 this sets (20, 15); it relies on the deltas
        // cached in start.
        target.setLocation(start.x + deltaX * lerp, start.y + deltaY * lerp);
    }

    @Override
    public void finish() {
        super.finish();
        target.setLocation(end.x, end.y);
    }

    // The same tween running backwards.
    @Override
    public Effect createNext() {
        return new SizeTween(end, start, target, duration, interpolation);
    }
}
