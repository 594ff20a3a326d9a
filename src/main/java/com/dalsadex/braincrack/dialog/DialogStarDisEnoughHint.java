package com.dalsadex.braincrack.dialog;

/**
 * The old game screen's hint with no star left: the same offer as DialogAdsNew.
 */
public class DialogStarDisEnoughHint extends DialogAdsNew {
}
