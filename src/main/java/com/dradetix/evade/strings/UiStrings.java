/*
 * Supplies the game's English interface text as a set of string fields, each given its value once
 * in the constructor, with an empty dispose.
 */
package com.dradetix.evade.strings;

import com.dradetix.evade.ui.Disposable2;

/**
 * Each piece of interface text is a field, so callers read the field directly instead of looking
 * the text up by a key.
 */
public class UiStrings extends Disposable2 {

    /**
     * This constructor is the only code here that sets these fields, so every value is ready as
     * soon as the object is created; any new text needs its assignment added here to be set.
     */
    public UiStrings() {
        touchControl = "Touch controls";
        accelerometer = "Acelerometer";
        language = "Language";
        playButton = "Play";
        achievements = "Achievements";
        restart = "Restart";
        resume = "Resume";
        graphicsSettings = "Videos settings";
        ukrainian = "English";
        low = "Low";
        medium = "Medium";
        high = "High";
        records = "Records";
        menu = "Menu";
        pause = "Pause";
        settings = "Settings";
        controls = "Control";
        languageTitle = "Language";
        opaqueText = "gtg";
        shop = "Shop";
        buy = "Buy";
        restorePurchases = "Restore purchases";
        // Several values, like this one, contain \n to break lines at fixed points; rewording one
        // may mean moving its breaks so each line still fits the space it is drawn in.
        alreadyPurchasedMessage = "You already bought this.\nThank you!)";
        purchaseErrorTitle = "Purchase error";
        purchaseErrorMessage = "There was an error completing the purchase. If you have already bought this product, try to restore your purchase.";
        restoreErrorTitle = "Restore error";
        iapInitError = "IAP init error";
        purchased = "Purchased";
        connectionErrorMessage = "Could not connect to the store. Please check your network connection and try again.";
        comingSoonMessage = "Already in the next update you will find fascinating levels with new enemies and abilities. Soon...";
        level = "Level";
        yourRecord = "Your record";
        playMode = "Walkthrough mode";
        arcadeMode = "Arcade mode";
        choose = "Choose\nmode";
        none = "Nothing";
        levelWord = "level";
        seconds = "sec.";
        disableAds = "Disable ads";
        video = "Video";
        yes = "Yes";
        noOption = "No";
        watchAdPrompt = "Watch an ad?";
        // The one-view-per-ten-minutes limit is written into this text and into the video load
        // error message below, so both strings must be edited together if that limit changes.
        watchAdInfo = "After viewing the advertisement, you will receive bonus coins.\nAdvertising video can be viewed 1 time in 10 minutes.This can consume mobile traffic.";
        adErrorTitle = "Ad error";
        interstitialLoadError = "Failed to load interstitial.";
        videoLoadError = "Failed to load video with reward.\nYou can watch the video 1 time in 10 minutes, if you have already watched the video, try again later.";
        coinsReceived = "You got coins.";
        // This label ends with a space, as do the two light and speed phrases further down; the
        // space keeps any text placed right after them from running into the label, so trimming it
        // would join the two.
        quantityLabel = "Count: ";
        reward = "Reward";
        noRewardMessage = "You did not get a reward because you did not watch the video to the end.";
        videoLoading = "Load a video";
        pleaseWait = "Please wait...";
        skins = "Skins";
        bonuses = "Bonuses";
        upgrades = "Improvements";
        extra = "Extra";
        speedBoost = "Boost";
        advanceLevelMessage = "You fly to the next level";
        invulnerability = "Invulnerability";
        invulnerabilityDescription = "For a while you become invulnerable (does not work on tunnels)";
        lightBoost = "Amplification of light";
        lightBoostDescription = "The light becomes brighter, the enemies are easier to notice";
        shrink = "Decrease";
        shrinkDescription = "Character becomes smaller, it's easier to dodge enemies";
        lightBoostLabel = "Amplification of light";
        lightBoostHint = "The light becomes brighter, the enemies are easier to notice";
        moveSpeed = "Speed of dodge";
        moveSpeedDescription = "Increases speed right-to-left, it's easier to dodge enemies";
        bonusDuration = "Duration of bonuses";
        bonusDurationDescription = "Increases the duration of bonuses and abilities";
        cooldown = "Recharge time";
        cooldownDescription = "Reduces recharge time for bonuses and abilities";
        characterSize = "Character size";
        characterSizeDescription = "Reduces the size of the character, it's easier to dodge enemies";
        buyFor = "Buy for";
        upgradeFor = "Improve for";
        maximum = "Maximum";
        select = "Choose";
        newSkinAvailable = "A new skin\nis available";
        increasesLightRange = "Increases the distance of light by ";
        increasesSpeed = "Increases movement speed by ";
        // The spaces just after some \n marks are part of the text and indent those lines, so they
        // are kept as written here and in the hints below.
        bonusPassInfo = "When flying\n near obstacles,\n the time delay starts";
        bonusEffectDurationInfo = "The duration of the bonus effects \nactivated in the bonus menu\n are displayed in scales.";
        levelBonusInfo = "When passing levels,\n you can unlock skins for free";
        labInfo = "Collision with the maze \ntakes away all life at once.\n\n Also, the invulnerability bonus\n does not apply to the maze.";
        menuHint = "To open the bonus menu, \nrelease the finger when \ntouching the control \nor tap the screen while \ncontrolling the accelerometer.\n\n Touch the empty space\n to hide the menu.";
        coinBonus = "This bonus adds coins";
        lifeBonus = "This bonus restores\n one life";
        randomBonus = "This bonus randomly gives\n one consumable bonus";
    }

    /**
     * The object holds only String values, which the garbage collector reclaims, so dispose has
     * nothing to release.
     */
    @Override
    public void dispose() {}
}
