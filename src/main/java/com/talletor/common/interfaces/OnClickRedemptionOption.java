/*
 * Callback for a tapped redemption tile, keyed by the title resource id that RedemptionModel
 * holds.
 */
package com.talletor.common.interfaces;

/**
 * A redemption tile was tapped; the argument is the tile's title string resource id.
 */
public interface OnClickRedemptionOption {
    void onClickRedemptionOption(int redemptionNameId);
}
