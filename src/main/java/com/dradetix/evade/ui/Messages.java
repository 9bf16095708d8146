package com.dradetix.evade.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.dradetix.evade.ui.strings.Strings;
import com.dradetix.evade.strings.UiStrings;
import com.dradetix.evade.strings.UiStrings2;
import com.dradetix.evade.strings.UkrainianStrings;

public class Messages implements Disposable{

    public static Array<Disposable2> themes = new Array<Disposable2>();
    /**
     * Starts as the UiStrings instance, which is the first entry in themes.
     */
    public static Disposable2 current = new UiStrings();

    static {
        themes.add(current);
        themes.add(new UiStrings2());
        themes.add(new Strings());
        themes.add(new UkrainianStrings());
    }

    /**
     * Subclasses match too. If several themes match, the last one wins. With no match, current is
     * left unchanged.
     */
    public static void selectTheme(Class<?> themeClass){
        for (Disposable2 theme: themes) {
            if (themeClass.isInstance(theme)){
                current = theme;
            }
        }

    }

    /**
     * The fields are static, so after this themes is empty and current is null for every user.
     */
    @Override
    public void dispose(){
        for (Disposable2 theme: themes) {
            theme.dispose();
        }
        themes.clear();
        current = null;
    }

}
