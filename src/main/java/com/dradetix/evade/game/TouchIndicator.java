/*
 * Shows a tap prompt that holds the game until the player touches the screen. show freezes time,
 * adds a centred button widget with the screentouch texture to the effect manager, and starts a
 * one-second size tween from zero and a matching position tween. Each draw call checks for an
 * active touch and then calls hide. hide queues the next effect from each tween, removes the
 * widget once they end, unfreezes time and starts the level manager. The constructor queues the
 * texture load and initialize reads it, so initialize must run after loading and before show.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.SwipeDetector;
import com.dradetix.evade.ui.TextButton;
import com.dradetix.evade.api.Drawable;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.tween.DelayTween;
import com.dradetix.evade.tween.PositionTween;
import com.dradetix.evade.tween.SizeTween;
import com.dradetix.evade.tween.actor.ButtonActor;

public class TouchIndicator implements Initializable, Drawable
{
    /**
     * Null whenever no prompt is on screen; hide and the check in draw both depend on it.
     */
    private ButtonActor touchCircle = null;
    private Texture texture;
    LevelManager levelManager;
    private Vector2 size;
    private Effect sizeEffect;
    private Effect moveEffect;

    public TouchIndicator()
    {
        GameConfig.assets.load("screentouch.png", Texture.class);
        levelManager = (LevelManager) LoadableRegistry.find(LevelManager.class);

    }

    public boolean hasTouchCircle()
    {
        return touchCircle != null;
    }

    @Override
    public void initialize()
    {
        texture = GameConfig.assets.get("screentouch.png", Texture.class);
        // The prompt is a fifth of the scaled texture size: a 500 by 500 texture at scale 1 gives
        // 100 by 100.
        size = new Vector2(texture.getWidth() * GameConfig.scale * 0.2f, texture.getHeight() * GameConfig.scale * 0.2f);
    }

    @Override
    public void draw()
    {
        // A run left at the circle disposed it with the other widgets: it is gone, and time runs.
        if(touchCircle != null && !EffectManager.instance.containsWidget(touchCircle))
        {
            touchCircle = null;
            SlowMotion.unfreezeTime();
        }
        // Any touch dismisses the prompt; hide does nothing when no circle is shown.
        if(SwipeDetector.activeTouchCount() > 0)
            hide();
    }

    public void show()
    {
        SlowMotion.freezeTime(0);
        touchCircle = new ButtonActor(new TextButton(texture, null, GameConfig.screenWidth * .5f, GameConfig.screenHeight * .5f, size.x, size.y), new Runnable()
        {
            @Override
            public void run()
            {
            }
        });
        EffectManager.instance.addWidget(touchCircle);
        this.sizeEffect = EffectManager.instance.add(new SizeTween(new Vector2(0, 0), size, touchCircle, 1, Interpolation.exp5));
        this.moveEffect = EffectManager.instance.add(new PositionTween(new Vector2(GameConfig.screenWidth * .5f, GameConfig.screenHeight * .5f), new Vector2(GameConfig.screenWidth * .5f - size.x * .5f, GameConfig.screenHeight * .5f - (size.x * .5f)), touchCircle, 1, Interpolation.exp5));
    }
    private void hide()
    {
        if(touchCircle != null)
        {
            EffectManager.instance.add(sizeEffect.createNext());
            EffectManager.instance.add(moveEffect.createNext()).next = new DelayTween(0)
            {
                // The field initializer captures the circle now, before touchCircle is cleared
                // below, so finish removes this widget even after a later show.
                ButtonActor circle = touchCircle;

                @Override
                public void finish()
                {
                    super.finish();
                    EffectManager.instance.removeWidget(circle);
                    circle = null;
                }
            };
            touchCircle = null;
            SlowMotion.unfreezeTime();
            levelManager.start();
        }
    }

    @Override
    public void dispose()
    {
       GameConfig.assets.unload("screentouch.png");
    }
}
