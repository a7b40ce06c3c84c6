// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, refused by the registry):
// a billing stand-in that always answers "not ready to pay".
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int PAYMENT_METHOD_CARD = 1;
    public static final int PAYMENT_METHOD_TOKENIZED_CARD = 2;

    private WalletConstants() {
    }
}
