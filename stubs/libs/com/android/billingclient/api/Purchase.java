// Stand-in for the billing library's purchase record (com.android.billingclient.api); used only as a
// parameter type.
package com.android.billingclient.api;

public class Purchase {
}
