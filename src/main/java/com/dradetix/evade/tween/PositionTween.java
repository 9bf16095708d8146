/*
 * Moves a Positionable from one point to another. start places it at the start vector and caches
 * the x and y differences, update applies the eased share of them, finish sets the end point
 * exactly, and createNext swaps the two points.
 */
package com.dradetix.evade.tween;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.api.Positionable;

public class PositionTween extends Effect {

    private Positionable target;
    private Vector2 start;
    private Vector2 end;

    private float deltaX;
    private float deltaY;

    public PositionTween(Vector2 start, Vector2 end, Positionable target, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    public PositionTween(Vector2 start, Vector2 end, Positionable target, float duration, Interpolation interpolation, Effect next) {
        super(duration, interpolation, next);
        this.target = target;
        this.start = start;
        this.end = end;
    }

    @Override
    public void start() {
        super.start();
        target.setPosition(start.x, start.y);

        // The deltas are fixed here, but update still reads start.x and start.y each frame and
        // finish reads end; both vectors are kept by reference, so changing them mid-tween shifts
        // those reads.
        deltaX = end.x - start.x;
        deltaY = end.y - start.y;
    }

    @Override
    public void update(float progress) {
        super.update(progress);

        float lerp = interpolation.apply(progress);
        // From (0, 0) to (100, 50) at eased 0.5 the target moves to (50, 25).
        target.setPosition(start.x + deltaX * lerp, start.y + deltaY * lerp);
    }

    @Override
    public void finish() {
        super.finish();
        target.setPosition(end.x, end.y);
    }

    // The same tween running backwards.
    @Override
    public Effect createNext() {
        return new PositionTween(end, start, target, duration, interpolation);
    }
}
