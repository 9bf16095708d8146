/*
 * Supplies the Ukrainian wording for the user interface. A single constructor assigns a literal to
 * each text field inherited from Disposable2, so code holding this object reads the Ukrainian text
 * through those fields. There is no other state and no logic; the fields are filled during
 * construction, before anything else can read them.
 */
package com.dradetix.evade.strings;

import com.dradetix.evade.ui.Disposable2;

/**
 * Ukrainian text set: the constructor fills the text fields inherited from Disposable2, and
 * nothing else happens here.
 */
public class UkrainianStrings extends Disposable2 {

	/**
	 * The body is empty since this class declares no fields of its own and opens nothing that
	 * would need releasing.
	 */
	@Override
	public void dispose() {
	}

	/**
	 * Every assignment targets an inherited field; a base-class field not set here keeps whatever
	 * value Disposable2 gives it.
	 */
	public UkrainianStrings() {

		playButton = "Грати";
		restart = "Заново";
		resume = "Продовжити";
		achievements = "Досягнення";
		graphicsSettings = "Налаштування графіки";
		language = "Мова";
		accelerometer = "Акселерометр";
		touchControl = "Сенсорне";
		ukrainian = "Український";
		low = "Низькі";
		// Written with Unicode escapes instead of literal characters; the compiler turns each
		// escape into one char, so the stored value is an ordinary string like its neighbours.
		medium = "C\u0435\u0440\u0435\u0434\u043d\u0456";
		high = "Високі";
		records = "Рекорди";
		menu = "Меню";
		pause = "Пауза";
		settings = "Налаштування";
		controls = "Управління";
		languageTitle = "Мова";
		opaqueText = "щцлашцоаш";
		shop ="Магазин";
		buy ="Купити";
		restorePurchases = "Відновити покупки";
		alreadyPurchasedMessage = "Ви вже купили це.\nДякуємо!)";
		purchaseErrorTitle = "Purchase error";
		purchaseErrorMessage = "При здійсненні покупки сталася помилка. Якщо ви вже купили даний товар, спробуйте відновити покупки.";
		restoreErrorTitle = "Restore error";
		iapInitError = "IAP init error";
		purchased = "Придбано";
		connectionErrorMessage = "Чи не вдалося підключитися до магазину. Перевірте підключення до мережі та спробуйте ще раз.";
		comingSoonMessage = "Вже в наступному оновленні ви знайдете захоплюючі рівні з новими ворогами і здібностями. Скоро...";
		level = "Рівень";
		yourRecord = "Ваш рекорд";
		playMode = "Режим проходження";
		arcadeMode = "Аркадний режим";
		choose = "Виберіть";
		none = "Немає";
		levelWord = "рівень";
		seconds = "сек.";
		disableAds = "Disable ads";
		video = "Відео";
		yes = "Так";
		// none and noOption get identical text, as do lightBoost and lightBoostLabel with their
		// two descriptions below; they remain separate fields, so rewording one leaves the other
		// unchanged.
		noOption = "Немає";
		watchAdPrompt = "Дивитися рекламне відео?";
		watchAdInfo = "Після перегляду реклами ви отримаєте бонусні монети.\nРекламне відео можна дивитися 1 раз за 10 хвилин.Це може витрачати мобільний трафік.";
		adErrorTitle = "Проблема з рекламою";
		interstitialLoadError = "Не вдалося завантажити міжсторінкових оголошення.";
		videoLoadError = "Не вдалося завантажити відео з винагородою.\nВідео можна дивитися 1 раз за 10 хвилин, якщо ви вже дивилися відео, спробуйте пізніше.";
		coinsReceived = "Ви отримали монети.";
		// Ends with a space, as do increasesLightRange and increasesSpeed, so a number
		// concatenated after it stays apart from the colon or preposition.
		quantityLabel = "Кількість: ";
		reward = "Винагорода";
		noRewardMessage = "Ви не отримали винагороду тому що не догледіли відео до кінця.";
		videoLoading = "Завантаження відео";
		pleaseWait = "Будь ласка зачекайте...";
		skins = "Скіни";
		bonuses = "Бонуси";
		upgrades = "Поліпшення";
		extra = "Додатково";
		speedBoost = "Прискорення";
		advanceLevelMessage = "Ви пролітаєте на наступний рівень";

		invulnerability = "Невразливість";
		invulnerabilityDescription = "На час ви стаєте невразливими (не працює на тунелі)";
		lightBoost = "Посилення світла";
		lightBoostDescription = "Світло стає яскравішим, ворогів простіше помітити";
		shrink = "Зменшення";
		shrinkDescription = "Персонаж стає менше, легше ухилятися від ворогів";
		lightBoostLabel = "Посилення світла";
		lightBoostHint = "Світло стає яскравішим, ворогів простіше помітити";
		moveSpeed = "Швидкість руху";
		moveSpeedDescription = "Збільшує швидкість вправо-вліво, легше ухилятися від ворогів";
		bonusDuration = "Тривалість бонусів";
		bonusDurationDescription = "Збільшує тривалість бонусів і здібностей";
		cooldown = "Час перезарядки";
		cooldownDescription = "Зменшує час перезарядки бонусів і здібностей";
		characterSize = "Розмір персонажа";
		characterSizeDescription = "Зменшує розмір персонажа, легше ухилятися від ворогів";


		// Upgrades menu buttons
		buyFor = "Купити за";
		upgradeFor = "Улучшить за";
		maximum = "Максимально";
		select = "Вибрати";
		newSkinAvailable = "Доступний новий скін";
		increasesLightRange = "Збільшує дистанцію світла на ";
		increasesSpeed = "Збільшує швидкість переміщення на ";

		// Long texts in modal windows
		bonusPassInfo = "При прольоті поряд\n з перешкодами, \nвключається уповільнення часу";
		bonusEffectDurationInfo = "Тривалість ефектів бонусів,\n активованих в бонус меню,\n відображаються шкалами.";
		levelBonusInfo = "При проходженні рівнів,\n можна розблокувати скіни безкоштовно";
		labInfo = "Зіткнення з лабіринтом \nзабирає відразу все життя. \n\nТак само на лабіринт не \nпоширюється бонус невразливості.";
		// The doubled \n\n leaves an empty line, splitting the hint into one paragraph on opening
		// the menu and one on hiding it.
		menuHint = "Щоб відкрити меню бонусів\n відпустіть палець при \nсенсорному управління \nабо натисніть на екран \nпри управлінні акселерометром. \n\nЩоб приховати меню \nдоторкніться до \nпорожнього простору.";
		coinBonus = "Цей бонус додає монети";
		lifeBonus = "Цей бонус відновлює\n одне життя";
		randomBonus = "Цей бонус рандомно дає \nодин споживаний бонус";

	}
}
