package com.bosch.boschlevellingremoteapp.bluetooth.impl;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;
import com.bosch.mtprotocol.MtConnection;

import java.nio.charset.StandardCharsets;

import bosch.com.grlprotocol.message.command.CommandFactory;
import bosch.com.grlprotocol.message.command.GrlCommand;
import bosch.com.grlprotocol.message.response.GenericResponse;
import bosch.com.grlprotocol.message.response.GrlResponse;
import bosch.com.grlprotocol.message.response.ResponseFactory;

/**
 * Talks to a rotary laser (GRL) over the connection: sends the text commands of CommandFactory and
 * hands each message of the laser on, parsed by ResponseFactory, as the "GRL_RESPONSE_RECEIVED"
 * broadcast with the response in the "GRL_RESPONSE_MESSAGE" extra. A write and a notification
 * each carry one message (MessageType). Commands are not held back while a reply is due: the
 * connection queues them, and the laser answers them in order.
 */
public class GRLDeviceController extends AbstractDeviceController implements MtConnection.OnDataReceivedListener {

    private static final String TAG = "GRLDeviceController";

    /**
     * The controller of the last GRL connection; cleared when the laser disconnects.
     */
    public static GRLDeviceController grlDeviceController;

    private final Context mContext;
    private final BLEConnection connection;
    private final ResponseFactory responseFactory = new ResponseFactory();

    private GRLDeviceController(Context context, BLEConnection connection) {
        mContext = context;
        this.connection = connection;
        // Takes the connection's single data listener, so this controller receives everything the
        // laser sends.
        connection.setOnDataReceivedListener(this);
    }

    /**
     * Returns the controller of this connection. The first call for a connection makes it, and it
     * asks the laser for its state at once.
     */
    public static synchronized GRLDeviceController getGRLDeviceController(Context context, BLEConnection connection) {
        // A different connection gets a new controller. The old one stays the listener of its own
        // connection.
        if (grlDeviceController == null || grlDeviceController.connection != connection) {
            grlDeviceController = new GRLDeviceController(context, connection);
            // Sent once per controller. The connection queues the eight commands, but drops them
            // if it is not yet connected.
            grlDeviceController.requestDeviceState();
        }
        return grlDeviceController;
    }

    public void sendCommand(GrlCommand command) {
        Log.d(TAG, "Send " + command.getCommand());
        // Each command is one write of its US-ASCII bytes; characters outside ASCII become '?'.
        connection.write(command.getCommand().getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Asks for everything the screens show of the laser: device status, events, line, levelling
     * and battery status, the advanced status, the serial number and the software versions.
     */
    public void requestDeviceState() {
        CommandFactory commandFactory = CommandFactory.getInstance();
        sendCommand(commandFactory.getDeviceStatus());
        sendCommand(commandFactory.getDeviceEvents());
        sendCommand(commandFactory.getLineStatus());
        sendCommand(commandFactory.getLevellingStatus());
        sendCommand(commandFactory.getBatteryStatus());
        sendCommand(commandFactory.getDeviceAdvanceStatusEvent());
        sendCommand(commandFactory.getDeviceSerialNumber());
        sendCommand(commandFactory.getDeviceSwInfo());
    }

    /**
     * For the sleep check of a GRL green laser (GRLDeviceSettings): asks for the levelling status
     * and then the advanced status, whose answers arrive in that order and go to the settings
     * through the broadcast.
     */
    public void getLevellingStatusForGreenDevice(GRLDeviceSettings grlDeviceSettings, Context context) {
        // The levelling status is asked for first, so its answer arrives before the advanced
        // status.
        sendCommand(CommandFactory.getInstance().getLevellingStatus());
        sendCommand(CommandFactory.getInstance().getDeviceAdvanceStatusEvent());
    }

    @Override
    public void onDataReceived(byte[] data) {
        // Each notification is parsed as one whole message; a message split across two
        // notifications is not joined.
        String message = new String(data, StandardCharsets.US_ASCII);
        GrlResponse response = responseFactory.parse(message);
        // Responses of any other type are logged, not broadcast.
        if (response instanceof GenericResponse) {
            Intent intent = new Intent(ConstantsUtils.ACTION_GRL_RESPONSE_RECEIVED);
            intent.putExtra(ConstantsUtils.EXTRA_GRL_RESPONSE_MESSAGE, (GenericResponse) response);
            // Sent on the GATT callback thread.
            mContext.sendBroadcast(intent);
        } else {
            Log.w(TAG, "Unknown message: " + message);
        }
    }
}
