/*
 * Draws the in-game HUD: a pause button, the survival timer and a fading reward total. The
 * constructor queues the textures on GameConfig.assets and initialize fetches them, so loading
 * must finish between the two calls, because AssetManager.get throws for an asset that is not
 * loaded. Touches are resolved by ScreenManager.getTouchedButton over the buttons list, and
 * dispose unloads the same three files.
 */
package com.dradetix.evade.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.api.Initializable;
import com.dradetix.evade.engine.util.Effect;
import com.dradetix.evade.engine.util.EffectFactory;
import com.dradetix.evade.screen.GameScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;

public class HudOverlay implements Initializable {

	private TextButton pauseButton;
	private Texture pauseIcon;
	
	private TextButton slowButton;
	private Texture slowIcon;
	
	private Texture liveIcon;
	
	private Array<Button> buttons;

	/**
	 * Looked up once, when the HudOverlay is constructed, and used for slow-motion requests.
	 */
	private GameScreen gameScreen = (GameScreen)ScreenManager.getScreen(GameScreen.class);
	
	/**
	 * Alpha of the reward text; drawHud draws the text only while this is above 0 and lowers it
	 * each frame.
	 */
	private float fadeAlpha;
	
	public void setFadeAlpha(float fadeAlpha)
	{
		this.fadeAlpha = fadeAlpha;
	}
	
	Vector2 size;
	public HudOverlay() {
		GameConfig.assets.load("pauseIcon64.png", Texture.class);
		GameConfig.assets.load("liveIcon64.png", Texture.class);
		
		GameConfig.assets.load("slowTime.png", Texture.class);
	}
	
	@Override
	public void initialize() {
		pauseIcon = GameConfig.assets.get("pauseIcon64.png", Texture.class);
		pauseIcon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Button sizes come from the icon size times GameConfig.scale; the pause button is 2.2
		// times that size and sits at (20, 20) times scale.
		size = new Vector2(pauseIcon.getWidth() * GameConfig.scale, pauseIcon.getHeight() * GameConfig.scale);
		pauseButton = new TextButton(pauseIcon, GameConfig.font, GameConfig.scale*20,  GameConfig.scale*20, size.x * 2.2f, size.y * 2.2f, "\u041f\u0430\u0443\u0437\u0430", Color.WHITE);
		
		slowIcon = GameConfig.assets.get("slowTime.png", Texture.class);
		slowIcon.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		slowButton = new TextButton(slowIcon, GameConfig.font, GameConfig.scale*15,  GameConfig.scale*15, slowIcon.getWidth() * GameConfig.scale, slowIcon.getHeight() * GameConfig.scale, "slowButton", Color.WHITE);
		
		liveIcon = GameConfig.assets.get("liveIcon64.png", Texture.class);
		
		buttons = new Array<Button>();
		
		// Only buttons in this list are offered to getTouchedButton in handleButtons and drawn by
		// updateButtons.
		buttons.add(pauseButton);
	}

	public void resume() {
	}
	
	public void handleButtons() {
		Button b = ScreenManager.getTouchedButton(buttons);
		if (b != null) {
			if (b == pauseButton) {
				ScreenManager.getScreen(GameScreen.class).onBack();
			} 
			if (b == slowButton) {
				gameScreen.tryStartSlowMotion();
			}
		}
	}

	public void updateButtons() {
		for (Button b : buttons) {
			b.draw();
		}
	}
	
	public void drawHud(float delta, float rewardTotal) {
		if (GameConfig.gameMode == GameConfig.GameMode.SURVIVAL_MODE) {
			// The timer is rounded to a whole number and right-aligned in a box from x 0 to 98% of
			// the screen width, 2% below the top and under the banner.
			GameConfig.font.draw(GameConfig.batch, ""+ Math.round(LevelManager.survivalTime), 0f, GameConfig.screenHeight * 0.98f - GameConfig.bannerHeight, GameConfig.screenWidth * 0.98f, Align.right, false);
		}
		
		if (fadeAlpha>0) {
			GameConfig.font.setColor(0f, 1f, 0f, fadeAlpha);
			GameConfig.font.draw(GameConfig.batch, "+"+(int)rewardTotal, 0f, GameConfig.screenHeight * 0.95f, GameConfig.screenWidth * 0.99f, Align.right, false);
			// The font is shared with the other HUD text, so it is set back to opaque white.
			GameConfig.font.setColor(1f, 1f, 1f, 1f);
			
			// Fades at 0.5 alpha per second, so text set to alpha 1 stays visible for 2 seconds.
			fadeAlpha -= 0.5 * Gdx.graphics.getDeltaTime();
		}
	}
	
	public void showMessage(int level, Effect effect) {
		EffectFactory.showTitle(Messages.Strings.level + " " + level, effect);
	}
	
	@Override
	public void dispose() {
		pauseButton = null;
		GameConfig.assets.unload("pauseIcon64.png");
		pauseIcon = null;
		GameConfig.assets.unload("liveIcon64.png");
		liveIcon = null;
		slowButton = null;
		GameConfig.assets.unload("slowTime.png");
	}

}
