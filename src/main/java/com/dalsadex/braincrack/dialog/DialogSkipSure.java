package com.dalsadex.braincrack.dialog;

/**
 * The old game screen's skip with 2 stars or more: DialogSkipNew offers just the star skip then.
 */
public class DialogSkipSure extends DialogSkipNew {
}
