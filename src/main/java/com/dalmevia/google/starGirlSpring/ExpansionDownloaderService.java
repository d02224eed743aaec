package com.dalmevia.google.starGirlSpring;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * Supplies the expansion downloader with its licensing key, salt and alarm receiver.
 */
public class ExpansionDownloaderService extends DownloaderService {
    // You must use the public key belonging to your publisher account
    private static final String BASE64_PUBLIC_KEY = "${googleplay.publickey}";
    // You should also modify this salt
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0 };

    @Override
    public String getPublicKey() {
        return BASE64_PUBLIC_KEY;
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    /**
     * Must track any rename of the alarm receiver class.
     */
    @Override
    public String getAlarmReceiverClassName() {
        return ExpansionDownloaderAlarmReceiver.class.getName();
    }
}
