/*
 * Sends a BC message over UDP for the current user, waits one second, then pauses or stops the UDP
 * service according to mode, and finally posts an empty message to the home activity's
 * updateHandler.
 */
package com.norretix.resume;

import java.util.ArrayList;
import java.util.List;

import socket.udp.MessageType;
import socket.udp.ServiceController;
import socket.udp.UdpSender;
import app.model.UserSession;

class DelayedRefreshRunnable implements Runnable {
    final MainHomeActivity activity;
    int mode = 0;

    public DelayedRefreshRunnable(MainHomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        List<String> emptyList = new ArrayList<>();
        // parseInt throws NumberFormatException if userId is not a decimal integer, so nothing
        // after it runs.
        UdpSender.send(Integer.parseInt(UserSession.userId),
            MessageType.BC, emptyList, 0);

        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Mode 0 pauses; any other value stops the service.
        if (this.mode == 0) {
            ServiceController.pauseService();
        } else {
            ServiceController.stopService(this.activity);
        }

        this.activity.updateHandler.obtainMessage().sendToTarget();
    }
}
