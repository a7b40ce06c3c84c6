// Stand-in for Google Pay (com.google.android.gms.wallet, play-services-wallet, refused by the registry):
// a billing stand-in that always answers "not ready to pay".
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    /** Google Pay is not available in this build: the task completes with false. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
