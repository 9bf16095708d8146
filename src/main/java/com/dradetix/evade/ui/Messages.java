package com.dradetix.evade.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.dradetix.evade.strings.Strings;
import com.dradetix.evade.strings.UiStrings;
import com.dradetix.evade.strings.UiStrings2;
import com.dradetix.evade.strings.UkrainianStrings;

public class Messages implements Disposable{

    public static Array<Disposable2> themes = new Array<Disposable2>();
    /**
     * Starts as the UiStrings instance, which is the first entry in themes.
     */
    public static Disposable2 Strings = new UiStrings();

    static {
        themes.add(Strings);
        themes.add(new UiStrings2());
        themes.add(new Strings());
        themes.add(new UkrainianStrings());
    }

    /**
     * Subclasses match too. If several themes match, the last one wins. With no match, Strings is
     * left unchanged.
     */
    public static void selectTheme(Class<?> themeClass){
        for (Disposable2 theme: themes) {
            if (themeClass.isInstance(theme)){
                Strings = theme;
            }
        }

    }

    /**
     * The fields are static, so after this themes is empty and Strings is null for every user.
     */
    @Override
    public void dispose(){
        for (Disposable2 theme: themes) {
            theme.dispose();
        }
        themes.clear();
        Strings = null;
    }

}
