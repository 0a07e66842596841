package com.dorritro.diag.topscan.utils.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayBillingStandIn;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Puts the Play Store's stand-in (stubs/.../PlayBillingStandIn) behind the billing library: the builder the app
 * fills hands out a client on it, with the app's context and purchases listener (the builder's fields zze and zzf
 * in billing 8.0.0). Used with instrumentedPackages = "com.android.billingclient.api.BillingClient" (that class and
 * its nested ones only: the library's other, R8-built classes fail the verifier once instrumented).
 */
@Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
public class ShadowBillingClientBuilder {
    @RealObject
    private Object builder;

    @Implementation
    protected BillingClient build() {
        return new PlayBillingStandIn(ReflectionHelpers.getField(builder, "zze"), ReflectionHelpers.getField(builder, "zzf"));
    }
}
