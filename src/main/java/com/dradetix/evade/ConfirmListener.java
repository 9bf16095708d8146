package com.dradetix.evade;

/**
 * The player's answer to a confirm dialog.
 */
public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
