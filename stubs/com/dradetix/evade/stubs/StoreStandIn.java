// Stand-in for the in-app purchase store (gdx-pay PurchaseManager).
// This is not the real store: it answers "unpaid" to everything and can never grant a purchase.
package com.dradetix.evade.stubs;

import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/**
 * Unlike a real gdx-pay store, install ignores the config and autoFetchInformation, purchases only
 * report errors, and restores report no transactions.
 */
public class StoreStandIn implements PurchaseManager {

    private PurchaseObserver observer;

    @Override
    public String storeName() {
        return "StoreStandIn";
    }

    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (observer != null) {
            observer.handlePurchaseError(new GdxPayException("Purchase failed: the store stand-in answers unpaid"));
        }
    }

    @Override
    public void purchaseRestore() {
        if (observer != null) {
            observer.handleRestore(new Transaction[0]);
        }
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }
}
