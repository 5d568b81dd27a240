/*
 * Creates the shared datagram socket and resolves the configured host into UdpConfig, then
 * messages the client's handler so startup continues on that handler's thread.
 */
package socket.udp;

import android.os.Message;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

class StartupRunnable implements Runnable {
   final UdpClient owner;

   StartupRunnable(UdpClient client) {
      this.owner = client;
   }

   @Override
   public void run() {
      this.owner.port = 9055;

      try {
         // Errors here are only printed and the handler is still signalled, so UdpConfig.socket or
         // address may stay null.
         UdpConfig.socket = new DatagramSocket();
         UdpConfig.address = InetAddress.getByName(UdpConfig.host);
      } catch (SocketException e) {
         e.printStackTrace();
      } catch (UnknownHostException e) {
         e.printStackTrace();
      }

      Message msg = this.owner.handler.obtainMessage();
      msg.sendToTarget();
   }
}
