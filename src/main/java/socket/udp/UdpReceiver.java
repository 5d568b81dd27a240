/*
 * Receives datagrams from the shared UdpConfig.socket on a ReceiveThread and feeds parsed packets
 * into UdpConfig.queue, the same queue UdpSender offers its failure packets to. receiveLoop keeps
 * only datagrams whose first character is "$", answers each MS packet with an RC packet, and
 * queues every packet except heartbeats. start replaces the queue and starts the thread; stop sets
 * Exit, clears the queue and interrupts the thread.
 */
package socket.udp;

import android.util.Log;

import app.model.UserSession;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class UdpReceiver {
   private static UdpReceiver instance = new UdpReceiver();
   private Thread thread;
   public ServiceState state;
   private Packet lastPacket;
   private byte[] buffer;
   private byte[] receiveData;

   public UdpReceiver() {
      // Creating any instance, including the static one, replaces the shared queue.
      UdpConfig.queue = new LinkedBlockingQueue();
   }

   public static synchronized UdpReceiver getInstance() {
      if (instance == null) {
         instance = new UdpReceiver();
      }

      return instance;
   }

   private void startThread() {
      this.thread = new ReceiveThread(this);
      this.thread.start();
   }

   public void enqueue(Packet packet) {
      // Locks the queue object itself, as stop and UdpSender do.
      synchronized(UdpConfig.queue) {
         UdpConfig.queue.offer(packet);
      }
   }

   public void start() {
      // Each start drops whatever the previous queue held.
      UdpConfig.queue = new LinkedBlockingQueue();
      this.state = ServiceState.Running;
      this.startThread();
      Log.i("test", "Receive：Start");
   }

   public boolean isRunning() {
      return this.state == ServiceState.Running;
   }

   public void stop() {
      this.state = ServiceState.Exit;
      if (UdpConfig.queue != null) {
         synchronized(UdpConfig.queue) {
            UdpConfig.queue.clear();
         }
      }

      // Before any start the thread is null, and the catch absorbs that.
      try {
         this.thread.interrupt();
      } catch (Exception ignored) {
      }

      Log.i("test", "Receive：Stop");
   }

   public void receiveLoop() {
      try {
         while(this.state == ServiceState.Running) {
            try {
               // A fresh 1024-byte buffer per datagram; the copy below keeps only the received
               // length, so the parser sees no trailing zeros.
               this.buffer = new byte[1024];
               DatagramPacket dp = new DatagramPacket(this.buffer, this.buffer.length);
               UdpConfig.socket.receive(dp);
               byte[] tempBuffer = dp.getData();
               int receiveDataLen = dp.getLength();
               this.receiveData = new byte[receiveDataLen];

               for(int i = 0; i < receiveDataLen; ++i) {
                  this.receiveData[i] = tempBuffer[i];
               }

               byte[] flag = ByteUtils.splitBytes(this.receiveData, 1, 0);
               String flagStr = ByteUtils.decodeString(flag, UdpConfig.charset);
               if (flagStr.equals("$")) {
                  this.lastPacket = ReceiveDataProcessor.parsePacket(this.receiveData);
                  Log.i("test", "receive data type:" + this.lastPacket.type.toString());
                  List<String> params;
                  // Acknowledges a message packet with an RC packet carrying that packet's device
                  // number and code "5".
                  if (this.lastPacket.type == MessageType.MS) {
                     Log.i("test", "收到消息发送确认包");
                     params = new ArrayList();
                     params.add(String.valueOf(this.lastPacket.deviceId));
                     params.add("5");
                     UdpSender.send(Integer.parseInt(UserSession.userId), MessageType.RC, params, 0);
                  }

                  // Rechecking Running keeps a packet that arrived while stop ran out of the
                  // cleared queue.
                  if (this.lastPacket.type != MessageType.HB && this.state == ServiceState.Running) {
                     this.enqueue(this.lastPacket);
                  }
               }

               Thread.sleep(100L);
            } catch (InterruptedException e) {
               throw e;
            } catch (SocketException e) {
               Log.i("test", "ReceiveData SocketException:" + e.getMessage());
            } catch (UnknownHostException e) {
               Log.i("test", "ReceiveData UnknownHostException:" + e.getMessage());
            } catch (IOException e) {
               Log.i("test", "ReceiveData IOException:" + e.getMessage());
            } catch (Exception e) {
               Log.i("test", "ReceiveData Exception:" + e.getMessage());
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
