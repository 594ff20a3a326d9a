package com.dalsadex.braincrack.dialog;

/**
 * Asks for a rating: DialogComingSoon's layout and buttons ("rate" opens the rating page and
 * closes, "zu_2" only closes) under a name of its own.
 */
public class DialogRate extends DialogComingSoon {

    @Override
    protected void initUi() {
        super.initUi();
        scene.setName("DialogRate");
    }
}
