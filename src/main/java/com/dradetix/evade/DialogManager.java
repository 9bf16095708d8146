/*
 * Gives the game one object for dialogs, ads and billing. EvadeGame constructs it once, and the
 * constructor publishes the instance, the application and the billing service in static fields, so
 * getInstance() and getBilling() return null until then. Dialogs are built on the Swing event
 * thread through invokeLater, which leaves the game thread running. A confirm answer is posted
 * back with Gdx.app.postRunnable, so the listener runs on the game thread. Banner and interstitial
 * calls go straight to the AdNetwork.
 */
package com.dradetix.evade;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.dradetix.evade.purchase.PurchaseService;
import com.dradetix.evade.stubs.AdNetwork;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Dialogs, ads, billing and the app. On the desktop the dialogs are Swing option panes, and their
 * answers come back to the game thread.
 */
public class DialogManager {
    public static DialogManager instance;
    public static Application appHandler;
    private static PurchaseService billing;
    private final AdNetwork ads = new AdNetwork();

    public DialogManager(Application app, PurchaseService billingService) {
        instance = this;
        appHandler = app;
        billing = billingService;
    }

    public static DialogManager getInstance() {
        return instance;
    }

    public static PurchaseService getBilling() {
        return billing;
    }

    public void showDialog(final String message, final String title) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Long messages wrap, so the whole text fits a phone-sized screen
                JOptionPane pane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE) {
                    @Override
                    public int getMaxCharactersPerLineCount() {
                        return 40;
                    }
                };
                // The dialog made by createDialog is modal, so setVisible blocks the Swing thread,
                // not the game, until the dialog is closed.
                pane.createDialog(title).setVisible(true);
            }
        });
    }

    public void showConfirmDialog(final String title, final String message, final String yes, final String no, final ConfirmListener listener) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // With custom options the returned index is 0 for yes, which equals YES_OPTION.
                // Picking no or closing the window (-1) both lead to onCancel, and no is the
                // preselected button.
                final int answer = JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE, null, new Object[]{yes, no}, no);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        if (answer == JOptionPane.YES_OPTION) listener.onConfirm();
                        else listener.onCancel();
                    }
                });
            }
        });
    }

    public void showBanner() {
        ads.showBanner();
    }

    public void setBannerVisible(boolean visible) {
        ads.setBannerVisible(visible);
    }

    public void showInterstitial() {
        ads.showInterstitial();
    }
}
