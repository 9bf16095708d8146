/*
 * Animates a Tintable's color between two colors. start applies the first color. Each update sets
 * a freshly built blend at the eased progress. finish snaps to the end color, and createNext
 * yields the reverse tween.
 */
package com.dradetix.evade.tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.api.Tintable;

public class ColorTween extends Effect {

    public Tintable target;
    private Color startColor;
    private Color endColor;

    public ColorTween(Color start, Color end, Tintable target, float duration, Interpolation interpolation) {
        super(duration, interpolation);
        this.target = target;
        startColor = start;
        endColor = end;
    }

    public ColorTween(Color start, Color end, Tintable target, float duration, Interpolation interpolation, Effect next) {
        super(duration, interpolation, next);
        this.target = target;
        startColor = start;
        endColor = end;
    }

    @Override
    public void start() {
        super.start();
        target.setTint(startColor);
    }

    @Override
    public void update(float progress) {
        super.update(progress);
        float lerp = interpolation.apply(progress);

        // Copying startColor first matters because Color.lerp changes its receiver in place;
        // lerping startColor itself would shift the start each frame. Red to blue at eased 0.25
        // gives (0.75, 0, 0.25, 1).
        Color newColor = new Color(startColor);
        newColor.lerp(endColor, lerp);
        target.setTint(newColor);
    }

    @Override
    public void finish() {
        super.finish();
        target.setTint(endColor);
    }

    // The same tween running backwards.
    @Override
    public Effect createNext() {
        return new ColorTween(endColor, startColor, target, duration, interpolation);
    }
}
