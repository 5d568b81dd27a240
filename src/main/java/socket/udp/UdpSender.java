/*
 * Sends protocol messages over UdpConfig.socket, either at once or through a retry queue. send
 * sends every type other than MS, FC and SI immediately and queues those three, and sendLoop, run
 * by a SendThread, scans the queue with a 200 ms pause between passes. Each queued message is sent
 * up to three times, three seconds apart; after that one RC packet reporting failure is offered to
 * UdpConfig.queue, the receiver's queue. Messages leave the queue only through removeMessage, stop
 * or start.
 */
package socket.udp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UdpSender {
   private static UdpSender instance = new UdpSender();
   private Thread thread;
   public ServiceState state;
   /**
    * Holds SendMessage objects and is the lock for addMessage, removeMessage and stop.
    */
   private List queue = new ArrayList();

   public static synchronized UdpSender getInstance() {
      if (instance == null) {
         instance = new UdpSender();
      }

      return instance;
   }

   /**
    * Returns false only when an MS, FC or SI message cannot be queued because the sender is not
    * Running; immediate sends report true whatever the socket does.
    */
   public static boolean send(int serverId, MessageType mt, List messageParams, int uuid) {
      boolean sendResult = true;
      SendMessage message = new SendMessage(serverId, mt, messageParams, uuid);
      if (mt != MessageType.MS && mt != MessageType.FC && mt != MessageType.SI) {
         getInstance().sendPacket(message);
      } else {
         if (mt == MessageType.FC) {
            Log.i("test", "status:" + getInstance().state);
            // For FC a stopped sender gets one second before ServiceController.pauseService is
            // called and the state is rechecked.
            if (getInstance().state != ServiceState.Running) {
               try {
                  Thread.sleep(1000L);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }

            ServiceController.pauseService();
         }

         if (getInstance().state == ServiceState.Running) {
            getInstance().addMessage(message);
         } else {
            sendResult = false;
         }
      }

      return sendResult;
   }

   private void startThread() {
      this.thread = new SendThread(this);
      this.thread.start();
   }

   final void sendLoop() {
      try {
         while(this.state == ServiceState.Running) {
            try {
               if (this.queue != null && this.queue.size() > 0) {
                  // The size is taken once, and the size check in the loop stops the pass if
                  // removals during it shrink the list.
                  int size = this.queue.size();

                  for(int i = 0; i < size && this.state == ServiceState.Running && this.queue.size() >= i + 1; ++i) {
                     SendMessage message = (SendMessage)this.queue.get(i);
                     // Counts 0 to 2 record sends so far: sent at once (1), resent after three
                     // seconds (2), again after three more (3); the next pass sees 3, posts the
                     // failure RC and sets 4, after which the message is skipped.
                     if (message.retryCount > 2) {
                        if (message.retryCount == 3) {
                           ++message.retryCount;
                           Packet packet = new Packet();
                           packet.version = 0;
                           // RC parameters are the message id, a code (5 for MS, 13 followed by -1
                           // and an empty string for SI, 11 otherwise) and a trailing empty
                           // string; version 0 differs from the 1 that parsePacket sets.
                           List<String> params = new ArrayList();
                           params.add(String.valueOf(message.messageId));
                           if (message.type == MessageType.MS) {
                              params.add("5");
                           } else if (message.type == MessageType.SI) {
                              params.add("13");
                              params.add("-1");
                              params.add("");
                           } else {
                              params.add("11");
                           }

                           params.add("");
                           packet.type = MessageType.RC;
                           packet.params = params;
                           synchronized(UdpConfig.queue) {
                              UdpConfig.queue.offer(packet);
                           }
                        }
                     } else if (message.retryCount == 0) {
                        message.sentTime = new Date();
                        ++message.retryCount;
                        this.sendPacket(message);
                     } else {
                        long elapsed = System.currentTimeMillis() - message.sentTime.getTime();
                        if (elapsed > 3000L) {
                           message.sentTime = new Date();
                           ++message.retryCount;
                           this.sendPacket(message);
                        }
                     }
                  }
               }

               Thread.sleep(200L);
            } catch (InterruptedException e) {
               throw e;
            } catch (Exception e) {
               Log.i("test", "senddatamanager:" + e.getMessage());
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Removes only the first entry matching both id and type, and returns the live list rather than
    * a copy.
    */
   public List removeMessage(int messageId, MessageType mt) {
      synchronized(this.queue) {
         int size = this.queue.size();

         for(int i = 0; i < size; ++i) {
            SendMessage message = (SendMessage)this.queue.get(i);
            if (message.messageId == messageId && message.type == mt) {
               this.queue.remove(i);
               break;
            }
         }

         return this.queue;
      }
   }

   public List addMessage(SendMessage message) {
      synchronized(this.queue) {
         this.queue.add(message);
         return this.queue;
      }
   }

   public int sendPacket(SendMessage message) {
      int resultCode = 1;
      int remotePort = UdpConfig.port;
      // IA and FC fall through to default after switching the port to 9055; every other type uses
      // UdpConfig.port.
      switch(message.type) {
      case IA:
      case FC:
         remotePort = 9055;
      default:
         byte[] dataToSend = SendDataEncoder.encode(message);
         // The host is resolved once and cached in UdpConfig.address; a failed lookup leaves it
         // null and is tried again on the next send.
         if (UdpConfig.address == null) {
            try {
               UdpConfig.address = InetAddress.getByName(UdpConfig.host);
            } catch (UnknownHostException e) {
               e.printStackTrace();
            }
         }

         DatagramPacket packet = new DatagramPacket(dataToSend, dataToSend.length, UdpConfig.address, remotePort);

         try {
            if (message.type == MessageType.BC) {
               Log.i("test", "sendUDPDataToServer:BC;" + this.state.name());
            }

            // While stopped, only OC and BC packets still go out.
            if (this.state == ServiceState.Running || message.type == MessageType.OC || message.type == MessageType.BC) {
               UdpConfig.socket.send(packet);
            }

            if (message.type == MessageType.OC) {
               Log.i("test", "sendUDPDataToServer:OC;" + this.state.name());
            }
         } catch (IOException e) {
            Log.i("test", "sendUDPDataToServer:" + e.toString());
         }

         return resultCode;
      }
   }

   public void start() {
      // A new list drops any messages queued before this start.
      this.queue = new ArrayList();
      this.state = ServiceState.Running;
      this.startThread();
      Log.i("test", "Send:Start");
   }

   public boolean isRunning() {
      return this.state == ServiceState.Running;
   }

   public void stop() {
      this.state = ServiceState.Exit;
      if (this.queue != null) {
         synchronized(this.queue) {
            this.queue.clear();
         }
      }

      try {
         this.thread.interrupt();
      } catch (Exception ignored) {
      }

      Log.i("test", "Send:Stop");
   }
}
