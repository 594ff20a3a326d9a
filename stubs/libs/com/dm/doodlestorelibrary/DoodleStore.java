// Stand-in for the in-app store (com.dm.doodlestorelibrary.DoodleStore); billing is not rebuilt.
// It answers unpaid: every buy reports onPurchaseFail and nothing is credited.
package com.dm.doodlestorelibrary;

import android.app.Activity;

public class DoodleStore {
    public interface PurchaseFinishedListener {
        void onPurchaseFail(String message);

        void onPurchaseSuccess();
    }

    private static PurchaseFinishedListener listener;

    public static void setPurchaseFinishedListener(PurchaseFinishedListener purchaseFinishedListener) {
        listener = purchaseFinishedListener;
    }

    public DoodleStore(String publicKey, Goods[] goods) {
    }

    public void onCreate(Activity activity) {
    }

    public void buy(Goods goods) {
        if (listener != null) {
            listener.onPurchaseFail("unpaid: " + goods.productId);
        }
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
