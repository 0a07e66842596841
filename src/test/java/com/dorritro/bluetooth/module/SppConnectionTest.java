/*
 * Runs a classic Bluetooth connection over Robolectric's shadow RFCOMM socket. The manager is
 * built with MAIN as its callback mode, a connection is created with an observer, and a latch
 * waits for connect to succeed. The test then reads the connection's private socket by reflection,
 * takes the bytes that write sent from the socket's output sink, and feeds a reply into its input.
 * The observer's onRead arrives only once the main looper is run, hence the idle-and-sleep loop.
 * Connection states are collected alongside the reads.
 */
package com.dorritro.bluetooth.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.dorritro.bluetooth.commons.poster.ThreadMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A classic SPP connection connects, writes bytes into the RFCOMM socket, and hands bytes read
 * from it to its observer on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SppConnectionTest {

    @Test
    public void connectWriteAndRead() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // MAIN as the default mode means onRead is delivered through the main looper, so it runs
        // only when the test idles that looper.
        BTManager manager = BTManager.getBuilder().setMethodDefaultThreadMode(ThreadMode.MAIN).build();
        manager.initialize(RuntimeEnvironment.getApplication());

        List<byte[]> reads = new CopyOnWriteArrayList<>();
        List<Integer> states = new CopyOnWriteArrayList<>();
        EventObserver observer = new EventObserver() {
            @Override
            public void onRead(BluetoothDevice device, byte[] value) {
                reads.add(value);
            }

            @Override
            public void onConnectionStateChanged(BluetoothDevice device, int state) {
                states.add(state);
            }
        };
        Connection connection = manager.createConnection("00:11:22:33:44:55", observer);
        CountDownLatch connected = new CountDownLatch(1);
        // onFail is empty, so a failed connect shows up only as the 30 s await returning false at
        // 303.
        connection.connect(null, new ConnectCallback() {
            @Override
            public void onSuccess() {
                connected.countDown();
            }

            @Override
            public void onFail(String errMsg, Throwable e) {
            }
        });
        assertTrue(connected.await(30, TimeUnit.SECONDS));

        // The socket is a private field named "socket", read by reflection; renaming that field
        // breaks this test.
        BluetoothSocket socket = ReflectionHelpers.getField(((ConnectionImpl) connection).socketConnection, "socket");
        ShadowBluetoothSocket shadowSocket = shadowOf(socket);

        byte[] command = {0x55, (byte) 0xAA, 0x01, 0x02};
        connection.write("SO2VCI", command, null);
        InputStream sink = shadowSocket.getOutputStreamSink();
        byte[] written = new byte[command.length];
        int n = 0;
        // A read may return fewer bytes than asked (for example 2, then 2), so the loop continues
        // until all four are in.
        while (n < written.length) {
            n += sink.read(written, n, written.length - n);
        }
        assertArrayEquals(command, written);

        byte[] reply = {0x7E, 0x10, 0x20};
        shadowSocket.getInputStreamFeeder().write(reply);
        shadowSocket.getInputStreamFeeder().flush();
        long end = System.currentTimeMillis() + 30000;
        // idle runs the posted onRead, and the sleep gives the socket's reader thread time to pick
        // up the fed bytes; the loop gives up after 30 s.
        while (reads.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle delivers anything still queued, so the count of 1 checks the reply came as
        // a single three-byte read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reads.size());
        assertArrayEquals(reply, reads.get(0));
        assertTrue(states.contains(Connection.STATE_CONNECTED));

        connection.release();
    }
}
