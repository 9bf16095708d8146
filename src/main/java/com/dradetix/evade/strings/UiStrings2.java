package com.dradetix.evade.strings;

import com.dradetix.evade.locale.Disposable2;

// Russian UI texts.
public class UiStrings2 extends Disposable2 {

    /**
     * Every field assigned here is inherited from Disposable2, so this class sets the Russian
     * values only. The fields are neither declared nor read here.
     */
    public UiStrings2() {
        play = "Играть";
        achievements = "Достижения";
        accelerometer = "Акселерометр";
        language = "Язык";
        graphicsSettings = "Настройки графики";
        touch = "Сенсорное";

        resume = "Продолжить";
        restart = "Заново";
        languageName = "Русский";
        graphicsLow = "Низкие";
        graphicsMedium = "Средние";
        graphicsHigh = "Высокие";
        highScores = "Рекорды";
        menu = "Меню";
        pause = "Пауза";
        settings = "Настройки";
        controls = "Управление";
        languageTitle = "Язык";
        dummyText = "упукп";
        shop = "Магазин";
        buy = "Купить";
        restorePurchases = "Восстановить покупки";
        alreadyPurchased = "Вы уже купили это.\nСпасибо!)";
        purchaseErrorTitle = "Ошибка покупки";
        purchaseErrorMessage = "При совершении покупки произошла ошибка. Если вы уже купили данный товар, попробуйте восстановить покупки.";
        restoreErrorTitle = "Ошибка восстановления";
        shopErrorTitle = "Ошибка магазина";
        purchased = "Приобретено";
        shopConnectionError = "Не удалось подключится к магазину. Проверьте подключение к сети и повторите попытку.";
        comingSoon = "Уже в следующем обновлении вас ждёт увлекательное прохождение захватывающих уровней с новыми врагами и способностями. Скоро...";
        level = "Уровень";
        yourRecord = "Ваш рекорд";

        campaignMode = "Режим прохождения";
        arcadeMode = "Аркадный режим";
        chooseMode = "Выберите\nрежим";

        // "none" and "no" hold the same word in this language, but they stay separate fields so
        // other languages can translate them differently.
        none = "Нет";
        levelLower = "уровень";
        seconds = "сек.";

        removeAds = "Отключить рекламу";
        video = "Видео";
        yes = "Да";
        no = "Нет";
        watchAdQuestion = "Посмотреть рекламное видео?";
        watchAdInfo = "После просмотра рекламы вы получите бонусные монеты.\nРекламное видео можно смотреть 1 раз за 10 минут.\nЭто может расходовать мобильный трафик.";
        adProblemTitle = "Проблема с рекламой";
        interstitialLoadError = "Не удалось загрузить межстраничное объявление.";
        rewardedLoadError = "Не удалось загрузить видео с вознаграждением.\nВидео можно смотреть 1 раз за 10 минут, если вы уже смотрели видео, попробуйте позже.";
        coinsReceived = "Вы получили монеты.";
        // The trailing space is part of the label, so the amount can be appended directly after it
        // without adding a separator.
        amountLabel = "Количество: ";
        rewardTitle = "Вознаграждение";
        rewardNotEarned = "Вы не получили вознаграждение так как не досмотрели видео до конца.";
        videoLoadingTitle = "Загрузка видео";
        pleaseWait = "Пожалуйста подождите...";

        skins = "Скины";
        bonuses = "Бонусы";
        upgrades = "Улучшения";
        extras = "Дополнительно";


        boostTitle = "Ускорение";
        boostDescription = "Вы пролетаете на следующий уровень";

        invulnerabilityTitle = "Неуязвимость";
        invulnerabilityDescription = "На время вы становитесь неуязвимы (не работает на тоннели)";

        lightBoostTitle = "Усиление света";
        lightBoostDescription = "Свет становится ярче, врагов проще заметить";
        shrinkTitle = "Уменьшение";
        shrinkDescription = "Персонаж становится меньше, легче уворачиваться от врагов";

        // This repeats the light boost bonus text, but the upgrade keeps its own fields so the two
        // can be worded differently.
        lightUpgradeTitle = "Усиление света";
        lightUpgradeDescription = "Свет становится ярче, врагов проще заметить";

        moveSpeedTitle = "Скорость движения";
        moveSpeedDescription = "Увеличивает скорость вправо-влево, легче уворачиваться от врагов";

        bonusDurationTitle = "Длительность бонусов";
        bonusDurationDescription = "Увеличивает длительность бонусов и способностей";

        cooldownTitle = "Время перезарядки";
        cooldownDescription = "Уменьшает время перезарядки бонусов и способностей";

        sizeTitle = "Размер персонажа";
        sizeDescription = "Уменьшает размер персонажа, легче уворачиваться от врагов";

        buyFor = "Купить за";

        upgradeFor = "Улучшить за";
        maxed = "Максимально";
        select = "Выбрать";
        newSkinAvailable = "Доступен новый скин";
        // This ends with a space because the text is left open for a value to be appended after
        // it; the same applies to the move speed text below.
        lightDistanceIncrease = "Увеличивает дистанцию света на ";
        moveSpeedIncrease = "Увеличивает скорость перемещения на ";

        slowMotionHint = "При пролете рядом\n с препятствиями,\nвключается замедление времени";
        bonusBarsHint = "Продолжительность эффектов бонусов,\n активированных в бонус меню,\n отображаются шкалами.";

        freeSkinsHint = "При прохождении уровней,\n можно разблокировать скины бесплатно";
        mazeHint = "Столкновение с лабиринтом \nотнимает сразу все жизни.\n\n Так же на лабиринт не \nраспространяется бонус неуязвимости.";
        // Each "\n" forces a line break, and any spaces after it are kept at the start of the next
        // line, so line widths and indents are set here rather than by wrapping.
        bonusMenuHint = "Чтобы открыть меню бонусов\n отпустите палец при сенсорном\n управление или нажмите на\n экран при управлении акселерометром.\n\n Чтобы скрыть меню\n прикоснитесь к пустому\n пространству.";

        coinBonusDescription = "Этот бонус прибавляет монеты";

        lifeBonusDescription = "Этот бонус восстанавливает\n одну жизнь";
        randomBonusDescription = "Этот бонус рандомно дает\n один расходуемый бонус";
    }

    /**
     * Left empty because this instance holds only string literals and has nothing to release.
     */
    @Override
    public void dispose() {

    }
}
