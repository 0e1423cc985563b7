package com.uo.mobs.view;

/**
 * What a ConfirmDialog's confirm button does.
 */
public interface DialogCallback {
    void onConfirm();
}
