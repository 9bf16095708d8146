/*
 * Turns touch flings into four-way swipe callbacks. The public constructor wraps the given
 * SwipeListener in a private adapter that this GestureDetector calls on each fling, and a static
 * helper reads the current touch state through Gdx.input.
 */
package com.dradetix.evade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;

/**
 * Детектор свайпов
 */
public class SwipeDetector extends GestureDetector {
    public static interface SwipeListener {
        void swipeLeft();
        void swipeRight();
        void swipeUp();
        void swipeDown();
    }

    /**
     * Decides the swipe direction from the fling velocity only, ignoring where the touch started.
     */
    private static class SwipeAdapter extends GestureDetector.GestureAdapter{
        SwipeListener listener;
        public SwipeAdapter(SwipeListener listener){
            this.listener = listener;
        }

        @Override
        public boolean fling(float velocityX, float velocityY, int button) {
            // The axis with the larger speed wins, and a tie counts as vertical. For example,
            // (300, -500) is vertical and negative, so it calls swipeUp.
            if (Math.abs(velocityX) > Math.abs(velocityY)) { //оси
                if (velocityX > 0) {
                    listener.swipeRight();
                } else {
                    listener.swipeLeft();
                }
            } else {
                // Touch y grows downward on screen, so a positive velocityY means a downward
                // swipe.
                if (velocityY > 0) {
                    listener.swipeDown();
                } else {
                    listener.swipeUp();
                }
            }
            return super.fling(velocityX, velocityY, button);
        }
    }

    public SwipeDetector(SwipeListener listener) {
        super(new SwipeAdapter(listener));
    }

    /**
     * Метод для расчета текущего числа касаний к экрану
     * @return последний индекс (из первых 20), при котором isTouched(int) вернул true, плюс один, или 0
     */
    public static float activeTouchCount() {
        float count = 0;
        // Gives the highest touched pointer index plus one rather than a true count. With pointers
        // 0 and 3 down, the result is 4.
        for(int i=0;i<20;i++) {
            if(Gdx.input.isTouched(i))
                count = i + 1;
        }

        return count;
    }
}
