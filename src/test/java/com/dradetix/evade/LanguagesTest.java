/*
 * Tests the four text sets. The first test reads the game's source files from src/main/java,
 * relative to the working directory, and collects every field name written after Strings. It then
 * demands that each of the four sets gives that field a non-blank value. The second test shows the
 * settings screen under two languages and compares a button's text. TestGame.start() runs once for
 * the class.
 */
package com.dradetix.evade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradetix.evade.screens.SettingsScreen;
import com.dradetix.evade.strings.Strings;
import com.dradetix.evade.strings.UiStrings;
import com.dradetix.evade.strings.UiStrings2;
import com.dradetix.evade.strings.UkrainianStrings;
import com.dradetix.evade.ui.Disposable2;
import com.dradetix.evade.ui.Messages;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The four language sets and the choice between them. */
class LanguagesTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void everyTextAReaderUsesIsSetInAllFourSets() throws Exception {
        // Every Messages.Strings.x (and PurchaseController's static-imported Strings.x) in the game's code
        Set<String> read = new TreeSet<>();
        // The word boundary skips names like UiStrings.x, and the lowercase start skips nested
        // types; Strings.class still matches and is dropped below.
        Pattern reader = Pattern.compile("\\bStrings\\.([a-z]\\w*)");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = reader.matcher(Files.readString(file));
                while (m.find()) if (!m.group(1).equals("class")) read.add(m.group(1));
            }
        }
        // A lower count means the scan itself found too little, which would let the check pass on
        // nothing.
        assertTrue(read.size() > 50, "found " + read);

        List<String> missing = new ArrayList<>();
        for (Disposable2 set : List.of(new UiStrings(), new UiStrings2(), new Strings(), new UkrainianStrings())) {
            for (String name : read) {
                // Every name is read through Disposable2's public fields, so a name missing there
                // fails with NoSuchFieldException.
                Object text = Disposable2.class.getField(name).get(set);
                if (text == null || text.toString().isBlank()) missing.add(set.getClass().getSimpleName() + "." + name);
            }
        }
        // Comparing with an empty list reports every missing text at once.
        assertEquals(List.of(), missing);
    }

    @Test
    void selectLanguageSwitchesWhatTheScreensShow() {
        Messages.selectLanguage(UiStrings2.class);
        try {
            SettingsScreen settings = TestGame.show(SettingsScreen.class);
            assertEquals(new UiStrings2().accelerometer, settings.accelerometerButton.text);
            assertNotEquals(new UiStrings().accelerometer, settings.accelerometerButton.text);
        } finally {
            // The default set is restored even if an assertion fails, so later tests see the
            // UiStrings texts.
            Messages.selectLanguage(UiStrings.class);
        }
        SettingsScreen settings = TestGame.show(SettingsScreen.class);
        assertEquals(new UiStrings().accelerometer, settings.accelerometerButton.text);
    }
}
