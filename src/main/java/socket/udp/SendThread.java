/*
 * Thread that runs the sender's send loop on its own thread.
 */
package socket.udp;

class SendThread extends Thread {
   final UdpSender sender;

   SendThread(UdpSender which) {
      this.sender = which;
   }

   @Override
   public void run() {
      this.sender.sendLoop();
   }
}
