// Stand-in for the ad service's factory.
package com.supersonicads.sdk;

public class SSAFactory {
    private static final SSAAdvertiser advertiser = new SSAAdvertiser();

    public static SSAAdvertiser getAdvertiserInstance() {
        return advertiser;
    }
}
