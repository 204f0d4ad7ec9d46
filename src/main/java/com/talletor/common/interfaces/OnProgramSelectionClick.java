/*
 * Callback with an empty default, so implementers override it only when they need the signal.
 */
package com.talletor.common.interfaces;

/**
 * Told when ProgramConfigManager has loaded and stored the selected program's configuration.
 */
public interface OnProgramSelectionClick {
    default void onProgramConfigLoaded() {
    }
}
