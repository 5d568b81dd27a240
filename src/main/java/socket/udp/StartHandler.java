/*
 * On any message, binds the sender and receiver singletons to the client and restarts it;
 * StartupRunnable posts this message after socket setup.
 */
package socket.udp;

import android.os.Handler;
import android.os.Message;

class StartHandler extends Handler {
   final UdpClient owner;

   StartHandler(UdpClient client) {
      this.owner = client;
   }

   @Override
   public void handleMessage(Message msg) {
      this.owner.sender = UdpSender.getInstance();
      this.owner.receiver = UdpReceiver.getInstance();
      this.owner.restart();
   }
}
