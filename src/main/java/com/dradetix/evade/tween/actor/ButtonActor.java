package com.dradetix.evade.tween.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.api.Bounded;
import com.dradetix.evade.api.Locatable;
import com.dradetix.evade.api.ManagedResource;
import com.dradetix.evade.api.Positionable;
import com.dradetix.evade.api.Tintable;
import com.dradetix.evade.ui.Button;

/**
 * Wrapper over a Button. Tint, position, size and bounds all read or write the owner, and
 * only the label text and its color are held here.
 */
public class ButtonActor implements ManagedResource, Bounded, Tintable, Positionable, Locatable {

	Button owner;
	Runnable action;
	String text;
	Color textColor;
	
	public ButtonActor(Button owner, Runnable action) {
		this.owner = owner;
		this.action = action;
		
		// Empty text means no label is drawn. text must stay non-null because draw calls equals on
		// it.
		this.text = "";
		this.textColor = Color.WHITE;
	}
	
	@Override
	public void dispose() { owner = null; }

	@Override
	public void setTint(Color tint) {
		owner.color = tint;		
	}

	@Override
	public Color getTint() {
		return owner.color;
	}

	@Override
	public void setPosition(float x, float y) {
		owner.setPosition(x, y);		
	}
	
	public void setText(String value) {
		this.text = value;
	}
	public String getText() {
		return text;
	}
	
	public void setTextColor(Color color) {
		textColor = color;
	}
	public Color getTextColor() {
		return textColor;
	}

	@Override
	public float getX() {
		return owner.bounds.getX();
	}

	@Override
	public float getY() {
		return owner.bounds.getY();
	}

	@Override
	public void draw() {
		// Draw the button with the batch alpha taken from its tint.
		Color tint = GameConfig.batch.getColor().cpy();
		GameConfig.batch.setColor(tint.r, tint.g, tint.b, owner.color.a);
		owner.draw();
		GameConfig.batch.setColor(tint);
		
		if (!text.equals("")) {
			GameConfig.batch.begin();
			
			// Label alpha follows the button's tint alpha so that both fade together.
			GameConfig.font.setColor(textColor.r, textColor.g, textColor.b, owner.color.a);
			// The width with Align.center centers the label horizontally. y is the vertical middle
			// plus half the cap height; for example, y 200, height 60 and cap height 20 give 240.
			GameConfig.font.draw(GameConfig.batch,
					text, 
					owner.bounds.x, 
					owner.bounds.y + owner.bounds.height * 0.5F + GameConfig.font.getCapHeight() * 0.5F, owner.bounds.width, Align.center, false);
			// The font is shared, so it goes back to opaque white for other drawers.
			GameConfig.font.setColor(Color.WHITE);
			GameConfig.batch.end();
		}		
	}

	@Override
	public void setLocation(float x, float y) {
		// Sets the owner's width and height, not its position.
		owner.bounds.setSize(x, y);
	}

	@Override
	public Vector2 getLocation() {
		return new Vector2(owner.bounds.getWidth(), owner.bounds.getHeight());
	}
	
	@Override
	public void step() {
		if (action != null) action.run();
	}
	
	@Override
	public Rectangle getBounds() {
		return owner.bounds;
	}
}
