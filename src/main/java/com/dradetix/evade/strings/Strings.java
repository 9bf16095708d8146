/*
 * Supplies the game's user-facing text in Belarusian: the constructor fills each label, title,
 * message and hint with a fixed literal, and the empty dispose meets the Disposable2 contract. The
 * fields are not declared here, so they come from Disposable2 or a class above it, and code that
 * reads them sees these values once construction finishes. Nothing here changes them after that.
 */
package com.dradetix.evade.strings;

import com.dradetix.evade.ui.Disposable2;

/**
 * Extending Disposable2 means this object must provide dispose, even though it holds only strings.
 */
public class Strings extends Disposable2 {
    /**
     * Each assignment is a plain literal, so the order of the lines has no effect, and a field
     * left out here keeps whatever value the superclass gives it.
     */
    public Strings() {
        records = "Рэкорды";
        graphicsSettings = "Налады графікі";
        accelerometer = "Акселерометр";
        resume = "Працягнуць";
        language = "Мова";
        playButton = "Гуляць";
        restart = "Новаму";
        touchControl = "Cэнсарнае";
        ukrainian = "Беларускі";

        // low, medium and high hold the Belarusian words for those same three levels.
        low = "Нізкія";
        medium = "Cярэднія";
        high = "Высокія";

        achievements = "Дасягненні";
        menu = "Меню";
        pause = "Паўза";
        settings = "Налады";
        controls = "Кіраванне";
        languageTitle = "Мова";
        opaqueText = "gtg";

        shop = "Крама";
        buy = "Купіць";

        restorePurchases = "Аднавіць пакупкі";
        alreadyPurchasedMessage = "Вы ўжо купілі гэта.\nДзякуй!)";
        // These titles are English text, unlike the Belarusian around them, so a translation check
        // has to look at each value rather than trust the whole block.
        purchaseErrorTitle = "Purchase error";
        purchaseErrorMessage = "Пры здзяйсненні пакупкі адбылася памылка. Калі вы ўжо купілі дадзены тавар, паспрабуйце аднавіць пакупкі.";
        restoreErrorTitle = "Restore error";
        iapInitError = "IAP init error";
        purchased = "Набыта";
        connectionErrorMessage = "Не атрымалася падлучыцца да крамы. Праверце падключэнне да сеткі і паспрабуйце ізноў.";
        comingSoonMessage = "Ужо ў наступным абнаўленні вы знойдзеце захапляльныя ўзроўні з новымі ворагамі і здольнасцямі. Хутка...";
        level = "Ўзровень";
        yourRecord = "Ваш рэкорд";
        playMode = "Рэжым праходжання";
        arcadeMode = "Аркадны рэжым";
        choose = "Выберыце";
        // none and noOption are separate fields that happen to hold the same word, so editing one
        // leaves the other unchanged.
        none = "Няма";
        levelWord = "ўзровень";
        seconds = "сек.";

        disableAds = "Disable ads";
        video = "Відэа";
        yes = "Ды";
        noOption = "Няма";
        watchAdPrompt = "Глядзець рэкламнае відэа?";
        watchAdInfo = "Пасля прагляду рэкламы вы атрымаеце бонусныя манеты.\nРэкламнае відэа можна глядзець 1 раз за 10 хвілін.Гэта можа расходаваць мабільны трафік.";
        adErrorTitle = "Праблема з рэкламай";
        interstitialLoadError = "Не атрымалася загрузіць межстраничное аб'ява.";
        videoLoadError = "Не атрымалася загрузіць відэа з узнагародай.\nВідэа можна глядзець 1 раз за 10 хвілін, калі вы ўжо глядзелі відэа, паспрабуйце пазней.";
        coinsReceived = "Вы атрымалі манеты.";
        // quantityLabel, increasesLightRange and increasesSpeed end with a space, so anything
        // appended after them stays apart from the word.
        quantityLabel = "Колькасць: ";
        reward = "Ўзнагароджанне";
        noRewardMessage = "Вы не атрымалі ўзнагароджанне бо не дагледзелі відэа да канца.";
        videoLoading = "Загрузка відэа";
        pleaseWait = "Калі ласка пачакайце...";

        skins = "Скіны";
        bonuses = "Бонусы";

        upgrades = "Паляпшэння";
        extra = "Дадаткова";

        speedBoost = "Паскарэнне";
        advanceLevelMessage = "Вы пролетаете на наступны ўзровень";

        invulnerability = "Непаражальнасць";
        invulnerabilityDescription = "На час вы становіцеся непаражальныя (не працуе на тунэлі)";

        lightBoost = "Ўзмацненне святла";
        lightBoostDescription = "Святло становіцца ярчэй, ворагаў прасцей заўважыць";

        shrink = "Памяншэнне";
        shrinkDescription = "Персанаж становіцца менш, лягчэй адхінацца ад ворагаў";

        lightBoostLabel = "Ўзмацненне святла";
        lightBoostHint = "Святло становіцца ярчэй, ворагаў прасцей заўважыць";

        moveSpeed = "Хуткасць руху";
        moveSpeedDescription = "Павялічвае хуткасць направа-налева, лягчэй адхінацца ад ворагаў";

        bonusDuration = "Працягласць бонусаў";
        bonusDurationDescription = "Павялічвае працягласць бонусаў і здольнасцяў";
        cooldown = "Час перазарадкі";
        cooldownDescription = "Памяншае час перазарадкі бонусаў і здольнасцяў";
        characterSize = "Памер персанажа";
        characterSizeDescription = "Памяншае памер персанажа, лягчэй адхінацца ад ворагаў";

        buyFor = "Купіць за";
        upgradeFor = "Палепшыць за";
        maximum = "Максимально";
        select = "Выбраць";
        newSkinAvailable = "Даступны новы скін";
        increasesLightRange = "Павялічвае дыстанцыю святла на ";
        increasesSpeed = "Павялічвае хуткасць перамяшчэння на ";

        // The hint texts carry their own line breaks as \n, so their shape on screen comes from
        // the string itself; rewording one means placing the breaks again by hand.
        bonusPassInfo = "Пры пралёце побач\n з перашкодамі,\n уключаецца запавольненне часу";
        bonusEffectDurationInfo = "Працягласць эфектаў бонусаў,\n актываваных ў бонус меню,\n адлюстроўваюцца шкаламі.";
        levelBonusInfo = "Пры праходжанні узроўняў,\n можна разблакаваць скіны бясплатна";

        labInfo = "Сутыкненне з лабірынтам \nадымае адразу ўсё жыцця.\n\n Гэтак жа на лабірынт не \nраспаўсюджваецца бонус непаражальнасці.";

        // This hint runs to nine lines, one of them blank through \n\n, which separates how to
        // open the bonus menu from how to hide it.
        menuHint = "Каб адкрыць меню бонусаў \nадпусціце палец пры \nсэнсарным кіраванне або \nнаціснице на экран пры \nкіраванні акселерометрам. \n\nКаб схаваць меню \nдакраніцеся да \nпустым прасторы.";

        coinBonus = "Гэты бонус дадае манеты";
        lifeBonus = "Гэты бонус аднаўляе \nадно жыццё";
        randomBonus = "Гэты бонус рандомные дае \nадзін выдаткоўванай бонус";
    }

    /**
     * Nothing is released here because the object keeps only String references, which need no
     * explicit cleanup.
     */
    @Override
    public void dispose() {
    }
}
