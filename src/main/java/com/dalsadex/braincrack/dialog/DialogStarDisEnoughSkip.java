package com.dalsadex.braincrack.dialog;

/**
 * The old game screen's skip with fewer than 2 stars: DialogSkipNew offers just the video then.
 */
public class DialogStarDisEnoughSkip extends DialogSkipNew {
}
