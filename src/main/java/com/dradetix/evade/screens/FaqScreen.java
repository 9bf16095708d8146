/*
 * Runs a swipeable carousel of six image pages, each drawn at the height above the banner, with
 * fading captions and a row of page dots. A swipe moves targetScroll by one screen width.
 * renderScreen then eases scroll toward targetScroll, places the pages one screen width apart
 * shifted by scroll, and draws pages, buttons, captions and dots in that order. currentIndex reads
 * the page from targetScroll, so the captions and the active dot switch as soon as a swipe
 * registers, before the slide ends. exit() locks swipes and queues a timed tour through the pages
 * that ends at the main menu.
 */
package com.dradetix.evade.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.ScreenManager;
import com.dradetix.evade.SwipeDetector;
import com.dradetix.evade.engine.util.EffectManager;
import com.dradetix.evade.screen.MenuScreen;
import com.dradetix.evade.tween.DelayTween;
import com.dradetix.evade.ui.Button;
import com.dradetix.evade.ui.FaqPage;
import com.dradetix.evade.ui.GameTimer;
import com.dradetix.evade.ui.Messages;

public class FaqScreen extends com.framework.BaseScreen {

    /**
     * Filled in create. The order of this array is the page index that the cases in drawCaptions
     * and the dot row depend on.
     */
    private Array<FaqPage> pages;

    /**
     * Stays a whole multiple of the screen width. Swipes and exit() step it by one width,
     * swipeLeft caps it at (pages.size - 1) widths, and swipeRight stops it at 0.
     */
    private float targetScroll = 0;
    /**
     * The position actually drawn, which trails targetScroll frame by frame.
     */
    private float scroll = 0f;
    /**
     * The share of the remaining gap closed per second of frame time. At 60 fps one frame closes
     * 10/60 of the gap, so the first frame after a swipe on a 720 wide screen moves 120.
     */
    private float scrollSpeed = 10f;

    /**
     * Set while the exit() tour plays, so the swipe handlers leave targetScroll alone.
     */
    private boolean locked = false;

    /**
     * When true, create builds no buttons list and renderScreen skips the back check and button
     * drawing.
     */
    private boolean embedded;

    /**
     * Seconds since the last page change. Swipes reset it, and drawCaptions derives the caption
     * alpha from it.
     */
    private float moveTime = 0f;

    private void drawCaptions() {
        // Captions are placed at fractions of the height above the banner. In t, moveTime / 0.7 is
        // capped at 0.7 and then divided by 0.7 again, so alpha reaches 1 at 0.49 s; at 0.245 s it
        // is 0.5.
        float screenHeight = GameConfig.screenHeight - GameConfig.bannerHeight;
        // Caption alpha fades in after a page change
        float t = Math.min(moveTime / 0.7f, 0.7f) / 0.7f;
        // An index above 5 matches no case and draws no caption.
        switch (currentIndex()) {
            case 0:
                this.drawCaption(Messages.Strings.bonusPassInfo, GameConfig.screenWidth * 0.5f + centerOffset() * 0.5f, screenHeight * 0.73f, t);
                break;
            case 1:
                this.drawCaption(Messages.Strings.bonusEffectDurationInfo, GameConfig.screenWidth * 0.5f + centerOffset() * 0.5f, screenHeight * 0.86f, t);
                break;
            case 2:
                // Here the sum is scaled instead of adding half the offset, which moves the
                // caption off center. With a width of 720 and a zero offset, 0.47 gives x = 338.4.
                this.drawCaption(Messages.Strings.levelBonusInfo, (GameConfig.screenWidth + centerOffset()) * 0.47f, screenHeight * 0.15f, t);
                break;
            case 3:
                this.drawCaption(Messages.Strings.labInfo, GameConfig.screenWidth * 0.5f + centerOffset() * 0.5f, screenHeight * 0.73f, t);
                break;
            case 4:
                this.drawCaption(Messages.Strings.menuHint, GameConfig.screenWidth * 0.5f + centerOffset() * 0.5f, screenHeight * 0.97f, t);
                break;
            case 5:
                // Page 5 shows three captions at once, each at its own position.
                this.drawCaption(Messages.Strings.coinBonus, (GameConfig.screenWidth + centerOffset()) * 0.55f, 0.61f * screenHeight, t);
                this.drawCaption(Messages.Strings.lifeBonus, (GameConfig.screenWidth + centerOffset()) * 0.62f, screenHeight * 0.47f, t);
                this.drawCaption(Messages.Strings.randomBonus, (GameConfig.screenWidth + centerOffset()) * 0.35f, screenHeight * 0.18f, t);
                break;
        }
    }

    public FaqScreen() {
        this.backScreen = MainMenuScreen.class;
        // The textures are only queued here. populatePages fetches them in create, so loading must
        // have finished by then.
        loadTextures();
    }

    private void loadTextures() {
        GameConfig.assets.load("Faq/faq1.png", Texture.class);
        GameConfig.assets.load("Faq/faq2.png", Texture.class);
        GameConfig.assets.load("Faq/faq4.png", Texture.class);
        GameConfig.assets.load("Faq/faq5.png", Texture.class);
        GameConfig.assets.load("Faq/faq7.png", Texture.class);
        GameConfig.assets.load("Faq/faq8.png", Texture.class);
    }

    /**
     * Each page starts at the origin with a full-screen size. drawPages later scales the texture
     * to the available height.
     */
    private void populatePages() {
        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq1.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));

        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq2.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));

        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq4.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));

        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq5.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));

        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq7.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));

        pages.add(new FaqPage(GameConfig.assets.get("Faq/faq8.png", Texture.class),
                0f, 0f, GameConfig.screenWidth, GameConfig.screenHeight));
    }

    @Override
    public void create() {
        // The swipe detector becomes this screen's inputProcessor.
        createSwipeListener();
        pages = new Array<FaqPage>();
        populatePages();

        if (!embedded) {
            buttons = new Array<Button>();
            buttons.add(GameTimer.Navigation.backButton);
        }

        // Linear filtering smooths the textures, because drawPages draws them scaled.
        for (FaqPage page : pages) {
            page.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    private void drawPageDots()
    {
        // Lays the dots out as a row centered on the screen. With 6 pages and scale 1 the row is 6
        // × 10 + 5 × 30 = 210 wide and starts 105 left of center. Dot i is centered 5 + 40 × i
        // from that start.
        Color dotColor = Color.WHITE;
        Color inactive = Color.GRAY;
        float dotsCount = pages.size;
        float dotSize = GameConfig.scale * 10f;
        float dotRadius = dotSize * 0.5f;
        float dotDistance = GameConfig.scale * 30f;
        float totalSize = (dotSize * dotsCount + (dotsCount - 1) * dotDistance);
        float rowStartX = GameConfig.screenWidth*0.5f - totalSize * 0.5f;

        GameConfig.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        for (int i = 0; i < dotsCount; i++)
        {
            // The white dot follows targetScroll, so it jumps as soon as a swipe registers.
            if(currentIndex() == i)
                GameConfig.shapeRenderer.setColor(dotColor);
            else
                GameConfig.shapeRenderer.setColor(inactive);

            // Dot centers sit at 5% of the screen height, lowered by one radius.
            GameConfig.shapeRenderer.circle(rowStartX + dotRadius + (dotSize + dotDistance) * i, GameConfig.screenHeight * 0.05f-dotRadius, dotRadius);
        }
        GameConfig.shapeRenderer.end();
    }

    @Override
    protected void renderScreen() {
        // Runs the page tour that exit() queues
        EffectManager.overlayInstance.update();

        // Exponential easing: each frame closes a fixed share of the gap, so scroll slows as it
        // nears targetScroll and needs no stop condition.
        float targetDelta = targetScroll - this.scroll;
        this.scroll += targetDelta * scrollSpeed * Gdx.graphics.getDeltaTime();

        for (int i = 0; i < pages.size; i++) {
            // Page i sits i screen widths right of the first page, so a scroll of k widths puts
            // page k at x = 0.
            pages.get(i).x = i * GameConfig.screenWidth - this.scroll;
        }

        // This draws the pages, so it must run before the captions and dots drawn over them.
        drawPages();

        // Only the standalone screen has a back button to test and draw.
        if (!embedded) {
            checkBack();
            GameTimer.drawAll(buttons);
        }

        drawCaptions();
        drawPageDots();

        // moveTime advances after the captions are drawn, so the first frame after a swipe draws
        // them fully transparent.
        moveTime += Gdx.graphics.getDeltaTime();
    }

    private void createSwipeListener() {
        this.inputProcessor = new SwipeDetector(new SwipeDetector.SwipeListener() {
            @Override
            public void swipeLeft() {
                if (!locked) {
                    // With 6 pages the limit is 5 widths, so the last page ignores further left
                    // swipes.
                    if (targetScroll < (pages.size - 1) * GameConfig.screenWidth) {
                        targetScroll += GameConfig.screenWidth;
                        // moveTime resets only when the page actually changes.
                        moveTime = 0;
                    }
                }
            }

            @Override
            public void swipeRight() {
                if (!locked) {
                    // On page 0 a right swipe changes nothing.
                    if (targetScroll > 0) {
                        targetScroll -= GameConfig.screenWidth;
                        moveTime = 0;
                    }
                }
            }

            @Override
            public void swipeUp() {

            }

            @Override
            public void swipeDown() {
                }
        });
    }

    private void drawPages() {
        float screenHeightOccupied = GameConfig.screenHeight - GameConfig.bannerHeight;

        for (int i = 0; i <= pages.size - 1; i++) {
            // Each texture is scaled uniformly so its height fills the area above the banner. For
            // example, a 1000 high image with 1180 available scales by 1.18, and its width grows
            // by the same factor.
            float scale = screenHeightOccupied / pages.get(i).texture.getHeight();
            float width = pages.get(i).texture.getWidth() * scale;
            float height = pages.get(i).texture.getHeight() * scale;
            // Centers the scaled image within its screen-wide slot. The page's own y is used
            // unchanged.
            pages.get(i).drawBounds(pages.get(i).x + GameConfig.screenWidth * 0.5f - width * 0.5f,
                    pages.get(i).y, width, height);
        }
    }

    @Override
    public void dispose() {
        super.dispose();

        // The page textures are disposed after the base cleanup.
        for (FaqPage page : pages) {
            page.texture.dispose();
        }
    }

    private int currentIndex() {
        // The int cast applies to targetScroll before the division, so 1440 over a width of 720
        // gives 2.
        return (int) targetScroll / GameConfig.screenWidth;
    }

    private void drawCaption(String caption, float x, float y, float t) {
        GameConfig.batch.begin();

        // Only alpha varies here, and the shared font keeps this color after the call returns.
        GameConfig.font.setColor(new Color(1f,1f,1f,t));

        // With a target width of 1 and center alignment, the text is centered on x.
        GameConfig.font.draw(GameConfig.batch, caption,x, y,1,Align.center,false);

        GameConfig.batch.end();
    }

    @Override
    public void updateTexts() {
    }

    private void checkBack() {
        Button touched = ScreenManager.getTouchedButton(buttons);

        if (touched != null && touched == GameTimer.Navigation.backButton) {
            // Back returns to whichever of the two menus was the previous screen. From any other
            // screen, a tap on it does nothing.
            if (ScreenManager.previousScreen == ScreenManager.getScreen(MainMenuScreen.class))
                ScreenManager.setScreen(MainMenuScreen.class);
            else if (ScreenManager.previousScreen == ScreenManager.getScreen(MenuScreen.class))
                ScreenManager.setScreen(MenuScreen.class);
        }
    }

    @Override
    public void onBack() {
        // Back goes where the back icon goes: to the pause menu when the FAQ was opened there
        if (ScreenManager.previousScreen == ScreenManager.getScreen(MenuScreen.class))
            ScreenManager.setScreen(MenuScreen.class);
        else
            super.onBack();
    }

    private float centerOffset() {
        // The margin beside the first page's stored width. drawPages draws the pages scaled
        // without storing the size, so the width stays the screen width and this is 0.
        return (GameConfig.screenWidth - pages.get(0).width) / 2f;
    }

    // Scrolls through all pages one after another, then returns to the main menu
    public void exit() {
        // While locked is set, both swipe handlers ignore input; the last tween clears it.
        locked = true;

        // The first 1.5 s wait changes nothing, so the current page holds before the tour starts.
        DelayTween animation = new DelayTween(1.5f);
        DelayTween current = animation;


        // The loop adds one step for each page after the first. With 6 pages, i runs from 6 down
        // to 2, giving 5 steps, and the whole chain lasts 1.5 + 5 × 1.5 + 2 = 11 s.
        for (int i = pages.size; i > 1; --i) {
            DelayTween next = new DelayTween(1.5f) {
                @Override
                public void finish() {
                    super.finish();
                    // Each step adds one width to whatever targetScroll is, so the tour walks
                    // forward from the current page.
                    targetScroll += GameConfig.screenWidth;
                }
            };

            current.next = next;
            current = next;
        }

        // This final 2 s hold shows the last page, then unlocks swipes and switches to the main
        // menu.
        current.next = new DelayTween(2f) {
            @Override
            public void finish() {
                super.finish();
                locked = false;
                ScreenManager.setScreen(MainMenuScreen.class);
            }
        };

        // Only the head of the chain is added. The rest is reached through next, driven by the
        // overlay update at the top of renderScreen.
        EffectManager.overlayInstance.add(animation);
    }
}
