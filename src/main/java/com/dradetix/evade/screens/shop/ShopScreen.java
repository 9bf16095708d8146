/*
 * Runs a shop where the player spends coins on upgrades, skins and bonuses. create() builds these
 * as StoreItem entries in four numbered groups and records each group's ids in Preferences arrays.
 * Each frame renderScreen draws the lights, tab buttons and coin icon, then lays out and draws the
 * visible row, handles button presses, picks up item touches and draws the info panel, in that
 * order. A tab press fills visibleItems from one group and clears the selection. Touching an item
 * sets selectedItem and itemSelected and adds buyButton to the buttons list; deselect takes it out
 * again. Purchases read and write levels, ownership flags and coins through Preferences, keyed by
 * item id, and swipes only move scrollTarget, which updateItemPositions eases scrollOffset toward.
 */
package com.dradetix.evade.screens.shop;

import java.util.Iterator;

import box2dLight.PointLight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.SwipeDetector;
import com.dradetix.evade.Unlocks;
import com.dradetix.evade.screens.MainMenuScreen;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;
import com.dradetix.evade.ui.TextButton;
import com.framework.BaseScreen;

/**
 * Магазин улучшений, скинов, бонусов и доп. товаров.
 *
 * Свайп влево/вправо — прокрутка списка товаров.
 *
 * При выборе скина: показывается название, описание и кнопка покупки/применения.
 * При выборе улучшения: уровень (0-4), цена следующего уровня, индикация уровня.
 * При выборе бонуса: название, описание, иконка с уровнем и кнопка покупки.
 */
public class ShopScreen extends BaseScreen
{
    /** Список товаров с фильтрацией по группам */
    public Array<StoreItem> items;
    /** Только текущие отображаемые товары */
    private Array<StoreItem> visibleItems;

    /** Начальная X-координата ряда товаров */
    private float itemsStartX;
    /** Световой указатель на текущее выделение */
    private PointLight selectionLight;
    /** Подсветка выбранной вкладки */
    private PointLight tabLight;

    /** Выбранный товар (null если ничего не выбрано) */
    private StoreItem selectedItem;
    /** Флаг "товар выбран" — показывать инфо-панель */
    private boolean itemSelected = false;

    /** Навигация между вкладками */
    private Array<Button> buttons;
    /** Кнопки вкладок */
    private TextButton bonusesButton;     // тип = бонусы
    private TextButton skinsButton;       // тип = скины
    private TextButton upgradesButton;    // тип = улучшения
    private TextButton extraGoodsButton;  // тип = дополнительные товары

    /** Кнопка покупки с ценой выбранного товара */
    private Button buyButton;

    /** Целевое смещение скролла */
    private float scrollTarget = 0.0F;
    /** Текущее смещение скролла (интерполируется к scrollTarget) */
    private float scrollOffset = 0.0F;
    /** Индикатор уровня улучшения */
    private BounceLights indicator;

    private Texture boostsTexture;       // "Бонусы" таб
    private Texture skinsTexture;        // "Скины" таб
    private Texture upgradesTexture;     // "Улучшения" таб
    private Texture additGoodsTexture;   // "Доп. товары" таб
    private Texture coinTexture;         // иконка монеты

    /** Эффект частиц выбранного скина */
    private ParticleEffect particleEffect;
    /** Текстура шарика для preview */
    private Texture ballTexture;

    /** Заголовок текущей группы ("Бонусы", "Скины" и т.д.) */
    private String headerText = " ";

    /**
     * Only queues the loads. create() calls assets.get on these paths, so loading must finish
     * before create() runs. Each path here must match the ones used in populateItems and create.
     */
    public ShopScreen()
    {
        this.backScreen = MainMenuScreen.class;

        // Загружаем текстуры из перков и бонусов
        GameConfig.assets.load("perkTextures/LightBonus.png", Texture.class);
        // Each perk path loaded here is the texture of one group-2 item in populateItems, in the
        // same order.
        GameConfig.assets.load("perkTextures/moveSpeedXTexture.png", Texture.class);
        GameConfig.assets.load("perkTextures/decelerationTimeTexture.png", Texture.class);
        GameConfig.assets.load("perkTextures/regenTimeTexture.png", Texture.class);
        GameConfig.assets.load("perkTextures/scaleIcon.png", Texture.class);

        // These four paths are the textures of the group-4 items. populateItems lists them in a
        // different order, and that order, not this one, sets bonusIds.
        GameConfig.assets.load("BonusTextures/godBonusWhiteTexture.png", Texture.class);
        GameConfig.assets.load("BonusTextures/levelBoostBlackTexture.png", Texture.class);
        GameConfig.assets.load("BonusTextures/LightBonusBlackTexture.png", Texture.class);
        GameConfig.assets.load("BonusTextures/scaleBonusWhiteTexture.png", Texture.class);

        // Текстуры табов, монеты и логотипа отключения рекламы
        GameConfig.assets.load("boosts.png", Texture.class);
        // These textures are fetched with assets.get in create(), so none of them can be dropped
        // from the queue while create still asks for it.
        GameConfig.assets.load("skins.png", Texture.class);
        GameConfig.assets.load("upgrade.png", Texture.class);
        GameConfig.assets.load("additGoods.png", Texture.class);
        GameConfig.assets.load("coin2.png", Texture.class);
        GameConfig.assets.load("removeAdsLogo.png", Texture.class);

        // Текстуры иконок скинов (15 штук)
        for (int i = 1; i <= 15; i++)
            GameConfig.assets.load("skinIcons/skinIcon" + i + ".png", Texture.class);

        // Текстура модели шарика
        GameConfig.assets.load("SimpleBall.png", Texture.class);
    }

    /**
     * Заполняет список товаров по группам.
     * Группа 1 = покупка без повышения уровня (removeAds).
     * Группа 2 = улучшения (уровень 0-4).
     * Группа 3 = скины (одноразовая покупка/применение).
     * Группа 4 = бонусы (уровень до 20 + фикс. цена).
     */
    private void populateItems()
    {
        // Реклама
        items.add(new StoreItem(1, "removeAdsLogo.png", 0.2F, "", 2.67F, Messages.Strings.disableAds));

        // Улучшения
        items.add(new StoreItem(2, "perkTextures/LightBonus.png", 0.5F, Messages.Strings.lightBoostLabel, 15.0F, Messages.Strings.lightBoostDescription));
        // Each upgrade passes its base price as the fifth argument. purchaseSelected multiplies it
        // by the square of the next level, so this value is only the level-1 cost.
        items.add(new StoreItem(2, "perkTextures/moveSpeedXTexture.png", 0.5F, Messages.Strings.moveSpeed, 15.0F, Messages.Strings.moveSpeedDescription));
        items.add(new StoreItem(2, "perkTextures/decelerationTimeTexture.png", 0.5F, Messages.Strings.bonusDuration, 25.0F, Messages.Strings.bonusDurationDescription));
        items.add(new StoreItem(2, "perkTextures/regenTimeTexture.png", 0.5F, Messages.Strings.cooldown, 5.0F, Messages.Strings.cooldownDescription));
        items.add(new StoreItem(2, "perkTextures/scaleIcon.png", 0.5F, Messages.Strings.characterSize, 25.0F, Messages.Strings.characterSizeDescription));

        // Скины (масштаб, цена, эффект частиц, характеристики)
        items.add(new StoreItem(3, "skinIcons/skinIcon1.png",  0.4F, 0.0F, "", "", buildStatText(0, 0)));
        // Skin rows use a different argument order: the price comes fourth, followed by an empty
        // title, the particle file name and the stat text. The .p name is what updateSelection
        // loads under particles/ and what a skin purchase stores as CurrentSkin. The first skin
        // costs 0 and has no particle file.
        items.add(new StoreItem(3, "skinIcons/skinIcon2.png",  0.4F, 5.0F, "", "sk10.p",  buildStatText(1, 0)));
        items.add(new StoreItem(3, "skinIcons/skinIcon3.png",  0.4F, 100.0F, "", "sk9.p",  buildStatText(0, 1)));
        items.add(new StoreItem(3, "skinIcons/skinIcon4.png",  0.4F, 150.0F, "", "sk3.p",  buildStatText(2, 0)));
        items.add(new StoreItem(3, "skinIcons/skinIcon5.png",  0.4F, 200.0F, "", "sk13.p", buildStatText(1, 1)));
        items.add(new StoreItem(3, "skinIcons/skinIcon6.png",  0.4F, 250.0F, "", "sk12.p", buildStatText(3, 0)));
        items.add(new StoreItem(3, "skinIcons/skinIcon7.png",  0.4F, 300.0F, "", "sk14.p", buildStatText(0, 2)));
        items.add(new StoreItem(3, "skinIcons/skinIcon8.png",  0.4F, 350.0F, "", "sk4.p",  buildStatText(4, 2)));
        items.add(new StoreItem(3, "skinIcons/skinIcon9.png",  0.4F, 400.0F, "", "sk6.p",  buildStatText(4, 3)));
        items.add(new StoreItem(3, "skinIcons/skinIcon10.png", 0.4F, 500.0F, "", "sk11.p", buildStatText(0, 4)));
        items.add(new StoreItem(3, "skinIcons/skinIcon11.png", 0.4F, 600.0F, "", "sk1.p", buildStatText(7, 4)));
        items.add(new StoreItem(3, "skinIcons/skinIcon12.png", 0.4F, 1100.0F, "", "sk2.p",   buildStatText(10, 4)));
        items.add(new StoreItem(3, "skinIcons/skinIcon13.png", 0.4F, 1200.0F, "", "sk7.p", buildStatText(7, 8)));
        items.add(new StoreItem(3, "skinIcons/skinIcon14.png", 0.4F, 1300.0F, "", "sk8.p", buildStatText(10, 6)));
        items.add(new StoreItem(3, "skinIcons/skinIcon15.png", 0.4F, 10000.0F, "", "sk5.p",   buildStatText(20, 10)));

        // Бонусы
        items.add(new StoreItem(4, "BonusTextures/levelBoostBlackTexture.png", 0.44F, Messages.Strings.speedBoost, 10.0F, Messages.Strings.advanceLevelMessage));
        // The order of these four rows sets bonusIds[0..3] in create(). drawSelectedIcon and
        // drawLevelCounts give each index its own colour and offset, and purchaseSelected gives
        // bonusIds[0] its lower cap, so reordering these rows moves those rules to other bonuses.
        items.add(new StoreItem(4, "BonusTextures/godBonusWhiteTexture.png", 0.44F, Messages.Strings.invulnerability, 15.0F, Messages.Strings.invulnerabilityDescription));
        items.add(new StoreItem(4, "BonusTextures/scaleBonusWhiteTexture.png", 0.44F, Messages.Strings.shrink, 15.0F, Messages.Strings.shrinkDescription));
        items.add(new StoreItem(4, "BonusTextures/LightBonusBlackTexture.png", 0.44F, Messages.Strings.lightBoost, 10.0F, Messages.Strings.lightBoostDescription));
    }

    /** Текст характеристик скина в две строки */
    private String buildStatText(int lightRange, int speed)
    {
        // Gives two lines of the form "<light range label> N" and "<speed label> N", for example
        // buildStatText(4, 2).
        return Messages.Strings.increasesLightRange + " " + String.valueOf(lightRange) + "\n" + Messages.Strings.increasesSpeed + " " + String.valueOf(speed);
    }

    /**
     * Rebuilds the whole item list so the labels and descriptions from Messages.Strings are read
     * again. Preferences.nextItemId is reset before the rebuild so the rebuild starts that counter
     * from zero again. It relies on items already existing, which only happens once create() has
     * run.
     */
    @Override
    public void updateTexts()
    {
        super.updateTexts();
        this.items.clear();
        Preferences.nextItemId = 0;
        this.populateItems();
        System.gc();
    }

    /**
     * Builds every UI object and the item list, then copies the ids of each group into Preferences
     * so saved data can be matched to items. The assets it fetches must have finished loading
     * after the constructor queued them.
     */
    @Override
    public void create()
    {
        // Counts skins while the id loop below runs. It indexes skinIds, which holds exactly 15
        // entries.
        int skinCount = 0;
        this.boostsTexture = GameConfig.assets.get("boosts.png", Texture.class);
        this.boostsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 boostsTextureSize = new Vector2(this.boostsTexture.getWidth() * GameConfig.scale, this.boostsTexture.getHeight() * GameConfig.scale);
        // The x passed here is temporary, because the layout loop below overwrites bounds.x for
        // all four tabs. The y, width and height arguments are fractions of the scaled texture
        // size, and they differ from tab to tab.
        this.bonusesButton = new TextButton(this.boostsTexture, GameConfig.font, GameConfig.screenWidth * 0.15F - boostsTextureSize.x / 2.0F, boostsTextureSize.x * 0.5F, boostsTextureSize.x * 0.72F, boostsTextureSize.y * 0.72F, "\u0431\u043e\u043d\u0443\u0441\u044b", Color.WHITE);
        this.skinsTexture = GameConfig.assets.get("skins.png", Texture.class);
        this.skinsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 skinsTextureSize = new Vector2(this.skinsTexture.getWidth() * GameConfig.scale, this.skinsTexture.getHeight() * GameConfig.scale);
        this.skinsButton = new TextButton(this.skinsTexture, GameConfig.font, GameConfig.screenWidth * 0.45F - skinsTextureSize.x / 2.0F, skinsTextureSize.x * 0.3F, skinsTextureSize.x * 0.50F, skinsTextureSize.y * 0.50F, "\u0441\u043a\u0438\u043d\u044b", Color.WHITE);
        this.upgradesTexture = GameConfig.assets.get("upgrade.png", Texture.class);
        this.upgradesTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 upgradesTextureSize = new Vector2(this.upgradesTexture.getWidth() * GameConfig.scale, this.upgradesTexture.getHeight() * GameConfig.scale);
        this.upgradesButton = new TextButton(this.upgradesTexture, GameConfig.font, GameConfig.screenWidth * 0.70F - upgradesTextureSize.x / 2.0F, upgradesTextureSize.x * 0.28F, upgradesTextureSize.x * 0.54F, upgradesTextureSize.y * 0.54F, "\u0443\u043b\u0443\u0447\u0448\u0435\u043d\u0438\u044f", Color.WHITE);
        this.additGoodsTexture = GameConfig.assets.get("additGoods.png", Texture.class);
        this.additGoodsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        Vector2 additTextureSize = new Vector2(this.additGoodsTexture.getWidth() * GameConfig.scale, this.additGoodsTexture.getHeight() * GameConfig.scale);
        this.extraGoodsButton = new TextButton(this.additGoodsTexture, GameConfig.font, GameConfig.screenWidth * 0.95F - additTextureSize.x / 2.0F, additTextureSize.x * 0.30F, additTextureSize.x * 0.5F, additTextureSize.y * 0.5F, "\u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435\u0422\u043e\u0432\u0430\u0440\u044b", Color.WHITE);
        // The list order fixes each tab's slot in the centred row: bonuses, skins, upgrades and
        // then extra goods.
        this.buttons = new Array<>();
        this.buttons.add(this.bonusesButton);
        this.buttons.add(this.skinsButton);
        this.buttons.add(this.upgradesButton);
        this.buttons.add(this.extraGoodsButton);

        // Расставляем вкладки по центру экрана с шагом 250 единиц (обратный проход)
        for (int index = this.buttons.size - 1; index >= 0; index--)
        {
            // Places each tab's centre on a row with a 250*scale step, centred on the screen. With
            // 4 tabs, scale 1 and a 1080-wide screen, startX = 540 - 375 = 165, so the centres
            // fall at 165, 415, 665 and 915. Half the button width is subtracted so the button
            // sits on that centre. Each index is computed on its own, so the backward order of the
            // loop changes nothing.
            float spacing = GameConfig.scale * 250.0F;
            float startX = GameConfig.screenWidth / 2 - (this.buttons.size - 1) * (250.0F * GameConfig.scale) / 2.0F;
            this.buttons.get(index).bounds.x = spacing * index - this.buttons.get(index).bounds.width / 2.0F + startX;
        }

        // The back button is added after the layout loop so the loop does not move it. It shares
        // this list, which getTouchedButton scans every frame.
        this.buttons.add(GameTimer.Navigation.backButton);
        this.visibleItems = new Array<>();
        // items must exist before populateItems runs below and before any updateTexts call.
        this.items = new Array<>();
        // Both lights start with distance 0, which keeps them dark until a tab press or a
        // selection gives them a radius of 200*scale.
        this.tabLight = new PointLight(GameConfig.rayHandler, 100, Color.WHITE, 0.0F, 100.0F * GameConfig.scale, 100.0F * GameConfig.scale);
        this.selectionLight = new PointLight(GameConfig.rayHandler, 100, Color.WHITE, 0.0F, 100.0F * GameConfig.scale, 100.0F * GameConfig.scale);
        // x is half the screen width minus a quarter of it, and the width is half the screen, so
        // the buy button is centred horizontally. It is kept out of buttons until an item is
        // selected.
        this.buyButton = new Button(GameConfig.font, GameConfig.screenWidth / 2 - GameConfig.screenWidth / 2 / 2, GameConfig.screenHeight / 2.7F, GameConfig.screenWidth / 2, 100.0F * GameConfig.scale, Messages.Strings.buy + " ");
        this.coinTexture = GameConfig.assets.get("coin2.png", Texture.class);
        this.coinTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.populateItems();
        // The level indicator is centred on the screen. drawHud sets its lit count from the saved
        // upgrade level.
        this.indicator = new BounceLights(new Vector2(GameConfig.screenWidth / 2, GameConfig.screenHeight / 2));
        this.indicator.initialize();
        this.ballTexture = GameConfig.assets.get("SimpleBall.png", Texture.class);
        this.ballTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.setupSwipeHandler();
        // The array sizes match populateItems exactly: 4 bonuses, 5 upgrades and 15 skins. Adding
        // an item to any of these groups without enlarging its array makes the loop below throw
        // ArrayIndexOutOfBoundsException.
        Preferences.bonusIds = new int[4];
        Preferences.perkIds = new int[5];
        Preferences.skinIds = new int[15];
        int perkCount = 0;
        int bonusCount = 0;

        // Walks items in list order, so each id array follows the order in which populateItems
        // adds that group.
        for(int k = 0; k < this.items.size; ++k)
        {
            if(this.items.get(k).group == 4)
            {
                Preferences.bonusIds[bonusCount] = this.items.get(k).id;
                ++bonusCount;
            }

            if(this.items.get(k).group == 2)
            {
                Preferences.perkIds[perkCount] = this.items.get(k).id;
                ++perkCount;
            }

            if(this.items.get(k).group == 3)
            {
                Preferences.skinIds[skinCount] = this.items.get(k).id;
                ++skinCount;
            }
        }

        // These run only after the id arrays are filled, since they look up saved values by those
        // ids.
        Preferences.loadBonusStocks();
        Preferences.loadPerkLevels();
        Preferences.applySkin();
        // skinIds[14] is the id of the last skin in populateItems.
        Gdx.app.log("elementVal", String.valueOf(Preferences.loadBoolean(Preferences.skinIds[14])));
    }

    /**
     * Frees the tab, coin and ball textures and removes both lights from the ray handler.
     * particleEffect exists only after a skin with a particle file has been selected, hence the
     * null check.
     */
    @Override
    public void dispose()
    {
        super.dispose();
        this.boostsTexture.dispose();
        this.skinsTexture.dispose();
        this.upgradesTexture.dispose();
        this.additGoodsTexture.dispose();
        this.tabLight.remove(true);
        this.coinTexture.dispose();
        this.indicator.dispose();
        this.selectionLight.remove(true);
        this.ballTexture.dispose();
        if(this.particleEffect != null) this.particleEffect.dispose();
    }

    @Override
    protected void renderScreen()
    {
        // Lights are rendered first so the buttons, text and icons drawn afterwards appear over
        // them.
        GameConfig.rayHandler.updateAndRender();
        EffectManager.overlayInstance.update();
        GameTimer.updateGlow();
        // Draws the tabs, the back button and, while an item is selected, the buy button, all from
        // the same list that handleTouch checks.
        GameTimer.drawAll(this.buttons);
        GameConfig.batch.begin();
        // Draws the coin icon left of the coin count that drawHud prints. It is lowered by
        // bannerHeight like the other HUD text.
        GameConfig.batch.draw(this.coinTexture, GameConfig.screenWidth / 2.3F - this.coinTexture.getWidth() * GameConfig.scale, GameConfig.screenHeight / 1.07F - GameConfig.bannerHeight, 110.0F * GameConfig.scale, 110.0F * GameConfig.scale);
        GameConfig.batch.end();
        // Item positions are updated before touches and selection are handled, so hit tests and
        // the selection light use this frame's scrolled positions.
        this.updateItems();
        this.handleTouch();
        this.updateSelection();
        this.drawHud();
    }

    /**
     * Swipes only change scrollTarget by a third of the screen width. updateItemPositions then
     * eases the row toward it.
     */
    private void setupSwipeHandler()
    {
        this.inputProcessor = new SwipeDetector(new SwipeDetector.SwipeListener()
        {
            @Override
            public void swipeLeft()
            {
                // Allows scrolling left only while the part of the row past scrollTarget is wider
                // than the screen. Example: 15 skins at scale 1 span 3000; with a 1080-wide screen
                // the step is 360, and the check passes for targets up to 1800, so the furthest
                // target is 2160.
                if(ShopScreen.this.visibleItems.size * (200.0F * GameConfig.scale) - ShopScreen.this.scrollTarget > GameConfig.screenWidth)
                {
                    ShopScreen.this.scrollTarget = ShopScreen.this.scrollTarget + GameConfig.screenWidth / 3;
                }
            }

            @Override
            public void swipeRight()
            {
                // Steps back while the target is above zero. With the same step size it returns to
                // exactly 0.
                if(ShopScreen.this.scrollTarget > 0.0F)
                {
                    ShopScreen.this.scrollTarget = ShopScreen.this.scrollTarget - GameConfig.screenWidth / 3;
                }
            }

            @Override
            public void swipeUp()
            {
            }

            @Override
            public void swipeDown()
            {
            }
        });
    }

    private void updateItemPositions()
    {
        float itemSpacing = 200.0F * GameConfig.scale;
        this.itemsStartX = GameConfig.screenWidth / 2 - this.visibleItems.size * (GameConfig.scale * 200.0F) / 2.0F;
        // Eases scrollOffset toward scrollTarget by 5 times the frame time of the remaining gap.
        // At 60 fps that is about 8% of the gap per frame, so a 360 jump settles within about a
        // second. A frame longer than 0.2 s makes the factor exceed 1 and the step passes the
        // target.
        this.scrollOffset = this.scrollOffset + (this.scrollTarget - this.scrollOffset) * 5.0F * Gdx.graphics.getDeltaTime();
        // itemsStartX plus the row width is half the screen plus half the row, so this test is
        // true exactly when the row is wider than the screen. Such a row starts at x 0 and
        // scrolls. A narrower row is centred instead.
        if(this.visibleItems.size * (GameConfig.scale * 200.0F) + this.itemsStartX > GameConfig.screenWidth)
        {
            for(int i = 0; i < this.visibleItems.size; ++i)
            {
                this.visibleItems.get(i).button.bounds.x = i * itemSpacing - this.scrollOffset;
            }
        }
        else
        {
            for(int i = 0; i < this.visibleItems.size; ++i)
            {
                // Example: 4 bonuses at scale 1 on a 1080-wide screen give a row 800 wide and
                // itemsStartX = 540 - 400 = 140, so the buttons sit at 140, 340, 540 and 740,
                // minus the scroll offset.
                this.visibleItems.get(i).button.bounds.x = this.itemsStartX + i * itemSpacing - this.scrollOffset;
            }
        }

    }

    /**
     * Sets both scroll values to zero at once so a newly chosen tab appears at its start without
     * easing back. It also drops the selection and hides the selection light.
     */
    private void resetSelection()
    {
        this.scrollTarget = 0.0F;
        this.scrollOffset = 0.0F;
        this.clearSelection();
        this.selectionLight.setDistance(0.0F);
    }

    private void updateItems()
    {
        this.updateItemPositions();

        // When no tab has been chosen yet, visibleItems is empty, and only the positions are
        // updated.
        if (this.visibleItems.size > 0)
        {
            Iterator<StoreItem> iterator = this.visibleItems.iterator();
            while(iterator.hasNext())
            {
                StoreItem item = iterator.next();
                item.button.draw();
            }
        }
    }

    private void handleTouch()
    {
        // buyButton is in this list only while an item is selected, so a buy press can only
        // register in that state.
        Button touched = ScreenManager.getTouchedButton(this.buttons);
        // Only one button is returned per frame, so at most one of the branches below runs.
        if(touched != null)
        {
            if (touched == this.bonusesButton)
            {
                // The tab's group number picks the items: 4 for bonuses, 3 for skins and 2 for
                // upgrades. A tab press moves the tab light onto that tab, removes buyButton,
                // resets the scroll and clears the selection.
                this.visibleItems = StoreItem.filterByGroup(4, this.items);
                this.headerText = Messages.Strings.bonuses;
                this.tabLight.setPosition(this.bonusesButton.bounds.x + this.bonusesButton.bounds.width / 2.0F, this.bonusesButton.bounds.y + this.bonusesButton.bounds.height / 2.0F);
                this.tabLight.setDistance(200.0F * GameConfig.scale);
                this.deselect(this.buttons, this.buyButton);
                this.resetSelection();
            }

            if (touched == this.skinsButton)
            {
                this.visibleItems = StoreItem.filterByGroup(3, this.items);
                this.headerText = Messages.Strings.skins;
                this.tabLight.setPosition(this.skinsButton.bounds.x + this.skinsButton.bounds.width / 2.0F, this.skinsButton.bounds.y + this.skinsButton.bounds.height / 2.0F);
                this.tabLight.setDistance(200.0F * GameConfig.scale);
                this.deselect(this.buttons, this.buyButton);
                this.resetSelection();
            }

            if (touched == this.upgradesButton)
            {
                this.visibleItems = StoreItem.filterByGroup(2, this.items);
                this.headerText = Messages.Strings.upgrades;
                this.tabLight.setPosition(this.upgradesButton.bounds.x + this.upgradesButton.bounds.width / 2.0F, this.upgradesButton.bounds.y + this.upgradesButton.bounds.height / 2.0F);
                this.tabLight.setDistance(200.0F * GameConfig.scale);
                this.deselect(this.buttons, this.buyButton);
                this.resetSelection();
            }

            // The extra goods tab does not filter items. It switches to RemoveAdsScreen.
            if(touched == this.extraGoodsButton)
            {
                ScreenManager.setScreen(RemoveAdsScreen.class);
            }

            // The null check is needed because buyButton might still be in the list with no item
            // selected.
            if (touched == this.buyButton && this.selectedItem != null)
            {
                this.purchaseSelected();
            }

            if (touched == GameTimer.Navigation.backButton)
            {
                // The tab light is turned off and the state reset, so returning to the shop shows
                // no tab highlighted and no items.
                this.tabLight.setDistance(0.0F);
                ScreenManager.setScreen(MainMenuScreen.class);
                this.deselect(this.buttons, this.buyButton);
                this.resetSelection();
                this.headerText = " ";
            }
        }

    }

    /**
     * Drops the selected item. itemSelected and buyButton are left as they are; deselect handles
     * those.
     */
    private void clearSelection()
    {
        if(this.selectedItem != null)
        {
            this.selectedItem = null;
        }

    }

    /**
     * Clears the row, header, selection, tab light and indicator when the screen is hidden, so the
     * next visit starts with no tab chosen. Here the header becomes an empty string, while the
     * back button sets a single space.
     */
    @Override
    protected void onHide()
    {
        super.onHide();
        this.resetSelection();
        this.visibleItems.clear();
        this.headerText = "";
        this.tabLight.setDistance(0.0F);
        this.deselect(this.buttons, this.buyButton);
        this.indicator.turnOffLights();
    }

    private void purchaseSelected()
    {
        // Group 1 passes this guard only when Preferences.isSupported() is true. Even then, the
        // switch below has no case for group 1, so it reaches default and nothing happens.
        if(this.selectedItem.group != 1 || Preferences.isSupported())
        {
            switch(this.selectedItem.group)
            {
                // Upgrades: the level is stored as an int under the item id, is created as 0 the
                // first time, and can rise to 4.
                case 2:
                    if(!Preferences.hasKey(String.valueOf(this.selectedItem.id)))
                    {
                        Preferences.saveInt(this.selectedItem.id, 0);
                    }

                    // Цена следующего уровня растёт квадратично, как и списываемая сумма
                    int nextLevel = Preferences.loadInt(this.selectedItem.id) + 1;
                    // Buys only below level 4 and only if the cost leaves the coin total at or
                    // above zero. The cost is (int)(price * nextLevel) * nextLevel. For the
                    // 15-coin light upgrade: level 0 costs 15, level 1 costs 60 and level 3 costs
                    // 240. For the 5-coin cooldown, level 2 costs 45.
                    if(Preferences.loadInt(this.selectedItem.id) < 4 && Preferences.getCoins() - (int)(this.selectedItem.price * nextLevel) * nextLevel >= 0.0F)
                    {
                        Preferences.saveInt(this.selectedItem.id, Preferences.loadInt(this.selectedItem.id) + 1);
                        // The level is saved first, so reading it back here gives the new level,
                        // which equals nextLevel. The charge therefore matches the cost checked
                        // above.
                        Preferences.setCoins(Preferences.getCoins() - (int)(this.selectedItem.price * Preferences.loadInt(this.selectedItem.id)) * Preferences.loadInt(this.selectedItem.id));
                        Unlocks.sendPurchase(Unlocks.UnlockKey.UPGRADES, Preferences.getCoins());
                    }
                    break;
                case 3:
                    // Skins: ownership is a boolean under the item id. One press both buys an
                    // unowned skin, if affordable, and equips it.
                    if(!Preferences.hasKey(String.valueOf(this.selectedItem.id)))
                    {
                        Preferences.saveBoolean(this.selectedItem.id, false);
                    }

                    if(!Preferences.loadBoolean(this.selectedItem.id) && Preferences.getCoins() - this.selectedItem.price >= 0.0F)
                    {
                        Preferences.saveBoolean(this.selectedItem.id, true);
                        Preferences.setCoins(Preferences.getCoins() - (int)this.selectedItem.price);
                        Unlocks.sendPurchase(Unlocks.UnlockKey.SKINS, Preferences.getCoins());
                    }

                    // This runs both after a fresh purchase and for a skin owned earlier, so
                    // pressing the button on an owned skin only re-equips it. The choice is stored
                    // as the particle file name under CurrentSkin, flushed to disk, then applied.
                    if(Preferences.loadBoolean(this.selectedItem.id))
                    {
                        GameConfig.prefs.putString("CurrentSkin", this.selectedItem.particleFile);
                        GameConfig.prefs.flush();
                        Preferences.applySkin();
                    }
                    break;
                case 4:
                    // Bonuses: the stored int is how many of that bonus the player holds. Each
                    // purchase adds one at a fixed price.
                    if(!Preferences.hasKey(String.valueOf(this.selectedItem.id)))
                    {
                        Preferences.saveInt(this.selectedItem.id, 0);
                    }

                    // All bonuses are capped at MAX_COUNT. The first group-4 item (bonusIds[0]) can only
                    // be bought while its count is at most 4, so it stops at 5.
                    if(Preferences.loadInt(this.selectedItem.id) < Preferences.MAX_COUNT && (this.selectedItem.id != Preferences.bonusIds[0] || Preferences.loadInt(this.selectedItem.id) <= 4))
                    {
                        Gdx.app.log("si", String.valueOf(this.selectedItem.id));

                        // The coin check comes after the cap check, so at the cap nothing is
                        // charged.
                        if(Preferences.getCoins() - this.selectedItem.price >= 0.0F)
                        {
                            Preferences.saveInt(this.selectedItem.id, Preferences.loadInt(this.selectedItem.id) + 1);
                            Preferences.setCoins(Preferences.getCoins() - (int)this.selectedItem.price);
                            // Reloads the bonus stocks so the new count takes effect straight
                            // after the purchase.
                            Preferences.loadBonusStocks();
                            Unlocks.sendPurchase(Unlocks.UnlockKey.BONUSES, Preferences.getCoins());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void updateSelection()
    {
        // The selection light is moved every frame because the selected button moves while the row
        // scrolls.
        if(this.selectedItem != null)
        {
            this.selectionLight.setPosition(this.selectedItem.button.bounds.x + this.selectedItem.button.bounds.width / 2.0F, this.selectedItem.button.bounds.y + this.selectedItem.button.bounds.height / 2.0F);
            this.selectionLight.setDistance(200.0F * GameConfig.scale);
        }

        // Only items in the current tab can be selected. An item touched on the same frame as a
        // tab press belongs to the new tab's list, since handleTouch has already replaced
        // visibleItems.
        StoreItem touchedItem = ScreenManager.getTouchedItem(this.visibleItems);

        if(touchedItem != null)
        {
            this.selectedItem = touchedItem;
            // deselect must run before the add below. It removes any buyButton already in the
            // list and clears itemSelected, which is then set back to true.
            this.deselect(this.buttons, this.buyButton);
            Gdx.app.log("selItem", String.valueOf(this.selectedItem.id));
            this.itemSelected = true;
            this.buttons.add(this.buyButton);

            // Only skins with a particle file get a new effect. The previous effect is disposed
            // first, so only one loaded effect is held at a time.
            if(touchedItem.group == 3 && touchedItem.particleFile != "")
            {
                if(this.particleEffect != null) this.particleEffect.dispose();
                this.particleEffect = new ParticleEffect();
                // The effect file is read from the internal particles folder. Its images are
                // looked up at the root of the internal files.
                this.particleEffect.load(Gdx.files.internal("particles/" + touchedItem.particleFile), Gdx.files.internal(""));
                this.particleEffect.scaleEffect(GameConfig.scale);
                this.particleEffect.start();
            }
        }
    }

    private void drawHud()
    {
        GameConfig.batch.begin();
        // The header and the coin count are centred on the screen and moved down by bannerHeight.
        GameConfig.font.draw(GameConfig.batch, this.headerText, GameConfig.screenWidth / 2, GameConfig.screenHeight / 1.08F - GameConfig.bannerHeight, 0.0F, Align.center, false);
        GameConfig.font.draw(GameConfig.batch, String.valueOf(Preferences.getCoins()), GameConfig.screenWidth / 2, GameConfig.screenHeight / 1.027F - GameConfig.bannerHeight, 0.0F, Align.center, false);
        GameConfig.batch.end();

        // Each panel below needs selectedItem and itemSelected together. After deselect, the old
        // item keeps its value but its panel stops drawing.
        if(this.selectedItem != null && this.itemSelected && this.selectedItem.group == 1)
        {
            this.drawItemTitle();
            this.drawItemInfo();
            this.buyButton.text = Messages.Strings.buy;
        }

        // Upgrade panel: title, description, the level lights and the price of the next level.
        if(this.selectedItem != null && this.itemSelected && this.selectedItem.group == 2)
        {
            this.drawItemTitle();
            this.drawItemInfo();
            // The lights are turned off before drawing, then set to the saved level, so the lit
            // count follows the level after a purchase.
            this.indicator.turnOffLights();
            this.indicator.draw();
            this.indicator.setLightCount(Preferences.loadInt(this.selectedItem.id));
            // Shows price * (level + 1) squared, the same amount purchaseSelected charges when the
            // product is whole. Example: price 25 at level 1 shows 100.0.
            this.buyButton.text = Messages.Strings.upgradeFor + " " + this.selectedItem.price * (Preferences.loadInt(this.selectedItem.id) + 1) * (Preferences.loadInt(this.selectedItem.id) + 1);

            // At level 4 the price is replaced by the maximum label, matching the cap in
            // purchaseSelected.
            if(Preferences.hasKey(String.valueOf(this.selectedItem.id)) && Preferences.loadInt(this.selectedItem.id) == 4)
            {
                this.buyButton.text = Messages.Strings.maximum;
            }
        }
        else
        {
            // Any state other than a selected upgrade keeps the level indicator off.
            this.indicator.turnOffLights();
        }

        if(this.selectedItem != null && this.itemSelected && this.selectedItem.group == 3)
        {
            this.drawItemTitle();
            this.drawItemInfo();
            // An owned skin shows the select label instead of a price, since pressing the button
            // then only equips it.
            this.buyButton.text = Messages.Strings.buyFor + " " + this.selectedItem.price;

            if(Preferences.hasKey(String.valueOf(this.selectedItem.id)) && Preferences.loadBoolean(this.selectedItem.id))
            {
                this.buyButton.text = Messages.Strings.select;
            }

            // Draws the skin's particle preview under the ball sprite.
            this.drawPreview(this.selectedItem.particleFile);
        }

        if(this.selectedItem != null && this.itemSelected && this.selectedItem.group == 4)
        {
            this.drawItemTitle();
            this.drawItemInfo();
            this.buyButton.text = Messages.Strings.buyFor + " " + this.selectedItem.price;
            // Bonus panel: a larger icon with the number currently held.
            this.drawSelectedIcon();
        }

        // Runs in every state. drawLevelCounts draws only while the bonus tab is showing.
        this.drawLevelCounts();
    }

    private void drawSelectedIcon()
    {
        GameConfig.batch.begin();
        // The icon is drawn as a square, 0.8 of the scaled texture width on both sides, to the
        // right of centre and below the header.
        GameConfig.batch.draw(this.selectedItem.texture, GameConfig.screenWidth * 0.5F + 50.0F * GameConfig.scale - this.selectedItem.texture.getWidth() * GameConfig.scale / 2.0F, GameConfig.screenHeight / 1.34F - this.selectedItem.texture.getWidth() * GameConfig.scale / 2.0F - GameConfig.bannerHeight, this.selectedItem.texture.getWidth() * GameConfig.scale * 0.8F, this.selectedItem.texture.getWidth() * GameConfig.scale * 0.8F);
        GameConfig.batch.end();

        // Counts are drawn only while the bonus tab is showing. The per-bonus offsets and colours
        // are tied to the order of bonusIds, so they follow the group-4 order in populateItems.
        if (this.visibleItems.size > 0 && this.visibleItems.get(0).group == 4)
        {
            for(int i = 0; i < this.visibleItems.size; ++i)
            {
                if(this.visibleItems.get(i).group == 4)
                {
                    // Each bonus id has its own colour and vertical offset for its count.
                    // bonusIds[1] uses white text and the others use black.
                    if(this.selectedItem.id == Preferences.bonusIds[0])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(this.selectedItem.id)), GameConfig.screenWidth * 0.5F + 10.0F * GameConfig.scale, GameConfig.screenHeight / 1.34F - 10.0F * GameConfig.scale - GameConfig.bannerHeight);
                    }

                    if(this.selectedItem.id == Preferences.bonusIds[1])
                    {
                        this.drawText(Color.WHITE, String.valueOf(Preferences.loadInt(this.selectedItem.id)), GameConfig.screenWidth * 0.5F + 10.0F * GameConfig.scale, GameConfig.screenHeight / 1.34F - 15.0F * GameConfig.scale - GameConfig.bannerHeight);
                    }

                    if(this.selectedItem.id == Preferences.bonusIds[2])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(this.selectedItem.id)), GameConfig.screenWidth * 0.5F + 10.0F * GameConfig.scale, GameConfig.screenHeight / 1.34F - 30.0F * GameConfig.scale - GameConfig.bannerHeight);
                    }

                    if(this.selectedItem.id == Preferences.bonusIds[3])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(this.selectedItem.id)), GameConfig.screenWidth * 0.5F + 10.0F * GameConfig.scale, GameConfig.screenHeight / 1.34F - 22.0F * GameConfig.scale - GameConfig.bannerHeight);
                    }
                }
            }
        }

    }

    private void drawLevelCounts()
    {
        // Draws each bonus's held count over its own button in the row, using the same colour
        // scheme as the large icon. The position is taken from the button's current bounds, so the
        // numbers scroll with the row.
        if (this.visibleItems.size > 0 && this.visibleItems.get(0).group == 4)
        {
            for(int i = 0; i < this.visibleItems.size; ++i)
            {
                if(this.visibleItems.get(i).group == 4)
                {
                    if(this.visibleItems.get(i).id == Preferences.bonusIds[0])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(Preferences.bonusIds[0])), this.visibleItems.get(i).button.bounds.x + this.visibleItems.get(i).button.bounds.width / 2.0F, this.visibleItems.get(i).button.bounds.y + this.visibleItems.get(i).button.bounds.height / 2.0F + 25.0F * GameConfig.scale);
                    }

                    if(this.visibleItems.get(i).id == Preferences.bonusIds[1])
                    {
                        this.drawText(Color.WHITE, String.valueOf(Preferences.loadInt(Preferences.bonusIds[1])), this.visibleItems.get(i).button.bounds.x + this.visibleItems.get(i).button.bounds.width / 2.0F, this.visibleItems.get(i).button.bounds.y + this.visibleItems.get(i).button.bounds.height / 2.0F + 20.0F * GameConfig.scale);
                    }

                    if(this.visibleItems.get(i).id == Preferences.bonusIds[2])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(Preferences.bonusIds[2])), this.visibleItems.get(i).button.bounds.x + this.visibleItems.get(i).button.bounds.width / 2.0F + 5.0F * GameConfig.scale, this.visibleItems.get(i).button.bounds.y + this.visibleItems.get(i).button.bounds.height / 2.0F + 15.0F * GameConfig.scale);
                    }

                    if(this.visibleItems.get(i).id == Preferences.bonusIds[3])
                    {
                        this.drawText(Color.BLACK, String.valueOf(Preferences.loadInt(Preferences.bonusIds[3])), this.visibleItems.get(i).button.bounds.x + this.visibleItems.get(i).button.bounds.width / 2.0F, this.visibleItems.get(i).button.bounds.y + this.visibleItems.get(i).button.bounds.height / 2.0F + 18.0F * GameConfig.scale);
                    }
                }
            }
        }

    }

    private void drawText(Color col, String text, float textX, float textY)
    {
        GameConfig.batch.begin();
        // The font colour is not restored after drawing, so later text drawn with GameConfig.font
        // keeps this colour until it is set again.
        GameConfig.font.setColor(col);
        GameConfig.font.draw(GameConfig.batch, text, textX, textY, 0.0F, Align.center, false);
        GameConfig.batch.end();
    }

    private void drawItemTitle()
    {
        GameConfig.batch.begin();
        GameConfig.font.draw(GameConfig.batch, this.selectedItem.title, GameConfig.screenWidth / 2, GameConfig.screenHeight / 1.14F - GameConfig.bannerHeight, 0.0F, Align.center, false);
        GameConfig.batch.end();
    }

    private void drawItemInfo()
    {
        GameConfig.batch.begin();
        // The description is wrapped and centred in a block 0.8 of the screen wide, starting at
        // 0.1 of the screen width.
        GameConfig.font.draw(GameConfig.batch, this.selectedItem.info, GameConfig.screenWidth * 0.1F, GameConfig.screenHeight / 1.95F, GameConfig.screenWidth * 0.8F, Align.center, true);
        GameConfig.batch.end();
    }

    /**
     * Removes buttonToRemove from the list and clears itemSelected. After this, buyButton is no
     * longer tested for touches or drawn, and the info panel stops drawing.
     */
    private void deselect(Array<Button> buttonsList, Button buttonToRemove)
    {
        Iterator<Button> iterator = buttonsList.iterator();

        Button b;
        while(iterator.hasNext())
        {
            b = iterator.next();
            if(b == buttonToRemove)
            {
                buttonsList.removeValue(b, false);
            }
        }
        this.itemSelected = false;
    }

    public void drawPreview(String particleEffectName)
    {
        GameConfig.batch.begin();

        // The particle effect is advanced by the frame time and drawn only when the skin names a
        // file. The first skin names none, so this path never touches an effect that was never
        // loaded for it.
        if(particleEffectName != "")
        {
            this.particleEffect.setPosition(GameConfig.screenWidth / 2 + 10.0F * GameConfig.scale, GameConfig.screenHeight / 1.45F - GameConfig.bannerHeight / 2.0F);
            this.particleEffect.update(Gdx.graphics.getDeltaTime());
            this.particleEffect.draw(GameConfig.batch);
        }

        // The ball is drawn after the particles, so it sits on top of the effect, as an 80*scale
        // square near the centre of the screen.
        GameConfig.batch.draw(this.ballTexture, GameConfig.screenWidth / 2 - this.ballTexture.getWidth() * GameConfig.scale / 2.0F, GameConfig.screenHeight / 1.5F - GameConfig.bannerHeight / 2.0F, 80.0F * GameConfig.scale, 80.0F * GameConfig.scale);
        GameConfig.batch.end();
    }
}
