/*
 * A Runnable that sends an OC message over UDP for the current user with an empty payload. It
 * waits one second, stops the service, then signals exitHandler.
 */
package com.norretix.resume;

import java.util.ArrayList;

import app.model.UserSession;
import socket.udp.MessageType;
import socket.udp.ServiceController;
import socket.udp.UdpSender;

class ExitWorker implements Runnable
{

    ExitWorker(
    		final CommonExitActivity arg1)
    {	
    	activity = arg1;
    }
	
	public void run()
	{
		// UserSession.userId must be numeric text, or parseInt throws before anything is sent.
		UdpSender.send(Integer.parseInt( UserSession.userId), 
				MessageType.OC, new ArrayList<Object>(), 0);	
		try {
			// The one-second pause separates the send from the service shutdown.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		ServiceController.stopService(activity);
		activity.exitHandler.obtainMessage().sendToTarget();
	}
	
	final CommonExitActivity	activity;
}
