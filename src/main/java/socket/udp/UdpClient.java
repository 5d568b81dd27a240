/*
 * Holds the sender and receiver pair and a heartbeat. init builds a StartHandler and runs a
 * StartupRunnable on a four-thread pool; resume marks the client Running and starts a fresh
 * HeartBeatThread, while heartbeatLoop sends an HB packet every three seconds until the state
 * leaves Running. restart and shutdown drive the sender and receiver, so both fields must be set
 * before either is called.
 */
package socket.udp;

import android.os.Handler;
import android.util.Log;

import app.model.PushConfig;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UdpClient {
   private static UdpClient instance = new UdpClient();
   private byte[] buffer = new byte[1024];
   private Thread heartbeatThread;
   UdpSender sender;
   UdpReceiver receiver;
   ServiceState state;
   int port;
   Handler handler;

   public UdpClient() {
      this.state = ServiceState.Exit;
   }

   public static synchronized UdpClient getInstance() {
      if (instance == null) {
         instance = new UdpClient();
      }

      return instance;
   }

   private void startHeartbeat() {
      // An earlier heartbeat thread is asked to stop before a new one is started.
      if (this.heartbeatThread != null && !this.heartbeatThread.isInterrupted()) {
         try {
            this.heartbeatThread.interrupt();
         } catch (Exception ignored) {
         }
      }

      this.heartbeatThread = new HeartBeatThread(this);
      this.heartbeatThread.start();
   }

   final void heartbeatLoop() {
      try {
         Log.i("test", "heartBeatMethod");

         while(this.state == ServiceState.Running) {
            List<String> params = new ArrayList();
            // The single heartbeat string is "android," followed by the push token twice, and
            // UserSession.userId must parse as an int.
            params.add("android," + PushConfig.token + "," + PushConfig.token);
            UdpSender.send(Integer.parseInt(UserSession.userId), MessageType.HB, params, 0);
            Thread.sleep(3000L);
         }
      } catch (InterruptedException e) {
         Log.i("test", "heartBeatMethod:" + e.getMessage());
         e.printStackTrace();
      }

   }

   public void init() {
      this.handler = new StartHandler(this);
      Executor executor = Executors.newFixedThreadPool(4);
      executor.execute(new StartupRunnable(this));
   }

   public UdpClient restart() {
      Log.i("test", "startClient status:" + this.state.name());
      // When either side is not Running, both are started; otherwise both are stopped and started
      // again, which also gives the sender a new empty queue and the receiver a new shared queue.
      if (!this.isConnected()) {
         this.sender.start();
         this.receiver.start();
      } else {
         this.sender.stop();
         this.receiver.stop();
         this.sender.start();
         this.receiver.start();
      }

      return this;
   }

   public boolean isConnected() {
      return this.sender != null && this.receiver != null && this.sender.isRunning() && this.receiver.isRunning();
   }

   public void shutdown() {
      ServiceState exitState = ServiceState.Exit;
      this.stopHeartbeat();
      this.receiver.stop();
      this.sender.stop();
   }

   public void stopHeartbeat() {
      // Acts only from Running: setting Exit breaks the heartbeat loop's condition, and the
      // interrupt cuts short its three-second sleep.
      if (this.state == ServiceState.Running) {
         this.state = ServiceState.Exit;

         try {
            if (this.heartbeatThread != null) {
               this.heartbeatThread.interrupt();
            }
         } catch (Exception ignored) {
         }
      }

   }

   public void resume() {
      this.state = ServiceState.Running;
      this.startHeartbeat();
   }
}
