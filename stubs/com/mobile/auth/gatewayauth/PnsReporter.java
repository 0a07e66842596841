// Stand-in for the carrier number-auth SDK's log switch (returned by PhoneNumberAuthHelper.getReporter()), a vendor
// AAR not on Maven Central (sign-in service: plain stand-in).
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
