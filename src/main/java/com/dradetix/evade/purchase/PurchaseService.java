/*
 * Base for platform purchase services: install chooses a libGDX PurchaseManager and registers it
 * with PurchaseSystem, then purchase and restorePurchases forward to PurchaseSystem only while a
 * manager is held. The callback methods do nothing here, so subclasses can override them.
 */
package com.dradetix.evade.purchase;

import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.dradetix.evade.ConfirmListener;

public abstract class PurchaseService {

	protected PurchaseManager manager;

	public void install(PurchaseManager pManager, PurchaseObserver observer, PurchaseManagerConfig config) {
		this.manager = pManager;
		// A null pManager falls back to a manager already set in PurchaseSystem; if there is none,
		// manager stays null and purchase and restorePurchases then do nothing.
		if (manager!=null) {
			PurchaseSystem.setManager(pManager);
			PurchaseSystem.install(observer, config);
		} else if (PurchaseSystem.hasManager()) {
			this.manager = PurchaseSystem.getManager();
			PurchaseSystem.install(observer, config);
		}
	}

	public void purchase(String name) {
		if (manager != null) {
			PurchaseSystem.purchase(name);
		}
	}

	public void restorePurchases() {
		if (manager != null) {
			PurchaseSystem.purchaseRestore();
		}		
	}
	
	public PurchaseManager getManager() {
		return manager;
	}
	
	public void onRestoreComplete() {
	}
	
	public void onPurchaseEvent(String name, String param) {
	}

	public void onPurchaseResult(String sku,String transactionId, String message, String ident, ConfirmListener listener) {
	}

	public void onRestoreEvent(String name, String param) {
	}

}
