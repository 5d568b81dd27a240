/*
 * Clears the activity's running flag and sends one FC message over UDP for the current user. The
 * message carries a single "android,token,token" entry built from PushConfig.token.
 */
package com.norretix.resume;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model.PushConfig;
import app.model.UserSession;
import socket.udp.MessageType;
import socket.udp.UdpSender;

class SendHeartbeatRunnable implements Runnable {
    final MainHomeActivity activity;

    SendHeartbeatRunnable(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.running = false;

        List<String> messages = new ArrayList<>();
        messages.add("android," + PushConfig.token + "," + PushConfig.token);

        // mmssSSS gives minutes, seconds and milliseconds, so 12:34.567 yields 1234567; the
        // largest value, 5959999, fits in an int.
        SimpleDateFormat formatter = new SimpleDateFormat("mmssSSS");
        int timestamp = Integer.parseInt(formatter.format(new Date()));

        UdpSender.send(Integer.parseInt(UserSession.userId),
            MessageType.FC, messages, timestamp);
    }
}
