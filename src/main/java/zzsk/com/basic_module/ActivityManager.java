/*
 * Keeps a process-wide synchronized list of activities in push order and finishes them one at a
 * time, by class, or all at once. Activities enter and leave through pushActivity and popActivity
 * on the singleton from getInstance, while the static lookup and finish methods read the same
 * list. The last element is treated as the current activity, and finishing through this class
 * removes an activity from the list before calling finish.
 */
package zzsk.com.basic_module;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity管理器
 */
public class ActivityManager {
    private static final String TAG = "ActivityManager";

    private ActivityManager() {
        // The only assignment of list; it runs once, when the static field stack is initialized.
        list = Collections.synchronizedList(new LinkedList<Activity>());
    }

    /**
     * 应用程序退出，关闭所有activity
     */

    public static void appExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean checkActivity(String name){
        Boolean result=false;
        if (list!=null){
            // getLocalClassName drops the application package prefix, so for app package
            // com.lorroria an activity com.lorroria.view.main.BindingUserActivity matches
            // "view.main.BindingUserActivity".
            for (Activity activity : (List<Activity>) list){
                if (activity.getLocalClassName().equals(name)){
                    return true;
                }else {
                    result=false;
                }
            }
        }else {
            result=false;
        }

        return result;
    }


    /**
     * 获取当前Activity
     */
    public static Activity currentActivity() {
        if (list != null) {
            if (list.isEmpty()) return null;
            return (Activity) list.get(list.size() - 1);
        } else {
            return null;
        }
    }


    /**
     * 查找指定类名的Activity
     */
    public static Activity findActivity(Class<?> cls) {
        if (list != null) {
            for (Activity activity : (List<Activity>) list) {
                // Matches the exact runtime class only, not subclasses, and returns the earliest
                // pushed match.
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }


    /**
     * 结束指定Activity
     */
    public static void finishActivity(Activity activity) {
        if (list != null) {
            if (list.isEmpty()) return;
            if (activity != null) {
                list.remove(activity);
                activity.finish();
            }
        }
    }


    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        if (list != null) {
            if (list.isEmpty()) return;
            try {
                // Iterates a copy because finishActivity(Activity) removes entries while the loop
                // runs; every instance of cls is finished, not only the first.
                for (Activity activity : new ArrayList<Activity>((List<Activity>) list)) {
                    if (activity.getClass().equals(cls)) {

                        finishActivity(activity);
                    }
                }
            } catch (Exception e) {

            }
        }
    }


    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        if (list == null) return;
        for (Activity activity : (List<Activity>) list) {
            activity.finish();
        }
        list.clear();
    }

    /**
     * 结束当前activity
     */
    public static void finishCurrentActivity() {
        if (list != null) {
            if (list.isEmpty()) return;
            Activity activity = (Activity) list.get(list.size() - 1);
            finishActivity(activity);
        }
    }



    /**
     * 弹出Activity
     */
    public void popActivity(Activity activity) {
        if (list != null) {
            // Popping an activity that was never pushed, or was already removed by finishActivity,
            // does nothing.
            if (!list.contains(activity)) {
                return;
            }
            Log.e(TAG, "popActivity: ");
            list.remove(activity);
        }
    }

    /**
     * 加入Activity
     */
    public void pushActivity(Activity activity) {
        if (list != null) {
            Log.e(TAG, "pushActivity: ");
            list.add(activity);
        }
    }


    /**
     * Declared without an initializer, so the value the constructor sets during stack's
     * initialization is kept.
     */
    private static List list;

    //获取当前ActivityManager实例
    public static ActivityManager getInstance() {
        return stack;
    }


    //创建一个当前ActivityManager实例
    private final static ActivityManager stack = new ActivityManager();


}
