// Stand-in for the SalesIQ chat SDK's init callback (com.zoho.commons.OnInitCompleteListener); the SDK is not
// served by the registry (chat service: plain stand-in).
package com.zoho.commons;

public interface OnInitCompleteListener {
    void onInitComplete();

    void onInitError();
}
