package com.dorritro.diagnose;

import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;

import vci.VciStandIn;

/**
 * Robolectric's RFCOMM socket, whose connect reaches the VCI stand-in powered on at the remote
 * address (and fails where none is): the stand-in then serves the socket's two pipes.
 */
@Implements(BluetoothSocket.class)
public class VciSocketShadow extends ShadowBluetoothSocket {
    @RealObject
    private BluetoothSocket socket;

    @Implementation
    @Override
    protected void connect() throws IOException {
        VciStandIn vci = VciStandIn.at(socket.getRemoteDevice().getAddress());
        if (vci == null) {
            throw new IOException("read failed, socket might closed or timeout");
        }
        super.connect();
        vci.serve(getOutputStreamSink(), getInputStreamFeeder());
    }
}
