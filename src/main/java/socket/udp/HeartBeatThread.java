/*
 * Thread that runs the owning client's heartbeat loop, but only if the client's state is Running
 * when the thread starts.
 */
package socket.udp;

class HeartBeatThread extends Thread {
   final UdpClient owner;

   HeartBeatThread(UdpClient client) {
      this.owner = client;
   }

   @Override
   public void run() {
      if (this.owner.state == ServiceState.Running) {
         this.owner.heartbeatLoop();
      }

   }
}
