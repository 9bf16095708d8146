package com.dradetix.evade.purchase;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.dradetix.evade.AdSettings;
import com.dradetix.evade.DialogManager;
import com.dradetix.evade.GameConfig;
import com.dradetix.evade.Unlocks;
import com.dradetix.evade.Unlocks.UnlockKey;
import static com.dradetix.evade.ui.Messages.Strings;
import com.dradetix.evade.screens.shop.Preferences;

public class PurchaseController {

	public PurchaseManagerConfig purchaseConfig = new PurchaseManagerConfig();
	
	public String sku;
	
	public PurchaseObserver observer = new PurchaseObserver() {

		/**
		 * Called when an error occurs while restoring purchases.
		 * 
		 * @param er
		 *            The Throwable error.
		 */
		@Override
		public void handleRestoreError(Throwable er) {
			Gdx.app.log("ERROR","PurchaseObserver: handleRestoreError!: "+er.getMessage());
			DialogManager.getInstance().showDialog(er.getLocalizedMessage(), Strings.restoreErrorTitle);
		}

		/**
		 * Called when everything installs successfully.
		 */
		@Override
		public void handleInstall() {
			Gdx.app.log("handleInstall: ", "successfully..");
		}

		/**
		 * Called when an error occurs during install.
		 * @param e The Throwable error.
		 */
		@Override
		public void handleInstallError(Throwable e) {
			//Debugging
			Gdx.app.log("ERROR","PurchaseObserver: handleInstallError!: "+e.getMessage());
		}
		
		/**
		 * Called when a purchase error occurs.
		 * @param e The Throwable error.
		 */
		@Override
		public void handlePurchaseError(Throwable e) {
			if("There has been a Problem with your Internet connection. Please try again later".equals(e.getMessage())){
			}
			DialogManager.getInstance().showDialog(Strings.purchaseErrorMessage,Strings.purchaseErrorTitle);
		}

		/**
		 * Grants the purchases found among the restored transactions.
		 */
		@Override
		public void handleRestore(Transaction[] transactions) {
			for (int i = 0; i < transactions.length; i++) {
				if (grantAdRemover(transactions[i].getIdentifier())) {
					break;
				}
			}
		}

		/**
		 * Called when a purchase succeeds.
		 */
		@Override
		public void handlePurchase(Transaction transaction) {
			grantAdRemover(transaction.getIdentifier());
		}

		/**
		 * Called when a purchase is cancelled for some reason.
		 */
		@Override
		public void handlePurchaseCanceled() {
		}
	};
	
	protected boolean grantAdRemover(String identifier) {
		if(GameConfig.removeAdsSku.equals(identifier)){
			AdSettings.setAdsEnabled(false);
			DialogManager.getInstance().showDialog(DialogManager.getBilling().getManager().getInformation(GameConfig.removeAdsSku).getLocalName(), Strings.purchased);
			Unlocks.sendPurchase(UnlockKey.AD_REMOVER, Preferences.getCoins());
		}
		return false;
	}
}
