/*
 * Thread whose run hands control to the receiver's receive loop, so receiving happens off the
 * caller's thread.
 */
package socket.udp;

class ReceiveThread extends Thread {
   final UdpReceiver receiver;

   ReceiveThread(UdpReceiver which) {
      this.receiver = which;
   }

   @Override
   public void run() {
      this.receiver.receiveLoop();
   }
}
