/*
 * Holds one shop entry: a texture fetched from GameConfig.assets, a sized TextButton showing it,
 * and its title, info, price, group and numeric id. Ids come from the shared counter
 * Preferences.nextItemId, and filterByGroup() selects the entries of one group.
 */
package com.dradetix.evade.screens.shop;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ui.TextButton;

public class StoreItem {
    public int id;
    public TextButton button;
    public int group;
    Texture texture;
    String texturePath;
    String info;
    String title;
    int slot;
    String particleFile;
    float price;

    public StoreItem(int group, String path, float scaleFactor, String title, float price, String info) {

        this.texture = GameConfig.assets.get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texturePath = path;
        // Takes the current counter value and then advances it, so items get distinct ids in
        // construction order.
        id = Preferences.nextItemId;
        Preferences.nextItemId++;
        this.info = info;
        this.title = title;
        this.price = price;
        this.group = group;
        // Button size is the texture's pixel size times GameConfig.scale times scaleFactor: a
        // 128-pixel texture with scale 1.5 and factor 0.5 gives 96.
        button = new TextButton(texture, GameConfig.font, 0, GameConfig.screenHeight * 0.2f, this.texture.getWidth() * GameConfig.scale * scaleFactor, this.texture.getHeight() * GameConfig.scale * scaleFactor, "gg", Color.WHITE);
    }

    /**
     * Unlike the other constructor, this one sets particleFile and leaves texturePath unset.
     */
    public StoreItem(int group, String path, float scaleFactor, float price, String title, String particleFile, String info) {

        this.texture = GameConfig.assets.get(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.info = info;
        id = Preferences.nextItemId;
        Preferences.nextItemId++;
        // Here price comes before title in the parameter list, the reverse of the other
        // constructor.
        this.title = title;
        this.price = price;
        this.group = group;
        button = new TextButton(texture, GameConfig.font, 0, GameConfig.screenHeight * 0.2f, this.texture.getWidth() * GameConfig.scale * scaleFactor, this.texture.getHeight() * GameConfig.scale * scaleFactor, "gg", Color.WHITE);
        this.particleFile = particleFile;
    }

    public static Array<StoreItem> filterByGroup(int group, Array<StoreItem> items) {

        // Returns a new array holding the matching items in their original order; the input is
        // left unchanged, and the result is empty when nothing matches.
        Array<StoreItem> filtered = new Array<>();

        for (StoreItem item : items) {
            if (item.group == group)
                filtered.add(item);
        }

        return filtered;
    }
}
