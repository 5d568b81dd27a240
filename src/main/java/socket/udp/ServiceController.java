/*
 * Static entry points that drive the UdpClient singleton together with the CommonBGService Android
 * service.
 */
package socket.udp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceController {
   public static void startService(Context context) {
      // The client is initialised before the background service is asked to start.
      UdpClient.getInstance().init();
      context.startService(new Intent(context, CommonBGService.class));
   }

   public static boolean isRunning() {
      return UdpClient.getInstance().isConnected();
   }

   public static void resumeService() {
      UdpClient.getInstance().resume();
   }

   public static void stopService(Context context) {
      try {
         // If shutdown throws, the exception is only logged and the service is not stopped.
         UdpClient.getInstance().shutdown();
         context.stopService(new Intent(context, CommonBGService.class));
      } catch (Exception e) {
         Log.i("test", "closeUDP ex:" + e.getMessage());
      }

   }

   /**
    * Pausing only stops the heartbeat; resumeService continues through the client's resume.
    */
   public static void pauseService() {
      UdpClient.getInstance().stopHeartbeat();
   }
}
