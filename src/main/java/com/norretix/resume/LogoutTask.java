/*
 * Worker-thread logout step: it sends an OC message over UDP for the current user, waits one
 * second, stops the service, then posts an empty message to activity.handler so LogoutHandler
 * continues the logout.
 */
package com.norretix.resume;

import app.model.UserSession;
import socket.udp.MessageType;
import socket.udp.ServiceController;
import socket.udp.UdpSender;

import java.util.ArrayList;

class LogoutTask implements Runnable {

	final ExitLogoutActivity activity;

	LogoutTask(ExitLogoutActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void run() {
		UdpSender.send(Integer.parseInt(UserSession.userId), MessageType.OC, new ArrayList(), 0);
		
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ServiceController.stopService(activity);
        activity.handler.obtainMessage().sendToTarget();
	}
	
}
