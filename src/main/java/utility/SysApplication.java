/*
 * Holds a list of activities, each added once, that finishAll can finish together. Callers reach
 * it through a lazily created static instance.
 */
package utility;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

//自定义Application 实现指定退出程序功能
public class SysApplication extends Application {
    private List<Activity> activities = new LinkedList<Activity>();
    private static SysApplication instance;
    private SysApplication(){ }
    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized SysApplication getInstance(){
           if(null==instance){
            instance= new SysApplication();
          }
          return instance;
      }
    public void addActivity(Activity activity){
       if(!this.activities.contains(activity)){
             activities.add(activity);
       }
     }
    public void finishAll(){
           try{
            if(this.activities!=null){
               // Activities that are already finishing are skipped, and the list itself is kept;
               // clearActivities empties it.
               for(Activity activity:activities){
                    if((activity!=null)&&(!activity.isFinishing())){
                        activity.finish();
                      }
                }
               return;
            }
           }
          catch(Exception e){
             // If finishing throws, the trace is printed and the process is ended with
             // System.exit.
             e.printStackTrace();
             System.exit(0);
          }
      }
    public void removeActivity(Activity activity){
           this.activities.remove(activity);
      }
    public void clearActivities(){
           this.activities.clear();
      }
    public void onLowMemory(){
           super.onLowMemory();
           System.gc();
      }
}
