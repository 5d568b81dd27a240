/*
 * Stores an incoming chat message on a background thread and, on success, has the service
 * broadcast. doInBackground hands the first Packet to saveMessages, which adds the sender as a
 * contact if unknown and saves a ChatMessage built from the packet's strings; onPostExecute passes
 * the "1" or "0" result to handleResult.
 */
package socket.udp;

import android.os.AsyncTask;
import android.util.Log;

import app.api.UserApi;
import app.db.ContactDao;
import app.db.RecordRepository2;
import app.media.RecordLoader;
import app.model.ChatMessage;
import app.model.GroupMember;

class SaveMessageTask extends AsyncTask {
   /**
    * Supplies the application context for storage and sends the broadcasts after saving.
    */
   final CommonBGService service;

   SaveMessageTask(CommonBGService which) {
      this.service = which;
   }

   /**
    * Expects params 0 to 6 as sender, voice time, image path, text, record path, send time and
    * receiver; fewer than seven throw, and the catch turns that into "0", while an empty list
    * still gives "1".
    */
   protected String saveMessages(Packet... packets) {
      String result = "0";

      try {
         Packet packet = packets[0];
         Log.i("test", "SaveMessageAsyTask:" + packet.params.toString());
         if (packet != null && packet.params.size() > 0) {
            String num = packet.params.get(0).trim();
            int len = ContactDao.countContact(num, this.service.getApplicationContext());
            Log.i("test", "当前用户数量为：" + len);
            // A sender with no stored contact row is fetched remotely and saved before the
            // message.
            if (len == 0) {
               GroupMember pu = UserApi.getUserInfo(num);
               ContactDao.saveContactForm(this.service.getApplicationContext(), pu);
            }

            ChatMessage chatMessage = new ChatMessage();
            chatMessage.senderId = num;
            chatMessage.imagePath = packet.params.get(2);
            chatMessage.imagePath = chatMessage.imagePath.trim();
            chatMessage.content = packet.params.get(3);
            chatMessage.content = chatMessage.content.trim();
            // A non-blank record entry wins over an image: type "1", text replaced by that entry,
            // and the file named by it minus its first character loaded; else a non-blank image
            // path gives "2", otherwise "0".
            if (!packet.params.get(4).trim().equals("")) {
               chatMessage.contentType = "1";
               chatMessage.content = packet.params.get(4);
               chatMessage.content = chatMessage.content.trim();
               (new RecordLoader()).load(packet.params.get(4).trim().substring(1), this.service.getApplicationContext());
            } else if (!chatMessage.imagePath.trim().equals("")) {
               chatMessage.contentType = "2";
            } else {
               chatMessage.contentType = "0";
            }

            chatMessage.sendTime = packet.params.get(5);
            chatMessage.sendTime = chatMessage.sendTime.trim();
            chatMessage.receiverId = packet.params.get(6);
            chatMessage.receiverId = chatMessage.receiverId.trim();
            chatMessage.voiceTime = packet.params.get(1).trim();
            chatMessage.sendFlag = "0";
            chatMessage.direction = "1";
            chatMessage.status = "1";
            RecordRepository2.submitRecord(this.service.getApplicationContext(), chatMessage);
         }

         result = "1";
      } catch (Exception ignored) {
      }

      return result;
   }

   protected void handleResult(String result) {
      super.onPostExecute(result);
      // Only a saved message triggers the two broadcasts, with codes 2 and 6.
      if (result.equals("1")) {
         this.service.sendBroadcastFor("2", 2, "");
         this.service.sendBroadcastFor("2", 6, "");
      }

   }

   protected void handleProgress(String... progress) {
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.saveMessages((Packet)params[0]);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.handleResult((String)result);
   }

   @Override
   protected void onProgressUpdate(Object[] values) {
      this.handleProgress((String[])values);
   }
}
