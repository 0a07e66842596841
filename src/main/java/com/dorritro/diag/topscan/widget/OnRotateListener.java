/*
 * Package-private callback that receives three rotation angles in one call.
 */
package com.dorritro.diag.topscan.widget;

interface OnRotateListener {
    void onRotate(float alphaRotate, float betaRotate, float gammaRotate);
}
