/*
 * Fills in Russian interface text for the fields this class inherits from Disposable2, all inside
 * the constructor. The object holds nothing but string literals, so it is ready to use as soon as
 * it is built and its dispose has nothing to release. Any inherited text field not assigned here
 * keeps whatever value the superclass gives it.
 */
package com.dradetix.evade.strings;

import com.dradetix.evade.ui.Disposable2;

// Russian UI texts.
public class UiStrings2 extends Disposable2 {

    /**
     * Each assignment targets a field declared in Disposable2 or above it, since this class
     * declares none of its own. Renaming a field there means changing the matching line here too.
     */
    public UiStrings2() {
        playButton = "Играть";
        achievements = "Достижения";
        accelerometer = "Акселерометр";
        language = "Язык";
        graphicsSettings = "Настройки графики";
        touchControl = "Сенсорное";

        resume = "Продолжить";
        restart = "Заново";
        ukrainian = "Русский";
        low = "Низкие";
        medium = "Средние";
        high = "Высокие";
        records = "Рекорды";
        menu = "Меню";
        pause = "Пауза";
        settings = "Настройки";
        controls = "Управление";
        languageTitle = "Язык";
        opaqueText = "упукп";
        shop = "Магазин";
        buy = "Купить";
        restorePurchases = "Восстановить покупки";
        // An embedded newline breaks the message over two lines wherever it is drawn, putting the
        // thanks on a line of its own.
        alreadyPurchasedMessage = "Вы уже купили это.\nСпасибо!)";
        purchaseErrorTitle = "Ошибка покупки";
        purchaseErrorMessage = "При совершении покупки произошла ошибка. Если вы уже купили данный товар, попробуйте восстановить покупки.";
        restoreErrorTitle = "Ошибка восстановления";
        iapInitError = "Ошибка магазина";
        purchased = "Приобретено";
        connectionErrorMessage = "Не удалось подключится к магазину. Проверьте подключение к сети и повторите попытку.";
        comingSoonMessage = "Уже в следующем обновлении вас ждёт увлекательное прохождение захватывающих уровней с новыми врагами и способностями. Скоро...";
        level = "Уровень";
        yourRecord = "Ваш рекорд";

        playMode = "Режим прохождения";
        arcadeMode = "Аркадный режим";
        // The newline makes the prompt take two short lines, one word on each.
        choose = "Выберите\nрежим";

        none = "Нет";
        levelWord = "уровень";
        seconds = "сек.";

        disableAds = "Отключить рекламу";
        video = "Видео";
        yes = "Да";
        noOption = "Нет";
        watchAdPrompt = "Посмотреть рекламное видео?";
        // The once-in-ten-minutes limit exists only as wording here; nothing in this class times
        // or limits ads.
        watchAdInfo = "После просмотра рекламы вы получите бонусные монеты.\nРекламное видео можно смотреть 1 раз за 10 минут.\nЭто может расходовать мобильный трафик.";
        adErrorTitle = "Проблема с рекламой";
        interstitialLoadError = "Не удалось загрузить межстраничное объявление.";
        videoLoadError = "Не удалось загрузить видео с вознаграждением.\nВидео можно смотреть 1 раз за 10 минут, если вы уже смотрели видео, попробуйте позже.";
        coinsReceived = "Вы получили монеты.";
        // The trailing space is there because a number is appended after the label: quantityLabel
        // + 50 reads "Количество: 50".
        quantityLabel = "Количество: ";
        reward = "Вознаграждение";
        noRewardMessage = "Вы не получили вознаграждение так как не досмотрели видео до конца.";
        videoLoading = "Загрузка видео";
        pleaseWait = "Пожалуйста подождите...";

        skins = "Скины";
        bonuses = "Бонусы";
        upgrades = "Улучшения";
        extra = "Дополнительно";


        speedBoost = "Ускорение";
        advanceLevelMessage = "Вы пролетаете на следующий уровень";

        invulnerability = "Неуязвимость";
        invulnerabilityDescription = "На время вы становитесь неуязвимы (не работает на тоннели)";

        lightBoost = "Усиление света";
        lightBoostDescription = "Свет становится ярче, врагов проще заметить";
        shrink = "Уменьшение";
        shrinkDescription = "Персонаж становится меньше, легче уворачиваться от врагов";

        // These two texts match lightBoost and lightBoostDescription word for word but are kept as
        // separate fields.
        lightBoostLabel = "Усиление света";
        lightBoostHint = "Свет становится ярче, врагов проще заметить";

        moveSpeed = "Скорость движения";
        moveSpeedDescription = "Увеличивает скорость вправо-влево, легче уворачиваться от врагов";

        bonusDuration = "Длительность бонусов";
        bonusDurationDescription = "Увеличивает длительность бонусов и способностей";

        cooldown = "Время перезарядки";
        cooldownDescription = "Уменьшает время перезарядки бонусов и способностей";

        characterSize = "Размер персонажа";
        characterSizeDescription = "Уменьшает размер персонажа, легче уворачиваться от врагов";

        buyFor = "Купить за";

        upgradeFor = "Улучшить за";
        maximum = "Максимально";
        select = "Выбрать";
        newSkinAvailable = "Доступен новый скин";
        increasesLightRange = "Увеличивает дистанцию света на ";
        increasesSpeed = "Увеличивает скорость перемещения на ";

        // The spaces that follow some newlines indent the continuation lines when the text is
        // drawn, so line breaks in these hints should be edited together with their spacing.
        bonusPassInfo = "При пролете рядом\n с препятствиями,\nвключается замедление времени";
        bonusEffectDurationInfo = "Продолжительность эффектов бонусов,\n активированных в бонус меню,\n отображаются шкалами.";

        levelBonusInfo = "При прохождении уровней,\n можно разблокировать скины бесплатно";
        labInfo = "Столкновение с лабиринтом \nотнимает сразу все жизни.\n\n Так же на лабиринт не \nраспространяется бонус неуязвимости.";
        menuHint = "Чтобы открыть меню бонусов\n отпустите палец при сенсорном\n управление или нажмите на\n экран при управлении акселерометром.\n\n Чтобы скрыть меню\n прикоснитесь к пустому\n пространству.";

        coinBonus = "Этот бонус прибавляет монеты";

        lifeBonus = "Этот бонус восстанавливает\n одну жизнь";
        randomBonus = "Этот бонус рандомно дает\n один расходуемый бонус";
    }

    /**
     * There is nothing to free, since the object owns only string literals.
     */
    @Override
    public void dispose() {

    }
}
