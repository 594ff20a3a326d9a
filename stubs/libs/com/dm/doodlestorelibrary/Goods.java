// Stand-in for the store library's product (com.dm.doodlestorelibrary.Goods); the real library is
// not served. The store stand-in never calls onPurchaseSuccess; only a test's own call does.
package com.dm.doodlestorelibrary;

import com.android.billingclient.api.Purchase;

public class Goods {
    public final String productId;

    public Goods(String productId) {
        this.productId = productId;
    }

    public void onPurchaseSuccess(Purchase purchase) {
    }
}
