/*
 * Defines a store item that, on a successful purchase, adds its money amount to Var.START_NUM and
 * saves it through SettingData. It then plays a reward animation on the current screen and logs
 * the price to analytics on the render thread.
 */
package com.dalsadex.braincrack;

import com.android.billingclient.api.Purchase;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.dm.doodlestorelibrary.Goods;

public class GameGoods extends Goods {

    private int money;
    public GameGoods(String productId, int money, boolean consumable) {
        super(productId);
        this.money = money;


    }

    @Override
    public void onPurchaseSuccess(Purchase purchase) {

        Gdx.app.log("DoodleStore GameGoods", "called onPurchaseSuccess fun");

        Var.START_NUM += money;

        SettingData.startNum(true);

        // Runs on the libGDX render thread via postRunnable, where screen and actor calls belong.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                String s = "l1";
                String price = "4.99";
                // Maps the amount to an animation key and price: 10 gives l1 and 1.99, 20 gives l2
                // and 2.99, 40 gives l3 with the default 4.99, and any other amount keeps l1 and
                // 4.99.
                switch (money){
                    case 10:
                        s = "l1";
                        price = "1.99";
                        break;

                    case 20:
                        s = "l2";
                        price = "2.99";
                        break;

                    case 40:
                        s = "l3";
                        break;

                }

                // On the game screen every l in the key becomes r, so 20 yields r2.
                if(MainGame.curScreen.getScreenName().equals("GameScreen")) {
                    s = s.replace('l', 'r');
                }

                MainGame.curScreen.addStartAni(s, true);
                Flurry.shopItem(price);
            }
        });
    }

}
