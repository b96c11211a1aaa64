// Stand-in for the ad mediation service's agent: the game only declares a field of this type.
package com.supersonic.mediationsdk.sdk;

public interface Supersonic {
}
