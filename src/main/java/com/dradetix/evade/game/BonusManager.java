/*
 * Runs the in-game bonus menu. toggle() opens it: a dimming overlay, SlowMotion.freezeTime(0.05f),
 * up to four bonus buttons and a slow-time button with a progress ring, all slid out from the
 * screen center by staggered tweens. A tap on a bonus button only queues a timed tween in
 * activeEffects and enlarges the button, and a second tap drops it again. hide(), reached from
 * toggle() or an overlay tap, plays the closing tweens and hands each queued effect to
 * EffectManager; a bonus tween's start() spends one stock and applies the bonus, and its finish()
 * undoes it. The static running and transitioning flags gate every tap, and clear() tears it all
 * down at game end.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.ui.TextButton;
import com.dradetix.evade.api.Drawable;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.engine.util.FadingColorEffect;
import com.dradetix.evade.engine.util.LoadableRegistry;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.screens.shop.Preferences;
import com.dradetix.evade.tween.AbstractTween;
import com.dradetix.evade.tween.ColorTween;
import com.dradetix.evade.tween.PositionTween;
import com.dradetix.evade.tween.SizeTween;
import com.dradetix.evade.tween.WaitTween;
import com.dradetix.evade.tween.actor.ButtonActor;
import com.dradetix.evade.tween.actor.CircleActor;
import com.dradetix.evade.tween.actor.RectActor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BonusManager implements Initializable, Drawable
{

    /**
     * True from the moment toggle() builds the opening tweens until hide() builds the closing
     * ones; it is flipped only after those tweens exist, because the animate methods read it to
     * pick their branch.
     */
    public static boolean running = false;
    /**
     * Set when the menu starts opening or closing, and cleared by the WaitTween chained after the
     * last button's fade (or by clear()); while it is true, toggle(), the bonus buttons, the
     * slow-time button and the overlay all ignore taps.
     */
    public static boolean transitioning = false;
    /**
     * These three flags are true between start() and finish() of the matching bonus tween;
     * useBonus() refuses to queue a bonus whose flag is set, and reset() clears all three.
     */
    public static boolean godBonusActive = false;
    public static boolean scaleBonusActive = false;
    public static boolean lightBonusActive = false;
    /**
     * Set through setStats(); each bonus start() and the slow-motion effect increment a usage
     * counter here, so it must be set before any queued effect runs.
     */
    GameScreen.Stats stats;
    /**
     * Slots 0..3 use the same index order as refreshButton(); slot 0 is filled only in walkthrough
     * mode and stays null otherwise. The closing chain sets the array to null once the last button
     * is gone.
     */
    private ButtonActor[] bonusButtons;
    private RectActor overlay;
    private CircleActor timerBar;
    /**
     * Final alpha of the black overlay when fully dimmed.
     */
    final float dimRatio = 0.5f;
    private float centerX = GameConfig.screenWidth * 0.5f;
    private float centerY = GameConfig.screenHeight * 0.5f;

    /**
     * Side of a bonus button, 200 at scale 1; it is also the distance toggle() and hide() slide
     * each button from the center.
     */
    private float buttonSize = GameConfig.scale * 200;

    float offsetDistance = buttonSize;
    /**
     * Side of the slow-time button, 280 at scale 1 against 200 for the bonus buttons.
     */
    float slowTimeSize = 280 * GameConfig.scale;
    private ButtonActor slowTimeButton = null;

    /**
     * Bonuses queued while the menu is open, keyed "bl" (level boost), "gm", "sb", "lb" and "st"
     * (slow time); nothing here runs until hide() passes it to EffectManager.
     */
    private Map<String, Effect> activeEffects = new HashMap<>();

    /**
     * Full radius of the slow-time progress ring; the ring opens at half of it.
     */
    final float timerRadius = 150 * GameConfig.scale;

    /**
     * Only queues the textures on the shared asset manager; createButton() and
     * createSlowTimeButton() call assets.get(), so loading must finish before the menu first
     * opens.
     */
    public BonusManager()
    {
        GameConfig.assets.load("BonusTextures/levelBoostBlackTexture.png", Texture.class);

        GameConfig.assets.load("BonusTextures/godBonusWhiteTexture.png", Texture.class);

        GameConfig.assets.load("BonusTextures/LightBonusBlackTexture.png", Texture.class);

        GameConfig.assets.load("BonusTextures/scaleBonusWhiteTexture.png", Texture.class);

        GameConfig.assets.load("slowTime.png", Texture.class);
    }

    // Shows the remaining stock of the bonus on its button
    private void refreshButton(int index)
    {
        // Index 0..3 maps to levelBoostStock..lightBoostStock; any other index leaves the button unchanged.
        ButtonActor button = bonusButtons[index];
        switch (index)
        {
            case 0:
                button.setTextColor(Color.BLACK);
                button.setText(String.valueOf(Preferences.levelBoostStock));
                break;

            case 1:
                button.setTextColor(Color.WHITE);
                button.setText(String.valueOf(Preferences.invulnerabilityStock));

                break;
            case 2:
                button.setTextColor(Color.BLACK);
                button.setText(String.valueOf(Preferences.shrinkStock));
                break;
            case 3:
                button.setTextColor(Color.BLACK);
                button.setText(String.valueOf(Preferences.lightBoostStock));
                break;
            default:
                break;
        }
    }

    public void createButton(int index, String name)
    {
        // Every button starts centered on the screen with placeholder text "gg", which
        // refreshButton() replaces at once with the stock count; the click handler passes the
        // captured index to useBonus().
        bonusButtons[index] = (ButtonActor) EffectManager.instance.addWidget(new ButtonActor(new TextButton(GameConfig.assets.get(name, Texture.class), GameConfig.font,
                centerX - (buttonSize * 0.5f), centerY - (buttonSize * 0.5f),
                buttonSize, buttonSize, "gg", Color.WHITE), new Runnable()
        {
            @Override
            public void run()
            {
                useBonus(index);
            }
        }));
        refreshButton(index);
    }

    /**
     * Empty; the widgets are built on each toggle() instead.
     */
    @Override
    public void initialize()
    {

    }

    // First tap on a bonus queues it, a second tap cancels it; queued bonuses start when the menu closes
    private void useBonus(final int index)
    {
        // Taps during an opening or closing animation are dropped entirely.
        if (!transitioning)
        {
            switch (index)
            {
                case 0:
                    // Not queued yet: queue it only if the boost is possible now, otherwise the
                    // tap does nothing. Already queued: the tap un-queues it and shrinks the
                    // button back into its slot.
                    if (!hasEffect("bl", activeEffects))
                    {
                        // The level boost also needs LevelManager.spawningEnabled and, unlike the
                        // other bonuses, has no active flag checked here.
                        if (LevelManager.spawningEnabled && Preferences.levelBoostStock > 0)
                        {
                            enlargeButton(bonusButtons[0], 0, offsetDistance);

                            // A 2 s tween. Stock is spent in start(), which runs only after hide()
                            // hands the tween to EffectManager, so a tap cancelled inside the menu
                            // costs nothing.
                            activeEffects.put("bl", new AbstractTween(2f)
                            {
                                @Override
                                public void start()
                                {
                                    super.start();
                                    // Saves stock minus one under this bonus's preference id, then
                                    // reloads so Preferences.levelBoostStock reflects the saved
                                    // value.
                                    Preferences.saveInt(Preferences.bonusIds[0], Preferences.levelBoostStock - 1);
                                    Preferences.loadBonusStocks();

                                    stats.skipBonusUsages++;
                                    // For the boost's run, level updates, collisions and spawning
                                    // are all off and time is held by freezeTime(4.0f); finish()
                                    // turns each back on.
                                    LevelManager.pauseUpdates();
                                    CollisionManager.disableCollisions();
                                    EnemySpawner.disable();

                                    SlowMotion.freezeTime(4.0f);
                                }

                                @Override
                                public void finish()
                                {
                                    super.finish();
                                    CollisionManager.enableCollisions();
                                    EnemySpawner.enable();
                                    ((SlowMotion) LoadableRegistry.find(SlowMotion.class)).cancel();
                                    SlowMotion slowMotion = ((SlowMotion) LoadableRegistry.find(SlowMotion.class));
                                    slowMotion.resetDefaults();
                                    ((LevelManager) LoadableRegistry.find(LevelManager.class)).nextLevel();
                                    slowMotion.unfreezeTime();
                                    LevelManager.resumeUpdates();
                                }
                            });
                        }
                    } else
                    {
                        removeEffect("bl", activeEffects);
                        restoreButtonSize(bonusButtons[0], 0, offsetDistance);
                    }
                    break;
                case 1:
                    if (!hasEffect("gm", activeEffects))
                    {
                        // Refused while the god bonus is already running or with zero stock.
                        if (Preferences.invulnerabilityStock > 0 && !godBonusActive)
                        {
                            // Offset (+offsetDistance, 0) is the slot the god button slid to when
                            // the menu opened.
                            enlargeButton(bonusButtons[1], offsetDistance, 0);

                            // Lasts 10 + 2 × bonusDurationLevel seconds, for example 16 s at bonusDurationLevel 3.
                            // The tint effect uses the same formula, so both end together.
                            activeEffects.put("gm", new AbstractTween(10f + Preferences.bonusDurationLevel * 2)
                            {
                                @Override
                                public void start()
                                {
                                    super.start();
                                    Preferences.saveInt(Preferences.bonusIds[1], Preferences.invulnerabilityStock - 1);
                                    Preferences.loadBonusStocks();
                                    stats.immortalityBonusUsages++;
                                    // Set in start() and cleared in finish(), so the flag covers
                                    // exactly the tween's run.
                                    godBonusActive = true;
                                    EffectManager.instance.add(new FadingColorEffect(10f + Preferences.bonusDurationLevel * 2, Interpolation.linear, Color.YELLOW));
                                }

                                @Override
                                public void finish()
                                {
                                    super.finish();
                                    godBonusActive = false;
                                }
                            });
                        }
                    } else
                    {
                        removeEffect("gm", activeEffects);
                        restoreButtonSize(bonusButtons[1], offsetDistance, 0);
                    }
                    break;

                case 2:
                    if (!hasEffect("sb", activeEffects))
                    {
                        if (Preferences.shrinkStock > 0 && !scaleBonusActive)
                        {

                            enlargeButton(bonusButtons[2], 0, -offsetDistance);

                            // Same 10 + 2 × bonusDurationLevel duration as the god bonus, and the
                            // cyan tint below uses it too.
                            activeEffects.put("sb", new AbstractTween(10f + Preferences.bonusDurationLevel * 2)
                            {
                                @Override
                                public void start()
                                {
                                    super.start();
                                    Preferences.saveInt(Preferences.bonusIds[2], Preferences.shrinkStock - 1);
                                    Preferences.loadBonusStocks();

                                    stats.decreaseBonusUsages++;

                                    // A 1 s effect passing 1.5 + percent to player.resize();
                                    // finish() queues the mirror effect with 2.5 − percent, and
                                    // reset() forces 2.5.
                                    EffectManager.instance.add(new Effect(1.0f, Interpolation.linear)
                                    {
                                        @Override
                                        public void update(float percent)
                                        {
                                            ((GameScreen) ScreenManager.getScreen(GameScreen.class)).player.resize(1.5f + percent);
                                        }

                                        @Override
                                        public Effect createNext()
                                        {
                                            return null;
                                        }
                                    });

                                    EffectManager.instance.add(new FadingColorEffect(10f + Preferences.bonusDurationLevel * 2, Interpolation.linear, Color.CYAN));

                                    scaleBonusActive = true;
                                }

                                @Override
                                public void finish()
                                {
                                    super.finish();
                                    // The flag is cleared before the 1 s resize back is queued, so
                                    // a new scale bonus can be queued while that resize is still
                                    // running.
                                    scaleBonusActive = false;
                                    EffectManager.instance.add(new Effect(1.0f, Interpolation.linear)
                                    {
                                        @Override
                                        public void update(float percent)
                                        {
                                            ((GameScreen) ScreenManager.getScreen(GameScreen.class)).player.resize(2.5f - percent);
                                        }


                                        @Override
                                        public Effect createNext()
                                        {
                                            return null;
                                        }
                                    });
                                }
                            });
                        }
                    } else
                    {
                        removeEffect("sb", activeEffects);
                        restoreButtonSize(bonusButtons[2], 0, -offsetDistance);
                    }
                    break;

                case 3:
                    if (!hasEffect("lb", activeEffects))
                    {
                        if (Preferences.lightBoostStock > 0 && !lightBonusActive)
                        {
                            // Offset (−offsetDistance, 0) is the light button's slot.
                            enlargeButton(bonusButtons[3], -offsetDistance, 0);

                            activeEffects.put("lb", new AbstractTween(10f + Preferences.bonusDurationLevel * 2)
                            {
                                @Override
                                public void start()
                                {
                                    super.start();
                                    Preferences.saveInt(Preferences.bonusIds[3], Preferences.lightBoostStock - 1);
                                    Preferences.loadBonusStocks();

                                    stats.lightBonusUsages++;
                                    // Difficulty stays at 10 for the tween's run; finish() and
                                    // reset() both set it back to 0.
                                    LevelManager.setDifficulty(10);

                                    EffectManager.instance.add(new FadingColorEffect(10f + Preferences.bonusDurationLevel * 2, Interpolation.linear, Color.GREEN));

                                    lightBonusActive = true;
                                }

                                @Override
                                public void finish()
                                {
                                    super.finish();
                                    LevelManager.setDifficulty(0);
                                    lightBonusActive = false;
                                }
                            });
                        }
                    } else
                    {
                        removeEffect("lb", activeEffects);
                        restoreButtonSize(bonusButtons[3], -offsetDistance, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Slides a bonus button out of the center when opening, or back in when closing
    private void animateButton(final int index, float offsetX, float offsetY, float delay)
    {
        // Both tweens run 0.5 + delay seconds; toggle() passes delays 0, 0.2, 0.4 and 0.6, so
        // buttons 0..3 take 0.5, 0.7, 0.9 and 1.1 s and index 3 ends last. The start point centers
        // the button on the screen by its current bounds, and the end point adds the slot offset.
        final Effect positionEffect = new PositionTween(new Vector2(centerX - (bonusButtons[index].getBounds().getWidth() * 0.5f),
                centerY - (bonusButtons[index].getBounds().getHeight() * 0.5f)),
                new Vector2(centerX - (bonusButtons[index].getBounds().getWidth() * 0.5f) + offsetX,
                        centerY - (bonusButtons[index].getBounds().getHeight() * 0.5f) + offsetY),
                bonusButtons[index], 0.5f + delay, Interpolation.exp10);

        final Effect colorEffect = new ColorTween(new Color(0, 0, 0, 0f), new Color(0, 0, 0, 1),
                bonusButtons[index], 0.5f + delay, Interpolation.exp10);

        // running still holds the old state here, so false means the menu is opening.
        if (!running)
        {
            EffectManager.instance.add(positionEffect);
            // The WaitTween chained after the fade fires when it ends; only the last index, whose
            // 1.1 s tween is the longest, clears transitioning and unlocks input.
            EffectManager.instance.add(colorEffect).next = new WaitTween()
            {
                @Override
                public void finish()
                {
                    super.finish();
                    if (index >= bonusButtons.length - 1) transitioning = false;
                }
            };
        } else
        {
            // Closing queues each tween's createNext() instead of the tween itself.
            EffectManager.instance.add(positionEffect.createNext());
            EffectManager.instance.add(colorEffect.createNext()).next = new WaitTween()
            {
                @Override
                public void finish()
                {
                    super.finish();
                    // Each button removes its own widget when its fade ends; the last one also
                    // drops the array, so the next toggle() builds a fresh one.
                    EffectManager.instance.removeWidget(bonusButtons[index]);
                    if (index >= bonusButtons.length - 1)
                    {
                        transitioning = false;
                        bonusButtons = null;
                    }
                }
            };
        }
    }

    // Fades the dimming overlay in and slows time, or fades it out and restores time
    private void animateOverlay()
    {
        // The overlay fades from alpha 0 to dimRatio over 0.5 s.
        final Effect dimmingEffect = new ColorTween(new Color(0, 0, 0, 0f), new Color(0, 0, 0, dimRatio),
                overlay, 0.5f, Interpolation.linear);

        if (!running)
        {
            SlowMotion.freezeTime(0.05f);

            EffectManager.instance.add(dimmingEffect);
        } else
        {
            SlowMotion.unfreezeTime();

            // After the closing fade, the overlay is removed and nulled, so clear() skips it if
            // the fade already ended.
            EffectManager.instance.add(dimmingEffect.createNext()).next = new WaitTween()
            {
                @Override
                public void finish()
                {
                    super.finish();
                    EffectManager.instance.removeWidget(overlay);
                    overlay = null;
                }
            };
        }
    }

    public void clear()
    {
        // Called when a game ends; removes every widget still on screen and wipes all effects in
        // EffectManager, not only those queued here. The restores that follow (time, collisions,
        // spawner, level updates and reset()) put back what the bonus finish() methods would.
        if (bonusButtons != null)
        {
            for (ButtonActor b : bonusButtons)
            {
                EffectManager.instance.removeWidget(b);
            }
        }

        if (overlay != null)
        {
            EffectManager.instance.removeWidget(overlay);
            overlay = null;
        }

        if (slowTimeButton != null)
        {
            EffectManager.instance.removeWidget(slowTimeButton);
            slowTimeButton = null;
        }

        if (timerBar != null)
        {
            EffectManager.instance.removeWidget(timerBar);
            timerBar = null;
        }

        SlowMotion.unfreezeTime();
        // Undoes a level boost that the end of the game cut short.
        CollisionManager.enableCollisions();
        EnemySpawner.enable();
        LevelManager.resumeUpdates();
        EffectManager.instance.clear();
        // A bonus queued in the menu that the end of the game closed is dropped.
        activeEffects.clear();

        // Both flags are reset directly, so a menu cut off mid-animation does not leave input
        // locked.
        transitioning = false;
        running = false;
        Gdx.app.log("", "OnGameEnd");
        reset();
    }

    public void setStats(GameScreen.Stats stats)
    {
        this.stats = stats;
    }

    private void createSlowTimeButton()
    {
        // Starts at (centerX − size/2, centerY − 0.3 × size); animateSlowTimeButton() slides it
        // from y 0 to centerY × 0.3 straight away.
        slowTimeButton = (ButtonActor) EffectManager.instance.addWidget(new ButtonActor(new TextButton(GameConfig.assets.get("slowTime.png", Texture.class),
                GameConfig.font, (centerX - (slowTimeSize * 0.5f)), (centerY - (slowTimeSize * 0.3f)),
                slowTimeSize, slowTimeSize, "gg", Color.WHITE), new Runnable()
        {
            @Override
            public void run()
            {
                GameScreen gs = ((GameScreen) ScreenManager.getScreen(GameScreen.class));
                // Like the bonus buttons, ignored while the menu is animating. Acts only once the
                // spawn timer has reached its interval. For example, timer 3 with interval 4 gives
                // 0.75, so the tap is ignored.
                if (!transitioning && !(gs.getSlowMotionTimer() / gs.getSlowMotionInterval() < 1f))
                {
                    // Second tap: drop the queued slow motion and tween the button back to normal
                    // size at its resting spot (centerX − size/2, centerY × 0.3).
                    if (hasEffect("st", activeEffects))
                    {
                        removeEffect("st", activeEffects);

                        EffectManager.instance.add(new SizeTween(slowTimeButton.getLocation(),
                                new Vector2(slowTimeSize, slowTimeSize), slowTimeButton, 0.5f, Interpolation.exp5));
                        EffectManager.instance.add(new PositionTween(new Vector2(slowTimeButton.getX(),
                                slowTimeButton.getY()),
                                new Vector2((centerX - (slowTimeSize * 0.5f)), (centerY * 0.3f)), slowTimeButton, 0.5f, Interpolation.exp5));
                    } else
                    {
                        // First tap: grow to 1.3× and shift by half the growth to keep the center.
                        // At scale 1, 280 becomes 364, so x = centerX − 182 and y = centerY × 0.3
                        // − 42.
                        Vector2 endSize = new Vector2(slowTimeSize * 1.3f, slowTimeSize * 1.3f);
                        Vector2 endPos = new Vector2((centerX - (endSize.x * 0.5f)),
                                (centerY * 0.3f) - (endSize.y - slowTimeSize) * 0.5f);

                        EffectManager.instance.add(new SizeTween(slowTimeButton.getLocation(), endSize,
                                slowTimeButton, 0.5f, Interpolation.exp5));
                        EffectManager.instance.add(new PositionTween(new Vector2(slowTimeButton.getX(),
                                slowTimeButton.getY()), endPos, slowTimeButton, 0.5f, Interpolation.exp5));

                        // Zero-duration effect under "st"; once hide() adds it, its finish()
                        // starts slow motion through GameScreen and counts the use.
                        activeEffects.put("st", new Effect(0, Interpolation.exp5)
                        {
                            @Override
                            public void finish()
                            {
                                super.finish();
                                GameScreen gs = ((GameScreen) ScreenManager.getScreen(GameScreen.class));
                                gs.tryStartSlowMotion();
                                stats.slowMoUsages++;
                            }

                            @Override
                            public Effect createNext()
                            {
                                return null;
                            }
                        });
                    }
                }
            }
        }));

        GameScreen gs = ((GameScreen) ScreenManager.getScreen(GameScreen.class));
        // Seeds the ring with the slow-motion timer's current charge, timer divided by interval.
        float progress = gs.getSlowMotionTimer() / gs.getSlowMotionInterval();

        // The ring is centered on the button's resting position rather than its start: x works out
        // to centerX when the button is slowTimeSize wide, and y is centerY × 0.3 plus half the
        // button height.
        timerBar = (CircleActor) EffectManager.instance.addWidgetFirst(new CircleActor(centerX - (slowTimeSize * 0.5f) + slowTimeButton.getBounds().width / 2,
                (centerY * 0.3f) + slowTimeButton.getBounds().height / 2, timerRadius, 90, progress));
    }

    private void animateSlowTimeButton()
    {
        // Slides from y 0 to centerY × 0.3 in 0.5 s; it is used only when opening, and closing
        // does not move the button.
        final PositionTween positionEffect = new PositionTween(new Vector2((centerX - (slowTimeSize * 0.5f)), centerY * 0),
                new Vector2((centerX - (slowTimeSize * 0.5f)), centerY * 0.3f), slowTimeButton, 0.5f, Interpolation.exp10);

        final Effect opacityEffect = new ColorTween(new Color(0, 0, 0, 0f), new Color(0, 0, 0, 1),
                slowTimeButton, 0.5f, Interpolation.exp10);

        if (!running)
        {
            EffectManager.instance.add(positionEffect);
            EffectManager.instance.add(opacityEffect);

            // The ring widens from half to full timerRadius over 2 s as the menu opens.
            EffectManager.instance.add(new SizeTween(new Vector2(timerRadius / 2, 0), new Vector2(timerRadius, 0),
                    timerBar, 2f, Interpolation.exp5));
        } else
        {
            // Closing: the ring fades from full to zero alpha in 0.3 s and is then removed and
            // nulled, and the button is removed after its fade's createNext() ends.
            EffectManager.instance.add(new ColorTween(new Color(1, 1, 1, 1f), new Color(1, 1, 1, 0),
                    timerBar, 0.3f, Interpolation.exp5)).next = new WaitTween()
            {
                @Override
                public void finish()
                {
                    super.finish();
                    EffectManager.instance.removeWidget(timerBar);
                    timerBar = null;
                }
            };

            EffectManager.instance.add(opacityEffect.createNext()).next = new WaitTween()
            {
                @Override
                public void finish()
                {
                    super.finish();
                    EffectManager.instance.removeWidget(slowTimeButton);
                    slowTimeButton = null;
                }
            };
        }
    }

    // Opens the bonus menu, or closes it when it is already open
    public void toggle()
    {
        // Refused while a touch circle is shown, while SlowMotion is zoomed, or during a menu
        // animation.
        if (!((TouchIndicator) LoadableRegistry.find(TouchIndicator.class)).hasTouchCircle()
                && !((SlowMotion) LoadableRegistry.find(SlowMotion.class)).zoomed && !transitioning)
        {
            // Closing goes through hide(), which also starts the queued bonuses.
            if (running)
            {
                hide();
                return;
            }

            // Locks input until the last button's opening fade ends.
            transitioning = true;

            if (!running)
            {

                // A fresh array on every opening, since closing sets it to null.
                bonusButtons = new ButtonActor[4];

                // Full-screen overlay; a tap on it closes the menu, but only once opening has
                // finished.
                overlay = (RectActor) EffectManager.instance.addWidget(new RectActor(Color.BLACK, 0f, 0f, GameConfig.screenWidth,
                        GameConfig.screenHeight, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!transitioning && running)
                        {
                            hide();
                        }
                    }
                }));

                // The level boost exists only in walkthrough mode; in other modes slot 0 stays
                // null and is never animated.
                if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE)
                    createButton(0, "BonusTextures/levelBoostBlackTexture.png");

                createButton(1, "BonusTextures/godBonusWhiteTexture.png");

                createButton(2, "BonusTextures/scaleBonusWhiteTexture.png");

                createButton(3, "BonusTextures/LightBonusBlackTexture.png");

                createSlowTimeButton();
            }

            // The slot offsets are +y for 0, +x for 1, −y for 2 and −x for 3. useBonus() passes
            // the same offsets to enlargeButton() and restoreButtonSize(), so a resized button stays in
            // its slot.
            if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) animateButton(0, 0, buttonSize, 0);

            animateButton(1, buttonSize, 0, 0.2f);
            animateButton(2, 0, -buttonSize, 0.4f);
            animateButton(3, -buttonSize, 0, 0.6f);
            animateOverlay();
            animateSlowTimeButton();

            // Flipped only after the animations are built, because animateButton(), animateOverlay()
            // and animateSlowTimeButton() read running to choose between opening and closing.
            running = !running;
        }
    }

    // Closes the open menu and starts every queued bonus
    public void hide()
    {
        // Does nothing unless the menu is open.
        if (running)
        {
            transitioning = true;

            if (GameConfig.gameMode == GameConfig.GameMode.WALKTHROUGH_MODE) animateButton(0, 0, buttonSize, 0);

            animateButton(1, buttonSize, 0, 0.2f);
            animateButton(2, 0, -buttonSize, 0.4f);
            animateButton(3, -buttonSize, 0, 0.6f);
            animateOverlay();
            animateSlowTimeButton();

            // Flipped after the animate calls, which need running still true to take their closing
            // branches.
            running = !running;

            // A queued level boost overrides a queued slow motion: "st" is dropped so the two
            // never start together.
            if (hasEffect("bl", activeEffects))
            {
                removeEffect("st", activeEffects);
            }

            // Each remaining queued effect goes to EffectManager now, which is when stock is
            // spent; HashMap iteration order is unspecified, so the start order among several
            // bonuses is not fixed.
            for (Map.Entry<String, Effect> entry : activeEffects.entrySet())
            {
                EffectManager.instance.add(entry.getValue());
            }

            // Emptied so the next opening starts with nothing queued.
            activeEffects.clear();
        }
    }

    // Keys are compared by reference; all callers pass string literals
    private boolean hasEffect(String key, Map<String, Effect> effects)
    {
        // Returns at the first matching key; an empty map gives false.
        boolean found = false;
        for (Map.Entry entry : effects.entrySet())
        {
            if (entry.getKey() == key)
            {
                found = true;
                break;
            }
        }
        return found;
    }

    private void removeEffect(String key, Map<String, Effect> effects)
    {
        // Uses equals(), unlike hasEffect(), and removes through the iterator so the loop can
        // continue after a removal; a HashMap holds at most one entry per key.
        Iterator<Map.Entry<String, Effect>> itr = effects.entrySet().iterator();

        while (itr.hasNext())
        {
            Map.Entry<String, Effect> entry = itr.next();

            if (entry.getKey().equals(key))
            {
                itr.remove();
            }
        }
    }

    public void reset()
    {
        // Puts back what the bonus finish() methods restore: all three flags false, difficulty 0
        // and player size 2.5.
        godBonusActive = lightBonusActive = scaleBonusActive = false;
        LevelManager.setDifficulty(0);
        ((GameScreen) ScreenManager.getScreen(GameScreen.class)).player.resize(2.5f);
    }

    private void enlargeButton(ButtonActor button, float offsetX, float offsetY)
    {
        // Grows to 1.3 × buttonSize over 0.5 s while staying centered on the slot: at scale 1, 200
        // becomes 260 and the corner moves to (centerX − 130 + offsetX, centerY − 130 + offsetY).
        Vector2 endSize = new Vector2(buttonSize * 1.3f, buttonSize * 1.3f);
        Vector2 endPos = new Vector2((centerX - (endSize.x * 0.5f) + offsetX),
                (centerY - (endSize.y * 0.5f) + offsetY));

        EffectManager.instance.add(new SizeTween(button.getLocation(), endSize, button, 0.5f, Interpolation.exp5));
        EffectManager.instance.add(new PositionTween(new Vector2(button.getX(), button.getY()),
                endPos, button, 0.5f, Interpolation.exp5));
    }

    private void restoreButtonSize(ButtonActor button, float offsetX, float offsetY)
    {
        // The reverse of enlargeButton(): back to buttonSize, with the corner at center − 100 +
        // offset at scale 1.
        Vector2 endSize = new Vector2(buttonSize, buttonSize);
        Vector2 endPos = new Vector2((centerX - (endSize.x * 0.5f) + offsetX),
                (centerY - (endSize.y * 0.5f) + offsetY));

        EffectManager.instance.add(new SizeTween(button.getLocation(), endSize, button, 0.5f, Interpolation.exp5));
        EffectManager.instance.add(new PositionTween(new Vector2(button.getX(), button.getY()),
                endPos, button, 0.5f, Interpolation.exp5));
    }

    @Override
    public void dispose()
    {
        // Only drops the array; widgets are removed by clear() and by the closing chain.
        bonusButtons = null;
    }

    @Override
    public void draw()
    {
        // Updates the ring only while the menu is fully open. Progress is timer divided by
        // interval, for example 2/4 = 0.5. Values in (0, 1] are shown as they are; anything else
        // (above 1, exactly 0, negative, or NaN or infinity from a zero interval) shows a full
        // ring.
        GameScreen gs = ((GameScreen) ScreenManager.getScreen(GameScreen.class));
        float progress = gs.getSlowMotionTimer() / gs.getSlowMotionInterval();

        if (running && !transitioning)
        {
            if (progress > 0 && progress <= 1)
                timerBar.setProgress(progress);
            else
                timerBar.setProgress(1);
        }
    }
}
