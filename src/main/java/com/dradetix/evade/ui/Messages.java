package com.dradetix.evade.ui;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.dradetix.evade.strings.Strings;
import com.dradetix.evade.strings.UiStrings;
import com.dradetix.evade.strings.UiStrings2;
import com.dradetix.evade.strings.UkrainianStrings;

public class Messages implements Disposable{

    public static Array<Disposable2> languages = new Array<Disposable2>();
    /**
     * Starts as the UiStrings instance, which is the first entry in languages.
     */
    public static Disposable2 Strings = new UiStrings();

    static {
        languages.add(Strings);
        languages.add(new UiStrings2());
        languages.add(new Strings());
        languages.add(new UkrainianStrings());
    }

    /**
     * Subclasses match too. If several languages match, the last one wins. With no match, Strings is
     * left unchanged.
     */
    public static void selectLanguage(Class<?> languageClass){
        for (Disposable2 language: languages) {
            if (languageClass.isInstance(language)){
                Strings = language;
            }
        }

    }

    /**
     * The fields are static, so after this languages is empty and Strings is null for every user.
     */
    @Override
    public void dispose(){
        for (Disposable2 language: languages) {
            language.dispose();
        }
        languages.clear();
        Strings = null;
    }

}
