/*
 * Record for one outgoing message: target id, message id, type, raw parameter list, retry counter
 * and creation time.
 */
package socket.udp;

import java.util.Date;
import java.util.List;

public class SendMessage {
   public int messageId;
   public MessageType type;
   public List params;
   public int retryCount;
   public int targetId;
   public Date sentTime;

   /**
    * Keeps the given list reference rather than copying it, stamps sentTime with the current time
    * and starts retryCount at 0.
    */
   public SendMessage(int receiver, MessageType mt, List parametersd, int uuid) {
      this.messageId = 0;

      try {
         this.messageId = uuid;
         this.type = mt;
         this.params = parametersd;
         this.targetId = receiver;
         this.sentTime = new Date();
         this.retryCount = 0;
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public SendMessage() {
      this.messageId = 0;
   }
}
