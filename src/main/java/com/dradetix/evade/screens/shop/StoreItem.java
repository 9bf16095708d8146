package com.dradetix.evade.screens.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ui.TextButton;

/**
 * A shop entry with an icon button, a group used for filtering, and an id drawn from a shared
 * counter.
 */
public class StoreItem {
    public int id;
    public TextButton button;
    public int group;
    Texture texture;
    String texturePath;
    String name;
    String label;
    int slot;
    String description;
    float scale;

    public StoreItem(int group, String path, float scaleFactor, String label, float scale, String name) {

        this.texture = GameConfig.assets.get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texturePath = path;
        // Ids follow construction order across both constructors, so the same items must be
        // created in the same order to keep the same ids.
        id = Preferences.nextItemId;
        Preferences.nextItemId++;
        this.name = name;
        this.label = label;
        this.scale = scale;
        this.group = group;
        // The button size is the texture size times the global scale times scaleFactor. For
        // example, 200 px, a scale of 1.5 and a factor of 0.5 give 150 px.
        button = new TextButton(texture, GameConfig.font, 0, GameConfig.screenHeight * 0.2f, this.texture.getWidth() * GameConfig.scale * scaleFactor, this.texture.getHeight() * GameConfig.scale * scaleFactor, "gg", Color.WHITE);
    }

    /**
     * Unlike the other constructor, this one sets description and leaves texturePath unset.
     */
    public StoreItem(int group, String path, float scaleFactor, float extra, String message, String message2, String name) {

        this.texture = GameConfig.assets.get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.name = name;
        id = Preferences.nextItemId;
        Preferences.nextItemId++;
        this.label = message;
        this.scale = extra;
        this.group = group;
        button = new TextButton(texture, GameConfig.font, 0, GameConfig.screenHeight * 0.2f, this.texture.getWidth() * GameConfig.scale * scaleFactor, this.texture.getHeight() * GameConfig.scale * scaleFactor, "gg", Color.WHITE);
        description = message2;
    }

    /**
     * Returns a new array in the original order, empty if nothing matches. The input array is not
     * modified.
     */
    public static Array<StoreItem> filterByGroup(int group, Array<StoreItem> items) {

        Array<StoreItem> filtered = new Array<>();

        for (StoreItem item : items) {
            if (item.group == group)
                filtered.add(item);
        }

        return filtered;
    }
}
